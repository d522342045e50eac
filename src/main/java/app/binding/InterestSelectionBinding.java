/*
 * Wraps the views of activity_interest_selection in one holder with a final field per view.
 * inflate creates the tree from the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up fourteen child views by id, in field order, and builds the holder only when
 * every one is found. A caller that already has the inflated tree can go straight to bind, and
 * getRoot then returns the same root it passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;

public final class InterestSelectionBinding {
  public final ConstraintLayout rootView;

  /**
   * The three dots are typed as plain View, so the layout may use any view class for them without
   * a cast failing in bind.
   */
  public final View dot1;

  public final View dot2;

  public final View dot3;

  public final ImageView ivIcon;

  public final ImageView ivNext;

  public final ImageView ivPrevious;

  public final ImageView ivUpAndDownScroll;

  public final ConstraintLayout layoutBottom;

  public final LinearLayout layoutMid;

  public final LinearLayout layoutTop;

  public final NestedScrollView nestedScrollable;

  /**
   * Bound from the layout id rvInterestSelection, so the field name and the XML id differ; the
   * same holds for descriptionText and titleText, which come from tvDescription and tvTitle.
   */
  public final RecyclerView interestRecycler;

  public final TextView descriptionText;

  public final TextView titleText;

  public InterestSelectionBinding(ConstraintLayout rootView, View dot1, View dot2, View dot3,
      ImageView ivIcon, ImageView ivNext, ImageView ivPrevious, ImageView ivUpAndDownScroll,
      ConstraintLayout layoutBottom, LinearLayout layoutMid, LinearLayout layoutTop,
      NestedScrollView nestedScrollable, RecyclerView interestRecycler, TextView descriptionText,
      TextView titleText) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivUpAndDownScroll = ivUpAndDownScroll;
    this.layoutBottom = layoutBottom;
    this.layoutMid = layoutMid;
    this.layoutTop = layoutTop;
    this.nestedScrollable = nestedScrollable;
    this.interestRecycler = interestRecycler;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InterestSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InterestSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, so the inflater only builds the tree; attaching happens
    // on the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interest_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterestSelectionBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly that view;
    // the order of steps decides which id is reported when several are missing.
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

      id = R.id.ivIcon;
      // The cast assumes the layout declares an ImageView here; a view of another class makes bind
      // throw ClassCastException rather than the missing-view error.
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.ivUpAndDownScroll;
      ImageView ivUpAndDownScroll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpAndDownScroll == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutMid;
      LinearLayout layoutMid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.nested_scrollable;
      NestedScrollView nestedScrollable = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollable == null) {
        break missingId;
      }

      id = R.id.rvInterestSelection;
      RecyclerView interestRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (interestRecycler == null) {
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

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new InterestSelectionBinding((ConstraintLayout) rootView, dot1, dot2, dot3, ivIcon,
          ivNext, ivPrevious, ivUpAndDownScroll, layoutBottom, layoutMid, layoutTop,
          nestedScrollable, interestRecycler, descriptionText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/tvTitle, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
