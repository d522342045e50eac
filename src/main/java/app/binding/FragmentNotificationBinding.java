/*
 * Gives typed access to the fragment_notification screen: a RelativeLayout root with top and
 * bottom ad slots, two LinearLayouts named for those slots, a back ImageView, a TextView kept as
 * noArticle, a ProgressBar, a RecyclerView and a RelativeLayout toolbar. inflate builds the tree
 * and hands its root to bind. bind finds each child in a fixed order and throws a
 * NullPointerException naming the first absent ID; otherwise it passes all nine to the
 * constructor. The two ad slots are found as plain views and stored as the AdLayout values
 * returned by AdLayout.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;

public final class FragmentNotificationBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the AdLayout made from the adViewBottom view, not the view; adViewTop follows the same
   * rule.
   */
  @NonNull
  public final AdLayout adViewBottom;

  @NonNull
  public final LinearLayout adViewLayoutBottom;

  @NonNull
  public final LinearLayout adViewLayoutTop;

  @NonNull
  public final AdLayout adViewTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView noArticle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbar;

  public FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLayout adViewBottom, @NonNull LinearLayout adViewLayoutBottom,
      @NonNull LinearLayout adViewLayoutTop, @NonNull AdLayout adViewTop,
      @NonNull ImageView ivBack, @NonNull TextView noArticle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adViewBottom = adViewBottom;
    this.adViewLayoutBottom = adViewLayoutBottom;
    this.adViewLayoutTop = adViewLayoutTop;
    this.adViewTop = adViewTop;
    this.ivBack = ivBack;
    this.noArticle = noArticle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root instead of parent. Attaching is
    // done separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Here the slot layouts are adViewLayoutBottom and adViewLayoutTop, looked up between the two
    // ad slots. So with both adViewLayoutTop and adViewTop missing, the message names
    // adViewLayoutTop.
    missingId: {
      id = R.id.adViewBottom;
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      // AdLayout.bind is called as soon as the bottom slot is found, so it has already run if a
      // later lookup fails and the method throws.
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      id = R.id.adViewLayoutBottom;
      LinearLayout adViewLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayoutBottom == null) {
        break missingId;
      }

      id = R.id.adViewLayoutTop;
      LinearLayout adViewLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayoutTop == null) {
        break missingId;
      }

      id = R.id.adViewTop;
      View adViewTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewTop == null) {
        break missingId;
      }
      AdLayout binding_adViewTop = AdLayout.bind(adViewTop);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.noArticle;
      TextView noArticle = ViewBindings.findChildViewById(rootView, id);
      if (noArticle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must track the constructor's parameter list exactly. adViewLayoutBottom and
      // adViewLayoutTop are both LinearLayout, so swapping them would still compile.
      return new FragmentNotificationBinding((RelativeLayout) rootView, binding_adViewBottom,
          adViewLayoutBottom, adViewLayoutTop, binding_adViewTop, ivBack, noArticle, progressBar,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
