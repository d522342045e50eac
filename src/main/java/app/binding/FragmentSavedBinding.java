/*
 * Gives typed access to the fragment_saved screen: a ConstraintLayout root with a bottom ad slot,
 * a LinearLayout named adViewLayout, a ProgressBar, a RecyclerView of articles and a
 * TextviewPTSerifBold kept as tvNoArticle. inflate builds the tree and hands its root to bind.
 * bind looks the children up in that order, turns the ad slot view into an AdLayout through
 * AdLayout.bind, and throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;
import com.belretra.android.views.TextviewPTSerifBold;

public final class FragmentSavedBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdLayout adViewBottom;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final TextviewPTSerifBold tvNoArticle;

  public FragmentSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdLayout adViewBottom, @NonNull LinearLayout adViewLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvArticles,
      @NonNull TextviewPTSerifBold tvNoArticle) {
    this.rootView = rootView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.progressBar = progressBar;
    this.rvArticles = rvArticles;
    this.tvNoArticle = tvNoArticle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's own root. A true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adViewBottom;
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      id = R.id.adViewLayout;
      LinearLayout adViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      // This layout's ID is progressBar, while the multiple-widget, news letter and notification
      // layouts use progress_bar; the two spellings are distinct resource IDs.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      // The resource ID is spelled tvNoArtcle while the field is tvNoArticle. Lookups and any
      // missing-view message use the ID's spelling, so it must match the layout exactly.
      id = R.id.tvNoArtcle;
      TextviewPTSerifBold tvNoArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoArticle == null) {
        break missingId;
      }

      // The ad slot argument is the AdLayout from AdLayout.bind, not the raw view found above.
      return new FragmentSavedBinding((ConstraintLayout) rootView, binding_adViewBottom,
          adViewLayout, progressBar, rvArticles, tvNoArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
