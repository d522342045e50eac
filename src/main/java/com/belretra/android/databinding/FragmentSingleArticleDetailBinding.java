/*
 * Gives typed access to the forty-seven id-bearing views of the fragment_single_article_detail
 * layout. These include the toolbar, two AdView banners, two RecyclerItemWebView bodies, a
 * ChipGroup of topics, a scroll view, and share, bookmark and text-to-speech rows. Static
 * factories inflate that layout or bind an already inflated root. Overloads without a component
 * pass DataBindingUtil's default component to deprecated variants, which call
 * ViewDataBinding.inflateInternal with the layout id. Fields are final and set once by the
 * protected constructor, which a subclass calls with views already located in the tree.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.belretra.android.R;
import com.belretra.android.kotlin.articleDetailPage.view.RecyclerItemWebView;
import com.belretra.android.utility.TextViewArialMt;
import com.belretra.android.utility.TextViewArialMtBold;
import com.belretra.android.utility.TextviewPTSerifRegular;
import com.belretra.android.utility.TextviewRobotoCondensedBold;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

public abstract class FragmentSingleArticleDetailBinding extends ViewDataBinding {
  /**
   * The field keeps its capitalised name exactly as declared, so callers write
   * binding.TagTopContainer.
   */
  @NonNull
  public final ConstraintLayout TagTopContainer;

  @NonNull
  public final ConstraintLayout actionButtonLayout;

  /**
   * Both banners are AdView instances from the Google Mobile Ads SDK. This binding only exposes
   * them; loading an ad is left to callers.
   */
  @NonNull
  public final AdView adViewMidFirst;

  @NonNull
  public final AdView adViewTopSticky;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout bookmarkChildLayout;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final LinearLayout bookmarkParentLayout;

  @NonNull
  public final ConstraintLayout bottomNav;

  @NonNull
  public final LinearLayout bottomlayout;

  /**
   * The four numbered fields use three different view types. Each must match the class of the view
   * with that id in the layout, or the cast made when the binding is built throws.
   */
  @NonNull
  public final TextViewArialMtBold evolokTV1;

  @NonNull
  public final TextviewPTSerifRegular evolokTV2;

  @NonNull
  public final TextViewArialMtBold evolokTV3;

  @NonNull
  public final TextViewArialMt evolokTV4;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewLayout;

  @NonNull
  public final ImageView imageViewZoomIn;

  @NonNull
  public final ConstraintLayout itemsContainer;

  @NonNull
  public final ImageView ivAppHeader;

  @NonNull
  public final ConstraintLayout live;

  @NonNull
  public final ImageView liveRipple;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final LinearLayout notifierBg;

  @NonNull
  public final RelativeLayout premiumBlockerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The article's main content sits under this ScrollView. Callers that scroll or measure the body
   * go through this field.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shareAllChildLayout;

  @NonNull
  public final LinearLayout shareAllParentLayout;

  @NonNull
  public final TextView tagId;

  @NonNull
  public final RelativeLayout tagLayoutBottom;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Topic chips are a Material Components ChipGroup. The binding adds no chips itself.
   */
  @NonNull
  public final ChipGroup topicGroup;

  @NonNull
  public final ImageView ttsIv;

  @NonNull
  public final LinearLayout ttsParentLayout;

  @NonNull
  public final TextView ttsTv;

  @NonNull
  public final TextviewRobotoRegular tvCategory;

  @NonNull
  public final TextviewRobotoRegular tvDescription;

  @NonNull
  public final TextviewRobotoCondensedBold tvPremium;

  @NonNull
  public final TextViewArialMtBold tvSignEvolok;

  @NonNull
  public final TextviewRobotoMedium tvSponsored;

  @NonNull
  public final TextviewEkmukta tvTitle;

  @NonNull
  public final TextviewRobotoCondensed tvUpdateText;

  @NonNull
  public final TextviewRobotoCondensedBold txtLive;

  /**
   * The two RecyclerItemWebView fields are distinct views with separate ids. Code writing to one
   * does not affect the other.
   */
  @NonNull
  public final RecyclerItemWebView webViewBody;

  @NonNull
  public final RecyclerItemWebView webViewLiveBlog;

  @NonNull
  public final LinearLayout whatsappParentLayout;

  /**
   * Parameters follow field-name order by character code, which is why TagTopContainer comes first
   * and bottomNav precedes bottomlayout ('N' sorts before 'l'). Several parameters share a type,
   * such as ImageView or LinearLayout. A subclass that swaps two of them still compiles but binds
   * fields to the wrong views.
   */
  protected FragmentSingleArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout TagTopContainer,
      ConstraintLayout actionButtonLayout, AdView adViewMidFirst, AdView adViewTopSticky,
      ImageView backButton, RelativeLayout bookmarkChildLayout, ImageView bookmarkIcon,
      LinearLayout bookmarkParentLayout, ConstraintLayout bottomNav, LinearLayout bottomlayout,
      TextViewArialMtBold evolokTV1, TextviewPTSerifRegular evolokTV2,
      TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4, TextView imageCaption,
      ImageView imageView, RelativeLayout imageViewLayout, ImageView imageViewZoomIn,
      ConstraintLayout itemsContainer, ImageView ivAppHeader, ConstraintLayout live,
      ImageView liveRipple, LinearLayout loginEvolok, LinearLayout notifierBg,
      RelativeLayout premiumBlockerLayout, ProgressBar progressBar, ScrollView scrollView,
      LinearLayout shareAllChildLayout, LinearLayout shareAllParentLayout, TextView tagId,
      RelativeLayout tagLayoutBottom, ConstraintLayout toolbar, ChipGroup topicGroup, ImageView ttsIv,
      LinearLayout ttsParentLayout, TextView ttsTv, TextviewRobotoRegular tvCategory,
      TextviewRobotoRegular tvDescription, TextviewRobotoCondensedBold tvPremium,
      TextViewArialMtBold tvSignEvolok, TextviewRobotoMedium tvSponsored, TextviewEkmukta tvTitle,
      TextviewRobotoCondensed tvUpdateText, TextviewRobotoCondensedBold txtLive,
      RecyclerItemWebView webViewBody, RecyclerItemWebView webViewLiveBlog,
      LinearLayout whatsappParentLayout) {
    // _localFieldCount sizes the library's table of observed fields. It must be set before any
    // field assignment below is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.TagTopContainer = TagTopContainer;
    this.actionButtonLayout = actionButtonLayout;
    this.adViewMidFirst = adViewMidFirst;
    this.adViewTopSticky = adViewTopSticky;
    this.backButton = backButton;
    this.bookmarkChildLayout = bookmarkChildLayout;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkParentLayout = bookmarkParentLayout;
    this.bottomNav = bottomNav;
    this.bottomlayout = bottomlayout;
    this.evolokTV1 = evolokTV1;
    this.evolokTV2 = evolokTV2;
    this.evolokTV3 = evolokTV3;
    this.evolokTV4 = evolokTV4;
    this.imageCaption = imageCaption;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
    this.imageViewZoomIn = imageViewZoomIn;
    this.itemsContainer = itemsContainer;
    this.ivAppHeader = ivAppHeader;
    this.live = live;
    this.liveRipple = liveRipple;
    this.loginEvolok = loginEvolok;
    this.notifierBg = notifierBg;
    this.premiumBlockerLayout = premiumBlockerLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shareAllChildLayout = shareAllChildLayout;
    this.shareAllParentLayout = shareAllParentLayout;
    this.tagId = tagId;
    this.tagLayoutBottom = tagLayoutBottom;
    this.toolbar = toolbar;
    this.topicGroup = topicGroup;
    this.ttsIv = ttsIv;
    this.ttsParentLayout = ttsParentLayout;
    this.ttsTv = ttsTv;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvPremium = tvPremium;
    this.tvSignEvolok = tvSignEvolok;
    this.tvSponsored = tvSponsored;
    this.tvTitle = tvTitle;
    this.tvUpdateText = tvUpdateText;
    this.txtLive = txtLive;
    this.webViewBody = webViewBody;
    this.webViewLiveBlog = webViewLiveBlog;
    this.whatsappParentLayout = whatsappParentLayout;
  }

  @NonNull
  public static FragmentSingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent supplies layout parameters, and attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_single_article_detail ties every field above to a view in that layout's
    // tree.
    return ViewDataBinding.<FragmentSingleArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_single_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree. The caller is responsible for
    // placing the returned root in a container.
    return ViewDataBinding.<FragmentSingleArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_single_article_detail, null, false, component);
  }

  public static FragmentSingleArticleDetailBinding bind(@NonNull View view) {
    // Expects the root of a fragment_single_article_detail layout. Unlike the inflate methods,
    // this overload has no @NonNull on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleArticleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's general ViewDataBinding result to this binding type so the typed view
    // fields are reachable.
    return (FragmentSingleArticleDetailBinding)bind(component, view, R.layout.fragment_single_article_detail);
  }
}
