/*
 * Declares the typed handle for the photo detail layout. Each named view is exposed as a final,
 * non-null field, and the three ad slots are exposed as nested AdLayoutBinding objects rather than
 * plain views. The protected constructor only stores references that a concrete subclass pulls
 * from the inflated tree. Every static inflate and bind overload resolves to ViewDataBinding with
 * R.layout.photo_detail_fragment, and the non-deprecated ones first fill in DataBindingUtil's
 * default component.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.views.Textview65md;
import com.belretra.android.views.Textview95blk;
import com.belretra.android.views.TextviewRobotoRegular;

public abstract class PhotoDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdLayoutBinding adView;

  @NonNull
  public final AdLayoutBinding adViewBottom;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final AdLayoutBinding adViewVideo;

  @NonNull
  public final RelativeLayout articleDetailHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextviewRobotoRegular tvCategory;

  @NonNull
  public final TextviewRobotoRegular tvCategoryVideo;

  @NonNull
  public final Textview65md tvDesc;

  @NonNull
  public final Textview95blk tvTitle;

  @NonNull
  public final Textview95blk tvTitleVideo;

  @NonNull
  public final RelativeLayout videoDisplay;

  @NonNull
  public final WebView videoView;

  /**
   * _localFieldCount is handed to the base class unchanged; the implementation passes 3, one
   * tracked slot per included ad binding, and every view argument is stored as given without
   * checks.
   */
  protected PhotoDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdLayoutBinding adView, AdLayoutBinding adViewBottom, LinearLayout adViewLayout,
      AdLayoutBinding adViewVideo, RelativeLayout articleDetailHeader, ImageView ivBack,
      ImageView ivShare, LinearLayout llPhotos, LinearLayout llRoot, ProgressBar pbLoading,
      NestedScrollView scrollView, TextviewRobotoRegular tvCategory,
      TextviewRobotoRegular tvCategoryVideo, Textview65md tvDesc, Textview95blk tvTitle,
      Textview95blk tvTitleVideo, RelativeLayout videoDisplay, WebView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.adViewVideo = adViewVideo;
    this.articleDetailHeader = articleDetailHeader;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llPhotos = llPhotos;
    this.llRoot = llRoot;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
    this.tvCategory = tvCategory;
    this.tvCategoryVideo = tvCategoryVideo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleVideo = tvTitleVideo;
    this.videoDisplay = videoDisplay;
    this.videoView = videoView;
  }

  /**
   * With attachToParent true the new root is added to parent; the binding is returned either way.
   */
  @NonNull
  public static PhotoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding for it, so the returned
    // object's llRoot is the layout's root view.
    return ViewDataBinding.<PhotoDetailFragmentBinding>inflateInternal(inflater, R.layout.photo_detail_fragment, parent, attachToParent, component);
  }

  /**
   * No parent is given, so layout parameters from a parent are not applied and the caller must
   * attach the root itself.
   */
  @NonNull
  public static PhotoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoDetailFragmentBinding>inflateInternal(inflater, R.layout.photo_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from photo_detail_fragment instead of inflating a new one.
   */
  public static PhotoDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (PhotoDetailFragmentBinding)bind(component, view, R.layout.photo_detail_fragment);
  }
}
