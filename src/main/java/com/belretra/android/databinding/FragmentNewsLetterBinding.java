/*
 * Provides typed access to the five views of the fragment_news_letter layout, plus static
 * factories that either inflate that layout or bind a view already inflated from it. Each overload
 * without a component argument supplies DataBindingUtil's default component and forwards to a
 * deprecated variant. That variant hands the layout id to ViewDataBinding, which returns a
 * concrete subclass. The view fields are final and are filled once, by the protected constructor,
 * from views the subclass has already found in the tree.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

public abstract class FragmentNewsLetterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView newsLetterRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only subclasses call this, passing views already located in the inflated tree.
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding.
   */
  protected FragmentNewsLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView headerName, RecyclerView newsLetterRecyclerView,
      ProgressBar progressBar, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerName = headerName;
    this.newsLetterRecyclerView = newsLetterRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters. attachToRoot decides whether the inflated root is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_news_letter is what ties this binding to its layout. Changing it would
    // bind a different view tree to these typed fields.
    return ViewDataBinding.<FragmentNewsLetterBinding>inflateInternal(inflater, R.layout.fragment_news_letter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the layout is inflated detached. The caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentNewsLetterBinding>inflateInternal(inflater, R.layout.fragment_news_letter, null, false, component);
  }

  public static FragmentNewsLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsLetterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_news_letter layout. The cast narrows the
    // library's general ViewDataBinding result to this type.
    return (FragmentNewsLetterBinding)bind(component, view, R.layout.fragment_news_letter);
  }
}
