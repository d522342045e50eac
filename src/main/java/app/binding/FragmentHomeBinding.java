/*
 * Gives typed access to the home screen's views: inflate builds the fragment_home layout and hands
 * its root to bind, which finds each required child by ID in a fixed order and passes them all to
 * the constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so a returned binding always has every field filled. The two ad
 * slots are kept as AdLayout values made by AdLayout.bind from the found views, not as raw views.
 * getRoot returns the top-level RelativeLayout that all other fields sit inside.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;

public final class FragmentHomeBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the AdLayout made by AdLayout.bind from the adViewBottom view, not the view itself;
   * adViewTop is stored the same way.
   */
  @NonNull
  public final AdLayout adViewBottom;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final AdLayout adViewTop;

  @NonNull
  public final LinearLayout adViewTopLayout;

  @NonNull
  public final LinearLayout closeLastRead;

  @NonNull
  public final LinearLayout cricketWidget;

  @NonNull
  public final RecyclerView electionRecyclerView;

  @NonNull
  public final LinearLayout electionWidget;

  @NonNull
  public final CustomWebViewFragment iframe;

  @NonNull
  public final ImageView imageLastReadItem;

  @NonNull
  public final LinearLayout linearLayoutLastReadItem;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final NestedScrollView nestedScrollableView;

  @NonNull
  public final ProgressBar pbFeed;

  @NonNull
  public final RecyclerView rvHomeFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleLastReadItem;

  @NonNull
  public final ViewPager2 viewPagerCricket;

  /**
   * Stores each argument as given without checks. Only bind guarantees that every view was found,
   * so a direct caller must supply non-null views itself.
   */
  public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AdLayout adViewBottom,
      @NonNull LinearLayout adViewLayout, @NonNull AdLayout adViewTop,
      @NonNull LinearLayout adViewTopLayout, @NonNull LinearLayout closeLastRead,
      @NonNull LinearLayout cricketWidget, @NonNull RecyclerView electionRecyclerView,
      @NonNull LinearLayout electionWidget, @NonNull CustomWebViewFragment iframe,
      @NonNull ImageView imageLastReadItem, @NonNull LinearLayout linearLayoutLastReadItem,
      @NonNull LinearLayout llDots, @NonNull NestedScrollView nestedScrollableView,
      @NonNull ProgressBar pbFeed, @NonNull RecyclerView rvHomeFeed,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleLastReadItem,
      @NonNull ViewPager2 viewPagerCricket) {
    this.rootView = rootView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.adViewTop = adViewTop;
    this.adViewTopLayout = adViewTopLayout;
    this.closeLastRead = closeLastRead;
    this.cricketWidget = cricketWidget;
    this.electionRecyclerView = electionRecyclerView;
    this.electionWidget = electionWidget;
    this.iframe = iframe;
    this.imageLastReadItem = imageLastReadItem;
    this.linearLayoutLastReadItem = linearLayoutLastReadItem;
    this.llDots = llDots;
    this.nestedScrollableView = nestedScrollableView;
    this.pbFeed = pbFeed;
    this.rvHomeFeed = rvHomeFeed;
    this.swipeRefresh = swipeRefresh;
    this.titleLastReadItem = titleLastReadItem;
    this.viewPagerCricket = viewPagerCricket;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns this layout's own root rather than
    // parent while still taking layout parameters from parent. Attaching, if asked for, happens
    // just after.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and only the
    // success path returns from inside it. Lookups run in field order, so if pbFeed and rvHomeFeed
    // are both absent, id still holds R.id.pbFeed at the break and that ID is reported.
    missingId: {
      id = R.id.adViewBottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when no view has this ID.
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      // AdLayout.bind runs right after this null check, so it has already run even if a later
      // lookup fails and the method throws.
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      id = R.id.adViewLayout;
      LinearLayout adViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.adViewTop;
      View adViewTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewTop == null) {
        break missingId;
      }
      AdLayout binding_adViewTop = AdLayout.bind(adViewTop);

      id = R.id.adViewTopLayout;
      LinearLayout adViewTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (adViewTopLayout == null) {
        break missingId;
      }

      id = R.id.closeLastRead;
      LinearLayout closeLastRead = ViewBindings.findChildViewById(rootView, id);
      if (closeLastRead == null) {
        break missingId;
      }

      id = R.id.cricket_widget;
      LinearLayout cricketWidget = ViewBindings.findChildViewById(rootView, id);
      if (cricketWidget == null) {
        break missingId;
      }

      id = R.id.election_recyclerView;
      RecyclerView electionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (electionRecyclerView == null) {
        break missingId;
      }

      id = R.id.election_widget;
      LinearLayout electionWidget = ViewBindings.findChildViewById(rootView, id);
      if (electionWidget == null) {
        break missingId;
      }

      id = R.id.iframe;
      CustomWebViewFragment iframe = ViewBindings.findChildViewById(rootView, id);
      if (iframe == null) {
        break missingId;
      }

      id = R.id.imageLastReadItem;
      ImageView imageLastReadItem = ViewBindings.findChildViewById(rootView, id);
      if (imageLastReadItem == null) {
        break missingId;
      }

      id = R.id.linearLayoutLastReadItem;
      LinearLayout linearLayoutLastReadItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLastReadItem == null) {
        break missingId;
      }

      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.nested_scrollable_view;
      NestedScrollView nestedScrollableView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableView == null) {
        break missingId;
      }

      id = R.id.pbFeed;
      ProgressBar pbFeed = ViewBindings.findChildViewById(rootView, id);
      if (pbFeed == null) {
        break missingId;
      }

      id = R.id.rvHomeFeed;
      RecyclerView rvHomeFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFeed == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleLastReadItem;
      TextView titleLastReadItem = ViewBindings.findChildViewById(rootView, id);
      if (titleLastReadItem == null) {
        break missingId;
      }

      id = R.id.view_pager_cricket;
      ViewPager2 viewPagerCricket = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCricket == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentHomeBinding((RelativeLayout) rootView, binding_adViewBottom, adViewLayout,
          binding_adViewTop, adViewTopLayout, closeLastRead, cricketWidget, electionRecyclerView,
          electionWidget, iframe, imageLastReadItem, linearLayoutLastReadItem, llDots,
          nestedScrollableView, pbFeed, rvHomeFeed, swipeRefresh, titleLastReadItem,
          viewPagerCricket);
    }
    // getResourceName gives the package:type/entry form, so a missing R.id.pbFeed is reported with
    // a name ending in id/pbFeed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need a null check
    // on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
