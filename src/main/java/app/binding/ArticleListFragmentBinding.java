/*
 * Holds typed references to the views of the fragment_article_list layout, so callers can use them
 * without repeated id lookups. inflate builds the view tree detached, optionally adds it to a
 * parent, then hands it to bind. bind looks up each required child by id, and either returns a
 * fully filled binding or throws naming the first id it could not find. The bottom ad area is kept
 * as a nested AdLayout binding rather than a raw view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

public final class ArticleListFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not a plain view: bind wraps the found child with AdLayout.bind and stores that result, so the
   * views inside the ad area are reached through this object.
   */
  @NonNull
  public final AdLayout adViewBottom;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHeader;

  /**
   * Takes views already resolved by bind and performs no checks of its own, so a direct caller
   * must pass the matching children of rootView.
   */
  public ArticleListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLayout adViewBottom, @NonNull LinearLayout adViewLayout,
      @NonNull RelativeLayout header, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvArticles,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.header = header;
    this.ivBack = ivBack;
    this.line = line;
    this.progressBar = progressBar;
    this.rvArticles = rvArticles;
    this.swipeRefresh = swipeRefresh;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means the inflater still builds layout
    // params from parent but returns the layout root itself. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. Breaking out of this labeled block on the first null
    // therefore leaves id naming the missing view, and all later lookups are skipped.
    missingId: {
      id = R.id.adViewBottom;
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      // The ad view is wrapped before adViewLayout is checked, so this call runs even when a later
      // view turns out to be missing.
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      id = R.id.adViewLayout;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not with the missing-view error below.
      LinearLayout adViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      RecyclerView rvArticles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ArticleListFragmentBinding((RelativeLayout) rootView, binding_adViewBottom,
          adViewLayout, header, ivBack, line, progressBar, rvArticles, swipeRefresh, tvHeader);
    }
    // For example, if rvArticles is absent, id still holds R.id.rvArticles, and the message ends
    // with its resource name in the form package:id/rvArticles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
