/*
 * Gives typed access to the five views of the fragment_epaper layout under a RelativeLayout root.
 * inflate creates the tree detached, optionally adds it to parent, and calls bind. bind looks up
 * each child by id in order and returns a binding only when all five exist; otherwise it throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;

import androidx.viewbinding.ViewBindings;

public final class EpaperFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivAppHeader;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvEPaper1;

  /**
   * Typed as the custom TextviewRobotoMedium, so bind's cast requires the view with id
   * tv_epaper_sign_in to be of that class.
   */
  @NonNull
  public final TextviewRobotoMedium tvEpaperSignIn;

  public EpaperFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView ivAppHeader, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvEPaper1, @NonNull TextviewRobotoMedium tvEpaperSignIn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivAppHeader = ivAppHeader;
    this.toolbar = toolbar;
    this.tvEPaper1 = tvEPaper1;
    this.tvEpaperSignIn = tvEpaperSignIn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true, addView attaches it, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_epaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpaperFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivAppHeader;
      ImageView ivAppHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Lookups search below rootView at any depth, so views nested inside toolbar are still found
      // by their own ids.
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_e_paper_1;
      TextView tvEPaper1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEPaper1 == null) {
        break missingId;
      }

      id = R.id.tv_epaper_sign_in;
      TextviewRobotoMedium tvEpaperSignIn = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
      if (tvEpaperSignIn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new EpaperFragmentBinding((RelativeLayout) rootView, backButton, ivAppHeader, toolbar,
          tvEPaper1, tvEpaperSignIn);
    }
    // Example: if tv_e_paper_1 is absent, id holds R.id.tv_e_paper_1, and tv_epaper_sign_in is
    // never looked up before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
