/*
 * Gives typed access to the fragment_multiple_widget screen, whose ConstraintLayout root holds
 * five required children: a back ImageView, a header TextView, a ProgressBar, a WebView kept as
 * quizWebView and a RelativeLayout toolbar. inflate creates the tree and hands its root to bind.
 * bind looks up each child in that order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;

public final class FragmentMultipleWidgetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView quizWebView;

  @NonNull
  public final RelativeLayout toolbar;

  public FragmentMultipleWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView headerName,
      @NonNull ProgressBar progressBar, @NonNull WebView quizWebView,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerName = headerName;
    this.progressBar = progressBar;
    this.quizWebView = quizWebView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout's own ConstraintLayout. With
    // attachToParent true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_multiple_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quiz_web_view;
      WebView quizWebView = ViewBindings.findChildViewById(rootView, id);
      if (quizWebView == null) {
        break missingId;
      }

      // toolbar is typed RelativeLayout here while the news letter binding types its toolbar as
      // ConstraintLayout; the two layouts reuse the ID with different view classes.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new FragmentMultipleWidgetBinding((ConstraintLayout) rootView, backButton, headerName,
          progressBar, quizWebView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
