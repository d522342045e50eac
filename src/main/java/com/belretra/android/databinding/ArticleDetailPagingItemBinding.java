/*
 * Exposes, as public final fields, every view of the article_detail_paging_item layout that has an
 * id, plus its root, and offers static factories that either inflate that layout or attach to an
 * already inflated copy. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.article_detail_paging_item. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take a component. The
 * concrete subclass in this package finds the views and passes them through the protected
 * constructor, after which callers read the fields directly instead of calling findViewById.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

public abstract class ArticleDetailPagingItemBinding extends ViewDataBinding {
  /**
   * TagTopContainer keeps the capital letter of its id R.id.TagTopContainer, while ids written
   * with underscores, such as action_button_layout or txt_live, appear here in camel case.
   */
  @NonNull
  public final ConstraintLayout TagTopContainer;

  @NonNull
  public final ConstraintLayout actionButtonLayout;

  @NonNull
  public final AdView adViewMidFirst;

  @NonNull
  public final AdView adViewTopSticky;

  /**
   * The three telmeDex fields are filled from the views with ids also_read, also_read_container
   * and also_read_recycler_view, so searching the layout for their own names finds nothing.
   */
  @NonNull
  public final TextView telmeDex;

  @NonNull
  public final ConstraintLayout telmeDexContainer;

  @NonNull
  public final RecyclerView telmeDexRecyclerView;

  @NonNull
  public final RelativeLayout bookmarkChildLayout;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final LinearLayout bookmarkParentLayout;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final LinearLayout continueReading;

  @NonNull
  public final TextView continueReadingTxt;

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

  /**
   * itemsContainer has no id entry; it is the root ConstraintLayout of the layout, taken from slot
   * 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout itemsContainer;

  @NonNull
  public final ConstraintLayout linearLayoutNextLine;

  @NonNull
  public final ConstraintLayout live;

  @NonNull
  public final ImageView liveBlogShadow;

  @NonNull
  public final ImageView liveRipple;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final LinearLayout notifierBg;

  @NonNull
  public final RelativeLayout premiumBlockerLayout;

  @NonNull
  public final LinearLayout shareAllChildLayout;

  @NonNull
  public final LinearLayout shareAllParentLayout;

  @NonNull
  public final TextView tagId;

  @NonNull
  public final RelativeLayout tagLayoutBottom;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final ChipGroup topicGroup;

  @NonNull
  public final ImageView ttsImageView;

  @NonNull
  public final LinearLayout ttsParentLayout;

  @NonNull
  public final TextView ttsTextview;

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
   * Both web fields are typed RecyclerItemWebView, so the layout must declare that class at
   * webViewBody and webViewLiveBlog or the subclass's cast throws when the binding is built.
   */
  @NonNull
  public final RecyclerItemWebView webViewBody;

  @NonNull
  public final RecyclerItemWebView webViewLiveBlog;

  @NonNull
  public final LinearLayout whatsappParentLayout;

  /**
   * Receives every view already found and cast by the subclass and stores each once. The
   * parameters follow the field order, not the order of the views in the layout, so any change to
   * this list must be mirrored in the subclass's super call. _localFieldCount is handed to
   * ViewDataBinding to size its table of observed fields.
   */
  protected ArticleDetailPagingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout TagTopContainer, ConstraintLayout actionButtonLayout, AdView adViewMidFirst,
      AdView adViewTopSticky, TextView telmeDex, ConstraintLayout telmeDexContainer,
      RecyclerView telmeDexRecyclerView, RelativeLayout bookmarkChildLayout, ImageView bookmarkIcon,
      LinearLayout bookmarkParentLayout, LinearLayout bottomlayout, LinearLayout continueReading,
      TextView continueReadingTxt, TextViewArialMtBold evolokTV1, TextviewPTSerifRegular evolokTV2,
      TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4, TextView imageCaption, ImageView imageView,
      RelativeLayout imageViewLayout, ImageView imageViewZoomIn, ConstraintLayout itemsContainer,
      ConstraintLayout linearLayoutNextLine, ConstraintLayout live, ImageView liveBlogShadow, ImageView liveRipple,
      LinearLayout loginEvolok, LinearLayout notifierBg, RelativeLayout premiumBlockerLayout,
      LinearLayout shareAllChildLayout, LinearLayout shareAllParentLayout, TextView tagId,
      RelativeLayout tagLayoutBottom, TextView textViewNext, ChipGroup topicGroup, ImageView ttsImageView,
      LinearLayout ttsParentLayout, TextView ttsTextview, TextviewRobotoRegular tvCategory,
      TextviewRobotoRegular tvDescription, TextviewRobotoCondensedBold tvPremium, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoMedium tvSponsored, TextviewEkmukta tvTitle, TextviewRobotoCondensed tvUpdateText,
      TextviewRobotoCondensedBold txtLive, RecyclerItemWebView webViewBody,
      RecyclerItemWebView webViewLiveBlog, LinearLayout whatsappParentLayout) {
    // The base constructor must run first; it keeps the component and root that later rebinds rely
    // on.
    super(_bindingComponent, _root, _localFieldCount);
    this.TagTopContainer = TagTopContainer;
    this.actionButtonLayout = actionButtonLayout;
    this.adViewMidFirst = adViewMidFirst;
    this.adViewTopSticky = adViewTopSticky;
    this.telmeDex = telmeDex;
    this.telmeDexContainer = telmeDexContainer;
    this.telmeDexRecyclerView = telmeDexRecyclerView;
    this.bookmarkChildLayout = bookmarkChildLayout;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkParentLayout = bookmarkParentLayout;
    this.bottomlayout = bottomlayout;
    this.continueReading = continueReading;
    this.continueReadingTxt = continueReadingTxt;
    this.evolokTV1 = evolokTV1;
    this.evolokTV2 = evolokTV2;
    this.evolokTV3 = evolokTV3;
    this.evolokTV4 = evolokTV4;
    this.imageCaption = imageCaption;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
    this.imageViewZoomIn = imageViewZoomIn;
    this.itemsContainer = itemsContainer;
    this.linearLayoutNextLine = linearLayoutNextLine;
    this.live = live;
    this.liveBlogShadow = liveBlogShadow;
    this.liveRipple = liveRipple;
    this.loginEvolok = loginEvolok;
    this.notifierBg = notifierBg;
    this.premiumBlockerLayout = premiumBlockerLayout;
    this.shareAllChildLayout = shareAllChildLayout;
    this.shareAllParentLayout = shareAllParentLayout;
    this.tagId = tagId;
    this.tagLayoutBottom = tagLayoutBottom;
    this.textViewNext = textViewNext;
    this.topicGroup = topicGroup;
    this.ttsImageView = ttsImageView;
    this.ttsParentLayout = ttsParentLayout;
    this.ttsTextview = ttsTextview;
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

  /**
   * Inflates under root with the default component; with attachToRoot false the returned root is
   * not yet added to root, but root still supplies its layout parameters.
   */
  @NonNull
  public static ArticleDetailPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation goes through inflateInternal, which inflates by layout id and returns the binding
   * created for the new root, keeping the component given here.
   */
  @NonNull
  @Deprecated
  public static ArticleDetailPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailPagingItemBinding>inflateInternal(inflater, R.layout.article_detail_paging_item, root, attachToRoot, component);
  }

  /**
   * For callers with no parent at hand when the view is built.
   */
  @NonNull
  public static ArticleDetailPagingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root's parent-dependent layout attributes are not
    // turned into layout parameters; they take effect only once the caller adds the view to a
    // container.
    return ViewDataBinding.<ArticleDetailPagingItemBinding>inflateInternal(inflater, R.layout.article_detail_paging_item, null, false, component);
  }

  /**
   * Use on a view that is the root of an already inflated article_detail_paging_item layout.
   */
  public static ArticleDetailPagingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailPagingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup, keyed by R.layout.article_detail_paging_item, returning a
    // binding of this type for that layout.
    return (ArticleDetailPagingItemBinding)bind(component, view, R.layout.article_detail_paging_item);
  }
}
