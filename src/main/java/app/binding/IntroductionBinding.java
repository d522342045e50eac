/*
 * Holds the views of activity_introduction, created either by inflate or by calling bind on an
 * existing tree. bind walks the ids in a fixed order, storing each id before its lookup so a miss
 * can be named, and returns a holder of final fields once all are present. Unlike the other
 * fields, contentLayout is not searched for: it is the root view itself, so contentLayout and
 * rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;

public final class IntroductionBinding {
  public final ConstraintLayout rootView;

  public final View dot1;

  public final View dot2;

  public final View dot3;

  public final ImageView ivIcons;

  public final ImageView ivNext;

  public final ImageView ivPrevious;

  public final ConstraintLayout layoutBottom;

  /**
   * Same instance as rootView, so changes made through either field affect one view.
   */
  public final ConstraintLayout contentLayout;

  public final NestedScrollView nestedScrollable;

  public final ProgressBar progressBar;

  public final RecyclerView introductionRecycler;

  public final TextView descriptionText;

  public final TextView titleText;

  public IntroductionBinding(ConstraintLayout rootView, View dot1, View dot2, View dot3,
      ImageView ivIcons, ImageView ivNext, ImageView ivPrevious, ConstraintLayout layoutBottom,
      ConstraintLayout contentLayout, NestedScrollView nestedScrollable, ProgressBar progressBar,
      RecyclerView introductionRecycler, TextView descriptionText, TextView titleText) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivIcons = ivIcons;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutBottom = layoutBottom;
    this.contentLayout = contentLayout;
    this.nestedScrollable = nestedScrollable;
    this.progressBar = progressBar;
    this.introductionRecycler = introductionRecycler;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IntroductionBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller has to place getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static IntroductionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the lines below.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntroductionBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If any lookup below returns null, control jumps past the return to the error code, so the
    // holder is never built with a null field.
    missingId: {
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.ivIcons;
      ImageView ivIcons = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcons == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail and does not change
      // id; a missing view after it still reports its own id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.nested_scrollable;
      NestedScrollView nestedScrollable = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollable == null) {
        break missingId;
      }

      // Looked up by the camel-case id progressBar; other holders bind a progress_bar id, so the
      // two are distinct resources.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvIntroduction;
      RecyclerView introductionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (introductionRecycler == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again here for the first argument; it is the same reference already held
      // in contentLayout.
      return new IntroductionBinding((ConstraintLayout) rootView, dot1, dot2, dot3, ivIcons, ivNext,
          ivPrevious, layoutBottom, contentLayout, nestedScrollable, progressBar,
          introductionRecycler, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended, so a
    // layout missing a view fails at bind time rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
