/*
 * Gives typed access to the error_state layout: a LinearLayout root holding a message text, a
 * progress bar and a retry button. inflate builds it detached, optionally attaches it, and calls
 * bind. bind resolves the three children by id and, if any is absent, throws with the first
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  public ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTxt,
      @NonNull ProgressBar progressBar, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by addView after
    // inflation.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order error_txt, progress_bar, retry_btn; the first null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.error_txt;
      TextView errorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ErrorStateBinding((LinearLayout) rootView, errorTxt, progressBar, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
