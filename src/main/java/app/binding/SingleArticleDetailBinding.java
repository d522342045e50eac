/*
 * Wraps the views of the fragment_single_article_detail layout, whose root must be a
 * ConstraintLayout, in one object with a typed public field for each of its 47 required child
 * views. inflate builds the view tree under an optional parent and hands the root to bind; bind
 * can also be called directly on a root inflated elsewhere. bind searches the tree for each child
 * ID in a fixed order, stops at the first one not found and throws, and otherwise passes every
 * view to the constructor in that same order. The object only holds references, and a new instance
 * is built on each call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.belretra.android.R;
import com.belretra.android.kotlin.article_detail_page.view.RecyclerItemWebView;
import com.belretra.android.views.TextViewArialMt;
import com.belretra.android.views.TextViewArialMtBold;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewPTSerifRegular;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoCondensedBold;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

import androidx.viewbinding.ViewBindings;

public final class SingleArticleDetailBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns it
   * unchanged.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout actionButtonLayout;

  public final AdView adViewMidFirst;

  public final AdView adViewTopSticky;

  public final ImageView backButton;

  public final RelativeLayout bookmarkChildLayout;

  public final ImageView bookmarkIcon;

  public final LinearLayout bookmarkParentLayout;

  public final ConstraintLayout bottomNav;

  public final LinearLayout bottomlayout;

  public final TextViewArialMtBold evolokTV1;

  public final TextviewPTSerifRegular evolokTV2;

  public final TextViewArialMtBold evolokTV3;

  public final TextViewArialMt evolokTV4;

  public final TextView imageCaption;

  public final ImageView imageView;

  public final RelativeLayout imageViewLayout;

  public final ImageView imageViewZoomIn;

  public final ConstraintLayout itemsContainer;

  public final ImageView ivAppHeader;

  public final ConstraintLayout live;

  public final ImageView liveRipple;

  public final LinearLayout loginEvolok;

  public final LinearLayout notifierBg;

  public final RelativeLayout premiumBlockerLayout;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final LinearLayout shareAllChildLayout;

  public final LinearLayout shareAllParentLayout;

  public final TextView tagId;

  public final RelativeLayout tagLayoutBottom;

  public final ConstraintLayout tagTopContainer;

  public final ConstraintLayout toolbar;

  public final ChipGroup topicGroup;

  public final ImageView ttsIv;

  public final LinearLayout ttsParentLayout;

  public final TextView ttsTv;

  public final TextviewRobotoRegular tvCategory;

  public final TextviewRobotoRegular tvDescription;

  public final TextviewRobotoCondensedBold tvPremium;

  public final TextViewArialMtBold tvSignEvolok;

  public final TextviewRobotoMedium tvSponsored;

  public final TextviewEkmukta tvTitle;

  public final TextviewRobotoCondensed tvUpdateText;

  public final TextviewRobotoCondensedBold txtLive;

  public final RecyclerItemWebView webViewBody;

  public final RecyclerItemWebView webViewLiveBlog;

  public final LinearLayout whatsappParentLayout;

  /**
   * Parameter order differs from field declaration order: tagTopContainer comes right after
   * rootView, the same place its lookup takes in bind. Many neighbouring parameters share a type,
   * such as adViewMidFirst and adViewTopSticky, tvCategory and tvDescription, or webViewBody and
   * webViewLiveBlog, so swapping two arguments still compiles and silently binds a view to the
   * wrong field; any change here has to be mirrored in the call at the end of bind.
   */
  public SingleArticleDetailBinding(ConstraintLayout rootView,
      ConstraintLayout tagTopContainer, ConstraintLayout actionButtonLayout,
      AdView adViewMidFirst, AdView adViewTopSticky, ImageView backButton,
      RelativeLayout bookmarkChildLayout, ImageView bookmarkIcon,
      LinearLayout bookmarkParentLayout, ConstraintLayout bottomNav,
      LinearLayout bottomlayout, TextViewArialMtBold evolokTV1,
      TextviewPTSerifRegular evolokTV2, TextViewArialMtBold evolokTV3,
      TextViewArialMt evolokTV4, TextView imageCaption,
      ImageView imageView, RelativeLayout imageViewLayout,
      ImageView imageViewZoomIn, ConstraintLayout itemsContainer,
      ImageView ivAppHeader, ConstraintLayout live,
      ImageView liveRipple, LinearLayout loginEvolok,
      LinearLayout notifierBg, RelativeLayout premiumBlockerLayout,
      ProgressBar progressBar, ScrollView scrollView,
      LinearLayout shareAllChildLayout, LinearLayout shareAllParentLayout,
      TextView tagId, RelativeLayout tagLayoutBottom,
      ConstraintLayout toolbar,
      ChipGroup topicGroup, ImageView ttsIv,
      LinearLayout ttsParentLayout, TextView ttsTv,
      TextviewRobotoRegular tvCategory, TextviewRobotoRegular tvDescription,
      TextviewRobotoCondensedBold tvPremium, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoMedium tvSponsored, TextviewEkmukta tvTitle,
      TextviewRobotoCondensed tvUpdateText, TextviewRobotoCondensedBold txtLive,
      RecyclerItemWebView webViewBody, RecyclerItemWebView webViewLiveBlog,
      LinearLayout whatsappParentLayout) {
    // Fields are assigned with no null checks; instances that come from bind are complete because
    // bind returns only after all lookups succeed, but a direct caller may pass null.
    this.rootView = rootView;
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
    this.tagTopContainer = tagTopContainer;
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

  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not the parent passed to inflate, even when
    // attachToParent is true.
    return rootView;
  }

  /**
   * The only inflate overload: callers always choose parent and attachToParent, and may pass null
   * with false for a detached root.
   */
  public static SingleArticleDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_single_article_detail, parent, false);
    if (attachToParent) {
      // Attachment happens by hand after inflation, so the root is a child of parent before its
      // views are bound; attachToParent true with a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup walks the view tree separately, so one call runs 47 searches before the
   * constructor; keeping the result avoids repeating them on each access.
   */
  public static SingleArticleDetailBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Looked up first, matching its place as the second constructor argument; the resource ID is
      // spelled TagTopContainer while the field is tagTopContainer, so renaming one does not
      // rename the other.
      id = R.id.TagTopContainer;
      ConstraintLayout tagTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagTopContainer == null) {
        break missingId;
      }

      id = R.id.action_button_layout;
      ConstraintLayout actionButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.adViewMidFirst;
      // The view found under this ID must be an AdView or a subclass; a view of another type makes
      // this cast throw ClassCastException instead of the missing-view exception, and that failure
      // does not report the ID.
      AdView adViewMidFirst = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adViewMidFirst == null) {
        break missingId;
      }

      id = R.id.adViewTopSticky;
      AdView adViewTopSticky = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adViewTopSticky == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // bookmark_child_layout is a RelativeLayout but bookmark_parent_layout a LinearLayout; each
      // cast must follow the class used in the layout file for that ID.
      id = R.id.bookmark_child_layout;
      RelativeLayout bookmarkChildLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkChildLayout == null) {
        break missingId;
      }

      id = R.id.bookmark_icon;
      ImageView bookmarkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_parent_layout;
      LinearLayout bookmarkParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkParentLayout == null) {
        break missingId;
      }

      // bottom_nav and bottomlayout are distinct IDs with distinct types, ConstraintLayout and
      // LinearLayout, so mixing them up fails at the cast rather than binding the wrong view.
      id = R.id.bottom_nav;
      ConstraintLayout bottomNav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.evolokTV1;
      TextViewArialMtBold evolokTV1 = (TextViewArialMtBold) ViewBindings.findChildViewById(rootView, id);
      if (evolokTV1 == null) {
        break missingId;
      }

      // evolokTV2 is cast to TextviewPTSerifRegular while evolokTV1 and evolokTV3 use
      // TextViewArialMtBold and evolokTV4 uses TextViewArialMt, so copying one of these lines to
      // add another must also change the cast.
      id = R.id.evolokTV2;
      TextviewPTSerifRegular evolokTV2 = (TextviewPTSerifRegular) ViewBindings.findChildViewById(rootView, id);
      if (evolokTV2 == null) {
        break missingId;
      }

      id = R.id.evolokTV3;
      TextViewArialMtBold evolokTV3 = (TextViewArialMtBold) ViewBindings.findChildViewById(rootView, id);
      if (evolokTV3 == null) {
        break missingId;
      }

      id = R.id.evolokTV4;
      TextViewArialMt evolokTV4 = (TextViewArialMt) ViewBindings.findChildViewById(rootView, id);
      if (evolokTV4 == null) {
        break missingId;
      }

      id = R.id.image_caption;
      TextView imageCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageCaption == null) {
        break missingId;
      }

      // image_view and image_view_zoom_in are both ImageView and are looked up close together, so
      // swapping their IDs would pass every cast and bind each view to the other's field.
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_layout;
      RelativeLayout imageViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.image_view_zoom_in;
      ImageView imageViewZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoomIn == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      ConstraintLayout itemsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.ivAppHeader;
      ImageView ivAppHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppHeader == null) {
        break missingId;
      }

      id = R.id.live;
      ConstraintLayout live = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.liveRipple;
      ImageView liveRipple = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveRipple == null) {
        break missingId;
      }

      id = R.id.loginEvolok;
      LinearLayout loginEvolok = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginEvolok == null) {
        break missingId;
      }

      id = R.id.notifierBg;
      LinearLayout notifierBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifierBg == null) {
        break missingId;
      }

      id = R.id.premiumBlockerLayout;
      RelativeLayout premiumBlockerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumBlockerLayout == null) {
        break missingId;
      }

      // progress_bar is an app-wide ID constant also used by the forget-password layout; the
      // search only covers the tree under rootView, so only a view there with that ID can match.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_all_child_layout;
      LinearLayout shareAllChildLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareAllChildLayout == null) {
        break missingId;
      }

      id = R.id.share_all_parent_layout;
      LinearLayout shareAllParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareAllParentLayout == null) {
        break missingId;
      }

      id = R.id.tag_id;
      TextView tagId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagId == null) {
        break missingId;
      }

      id = R.id.tagLayoutBottom;
      RelativeLayout tagLayoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicGroup;
      // ChipGroup comes from Material Components, so this binding depends on that library being
      // present, along with Google Mobile Ads for the AdView fields.
      ChipGroup topicGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (topicGroup == null) {
        break missingId;
      }

      id = R.id.tts_iv;
      ImageView ttsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ttsIv == null) {
        break missingId;
      }

      id = R.id.tts_parent_layout;
      LinearLayout ttsParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ttsParentLayout == null) {
        break missingId;
      }

      // tts_tv is cast only to TextView, so any TextView subclass in the layout is accepted here,
      // unlike the lookups that name a custom text view class.
      id = R.id.tts_tv;
      TextView ttsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ttsTv == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextviewRobotoRegular tvCategory = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextviewRobotoRegular tvDescription = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextviewRobotoCondensedBold tvPremium = (TextviewRobotoCondensedBold) ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvSignEvolok;
      TextViewArialMtBold tvSignEvolok = (TextViewArialMtBold) ViewBindings.findChildViewById(rootView, id);
      if (tvSignEvolok == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextviewRobotoMedium tvSponsored = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      // tvTitle uses TextviewEkmukta, the only lookup with that class.
      id = R.id.tvTitle;
      TextviewEkmukta tvTitle = (TextviewEkmukta) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateText;
      TextviewRobotoCondensed tvUpdateText = (TextviewRobotoCondensed) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateText == null) {
        break missingId;
      }

      id = R.id.txt_live;
      TextviewRobotoCondensedBold txtLive = (TextviewRobotoCondensedBold) ViewBindings.findChildViewById(rootView, id);
      if (txtLive == null) {
        break missingId;
      }

      id = R.id.webViewBody;
      // webViewBody and webViewLiveBlog are both RecyclerItemWebView, so the cast cannot tell them
      // apart; only the IDs decide which field gets which view.
      RecyclerItemWebView webViewBody = (RecyclerItemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewBody == null) {
        break missingId;
      }

      id = R.id.webViewLiveBlog;
      RecyclerItemWebView webViewLiveBlog = (RecyclerItemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewLiveBlog == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, the labeled block ends in the return below and the code after
      // it never runs.
      id = R.id.whatsapp_parent_layout;
      LinearLayout whatsappParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatsappParentLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with tagTopContainer second; rootView is cast
      // only now, so a root that is not a ConstraintLayout fails with ClassCastException after all
      // 47 child lookups have passed.
      return new SingleArticleDetailBinding((ConstraintLayout) rootView, tagTopContainer,
          actionButtonLayout, adViewMidFirst, adViewTopSticky, backButton, bookmarkChildLayout,
          bookmarkIcon, bookmarkParentLayout, bottomNav, bottomlayout, evolokTV1, evolokTV2,
          evolokTV3, evolokTV4, imageCaption, imageView, imageViewLayout, imageViewZoomIn,
          itemsContainer, ivAppHeader, live, liveRipple, loginEvolok, notifierBg,
          premiumBlockerLayout, progressBar, scrollView, shareAllChildLayout, shareAllParentLayout,
          tagId, tagLayoutBottom, toolbar, topicGroup, ttsIv, ttsParentLayout, ttsTv, tvCategory,
          tvDescription, tvPremium, tvSignEvolok, tvSponsored, tvTitle, tvUpdateText, txtLive,
          webViewBody, webViewLiveBlog, whatsappParentLayout);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null; if both toolbar
    // and tvTitle were missing, toolbar is named, since its lookup runs first. getResourceName
    // gives the name in package:type/entry form, and the exception is unchecked, so callers need
    // no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
