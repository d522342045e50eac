/*
 * Declares the typed handle for the interest selection settings layout, exposing nine views, among
 * them a RecyclerView, a progress bar and a save control, as final non-null fields. The protected
 * constructor only stores references supplied by a subclass. Every static inflate or bind overload
 * resolves to ViewDataBinding with R.layout.setting_interest_selection_fragment, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;

public abstract class SettingInterestSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout interestHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextviewRobotoMedium tvSave;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The implementation passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected SettingInterestSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView image, RelativeLayout interestHeader,
      ImageView ivBack, ProgressBar progressBar, RecyclerView recyclerView, TextView title,
      TextviewRobotoMedium tvSave, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.interestHeader = interestHeader;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvSave = tvSave;
    this.view = view;
  }

  /**
   * The root joins parent only when attachToParent is true, as with LayoutInflater.inflate.
   */
  @NonNull
  public static SettingInterestSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingInterestSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SettingInterestSelectionFragmentBinding>inflateInternal(inflater, R.layout.setting_interest_selection_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static SettingInterestSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingInterestSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingInterestSelectionFragmentBinding>inflateInternal(inflater, R.layout.setting_interest_selection_fragment, null, false, component);
  }

  /**
   * Expects a view inflated from setting_interest_selection_fragment.
   */
  public static SettingInterestSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingInterestSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base bind is declared to return a general ViewDataBinding.
    return (SettingInterestSelectionFragmentBinding)bind(component, view, R.layout.setting_interest_selection_fragment);
  }
}
