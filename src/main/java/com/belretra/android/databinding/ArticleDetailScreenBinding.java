/*
 * Exposes the six id-bearing views of the article_detail_screen layout (a toolbar, a back button,
 * a header image, a recycler view, the bottom_nav container and a progress bar) as final fields,
 * and offers static factories that inflate the layout or attach to an existing root. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by
 * R.layout.article_detail_screen, and the shorter overloads only add
 * DataBindingUtil.getDefaultComponent(). Unlike the paging item binding, the root view is not a
 * field here; the subclass keeps it privately.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

public abstract class ArticleDetailScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomNav;

  @NonNull
  public final ImageView ivAppHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameters follow field order; the subclass passes the mapped view for each id in this order.
   */
  protected ArticleDetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout bottomNav, ImageView ivAppHeader,
      ProgressBar progressBar, RecyclerView recyclerview, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomNav = bottomNav;
    this.ivAppHeader = ivAppHeader;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding created for the new root.
    return ViewDataBinding.<ArticleDetailScreenBinding>inflateInternal(inflater, R.layout.article_detail_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's parent-dependent layout attributes are
    // not applied until the caller adds the view to a container.
    return ViewDataBinding.<ArticleDetailScreenBinding>inflateInternal(inflater, R.layout.article_detail_screen, null, false, component);
  }

  public static ArticleDetailScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that is already the root of an inflated article_detail_screen layout.
   */
  @Deprecated
  public static ArticleDetailScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleDetailScreenBinding)bind(component, view, R.layout.article_detail_screen);
  }
}
