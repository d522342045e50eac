/*
 * Holds typed references to the views of the article_detail_paging_item layout that carry the ids
 * looked up in bind, so callers reach them as fields instead of by id. inflate builds the layout
 * from an inflater and hands the new root to bind. bind looks up each required child of that root
 * in a fixed order and, once all are found, passes them to the constructor, which stores them in
 * public final fields. If any lookup returns null, bind throws at once and no binding is made, so
 * a binding built by bind never holds a null view.
 */
package app.binding;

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
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * All fields are final, so a binding keeps pointing at the same views for its whole life.
 * Instances come from bind, from inflate through bind, or from a caller passing the views straight
 * to the public constructor.
 */
public final class ArticleDetailPagingItemBinding {
  /**
   * bind fills this by casting the view it is given, so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field keeps the upper-case first letter of its id, R.id.TagTopContainer, unlike the other
   * fields.
   */
  @NonNull
  public final ConstraintLayout TagTopContainer;

  @NonNull
  public final ConstraintLayout actionButtonLayout;

  @NonNull
  public final AdView adViewMidFirst;

  @NonNull
  public final AdView adViewTopSticky;

  @NonNull
  public final TextView algoTextview;

  /**
   * Filled in bind from R.id.also_read, so the field name does not match its id the way most
   * others do; a change to that id means changing the lookup in bind, not this field.
   */
  @NonNull
  public final TextView telmeDex;

  /**
   * Like telmeDex, this field and telmeDexRecyclerView are found through ids that begin with
   * also_read rather than ids matching their names.
   */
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

  /**
   * The four evolokTV fields use three different text view types, and bind casts each found view
   * to the type declared here. Changing a view's type in the layout without changing it here makes
   * bind throw ClassCastException.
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

  /**
   * bind sets this from the same cast root that fills rootView, with no separate lookup, so for a
   * binding made by bind, itemLayout and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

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
   * bind casts the found view to RecyclerItemWebView, so the layout must declare that type under
   * this id.
   */
  @NonNull
  public final RecyclerItemWebView webViewBody;

  @NonNull
  public final RecyclerItemWebView webViewLiveBlog;

  @NonNull
  public final LinearLayout whatsappParentLayout;

  /**
   * Parameters follow the field order, and bind passes its arguments in that same order. Many
   * parameters share a type (several ConstraintLayout, LinearLayout, ImageView and TextView), so
   * swapping two of one type still compiles and silently binds the wrong view.
   */
  public ArticleDetailPagingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout TagTopContainer, @NonNull ConstraintLayout actionButtonLayout,
      @NonNull AdView adViewMidFirst, @NonNull AdView adViewTopSticky,
      @NonNull TextView algoTextview, @NonNull TextView telmeDex,
      @NonNull ConstraintLayout telmeDexContainer, @NonNull RecyclerView telmeDexRecyclerView,
      @NonNull RelativeLayout bookmarkChildLayout, @NonNull ImageView bookmarkIcon,
      @NonNull LinearLayout bookmarkParentLayout, @NonNull LinearLayout bottomlayout,
      @NonNull LinearLayout continueReading, @NonNull TextView continueReadingTxt,
      @NonNull TextViewArialMtBold evolokTV1, @NonNull TextviewPTSerifRegular evolokTV2,
      @NonNull TextViewArialMtBold evolokTV3, @NonNull TextViewArialMt evolokTV4,
      @NonNull TextView imageCaption, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageViewLayout, @NonNull ImageView imageViewZoomIn,
      @NonNull ConstraintLayout itemLayout,
      @NonNull ConstraintLayout linearLayoutNextLine, @NonNull ConstraintLayout live,
      @NonNull ImageView liveBlogShadow,
      @NonNull ImageView liveRipple, @NonNull LinearLayout loginEvolok,
      @NonNull LinearLayout notifierBg, @NonNull RelativeLayout premiumBlockerLayout,
      @NonNull LinearLayout shareAllChildLayout, @NonNull LinearLayout shareAllParentLayout,
      @NonNull TextView tagId, @NonNull RelativeLayout tagLayoutBottom,
      @NonNull TextView textViewNext, @NonNull ChipGroup topicGroup,
      @NonNull ImageView ttsImageView, @NonNull LinearLayout ttsParentLayout,
      @NonNull TextView ttsTextview, @NonNull TextviewRobotoRegular tvCategory,
      @NonNull TextviewRobotoRegular tvDescription, @NonNull TextviewRobotoCondensedBold tvPremium,
      @NonNull TextViewArialMtBold tvSignEvolok, @NonNull TextviewRobotoMedium tvSponsored,
      @NonNull TextviewEkmukta tvTitle, @NonNull TextviewRobotoCondensed tvUpdateText,
      @NonNull TextviewRobotoCondensedBold txtLive, @NonNull RecyclerItemWebView webViewBody,
      @NonNull RecyclerItemWebView webViewLiveBlog,
      @NonNull LinearLayout whatsappParentLayout) {
    // Only plain assignments follow; @NonNull is an annotation, not a run-time check, so a null
    // passed by a direct caller is stored as is.
    this.rootView = rootView;
    this.TagTopContainer = TagTopContainer;
    this.actionButtonLayout = actionButtonLayout;
    this.adViewMidFirst = adViewMidFirst;
    this.adViewTopSticky = adViewTopSticky;
    this.algoTextview = algoTextview;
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
    this.itemLayout = itemLayout;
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
   * Returns the view passed to the constructor. For bind that is the view bind was given; for
   * inflate it is the freshly inflated layout root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView. With attachToParent false, parent may be null.
   */
  @NonNull
  public static ArticleDetailPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving it unattached. LayoutInflater would return parent instead of the
    // new view if it attached it, so attaching here by hand keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.article_detail_paging_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws. With attachToParent true, the root has already
    // been added to parent by the time that happens.
    return bind(root);
  }

  /**
   * Never returns null: it either returns a binding with all 49 looked-up views set, or it throws.
   * Views are found with ViewBindings.findChildViewById under rootView, and each result is cast to
   * the type of its field.
   */
  @NonNull
  public static ArticleDetailPagingItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // The labeled block acts as an early exit. Any failed lookup leaves it by break and skips the
    // return, so the code after the block runs only for a missing view. Since lookups stop at the
    // first null, the id reported is the first missing one in this order: if both bookmark_icon
    // and tvTitle are absent, only bookmark_icon is named.
    missingId: {
      // The id is written before each lookup, not after. Moving an assignment below its lookup
      // would make the error name the previous view's id instead of the one not found.
      id = R.id.TagTopContainer;
      // A view found under this id but of another type throws ClassCastException here, not the
      // NullPointerException below. Casting a null result is allowed, so absence still reaches the
      // null check.
      ConstraintLayout TagTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (TagTopContainer == null) {
        break missingId;
      }

      id = R.id.action_button_layout;
      ConstraintLayout actionButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.adViewMidFirst;
      AdView adViewMidFirst = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adViewMidFirst == null) {
        break missingId;
      }

      id = R.id.adViewTopSticky;
      AdView adViewTopSticky = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adViewTopSticky == null) {
        break missingId;
      }

      id = R.id.algo_textview;
      TextView algoTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (algoTextview == null) {
        break missingId;
      }

      id = R.id.also_read;
      // The also_read id fills telmeDex, and that pairing is carried through to the matching
      // constructor argument.
      TextView telmeDex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (telmeDex == null) {
        break missingId;
      }

      id = R.id.also_read_container;
      ConstraintLayout telmeDexContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (telmeDexContainer == null) {
        break missingId;
      }

      id = R.id.also_read_recycler_view;
      RecyclerView telmeDexRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (telmeDexRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.continue_reading;
      LinearLayout continueReading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueReading == null) {
        break missingId;
      }

      id = R.id.continue_reading_txt;
      TextView continueReadingTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueReadingTxt == null) {
        break missingId;
      }

      // The four evolok lookups cast to three different types; each cast must agree with the field
      // type in the constructor.
      id = R.id.evolokTV1;
      TextViewArialMtBold evolokTV1 = (TextViewArialMtBold) ViewBindings.findChildViewById(rootView, id);
      if (evolokTV1 == null) {
        break missingId;
      }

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

      // The root itself is cast here instead of being looked up, and the result later goes to the
      // itemLayout parameter. This cast runs after the first 22 lookups. A non-ConstraintLayout
      // root with an earlier child missing therefore reports that child, while one with all of
      // them present fails here with ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.linearLayoutNextLine;
      ConstraintLayout linearLayoutNextLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNextLine == null) {
        break missingId;
      }

      id = R.id.live;
      ConstraintLayout live = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_blog_shadow;
      ImageView liveBlogShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveBlogShadow == null) {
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

      id = R.id.textViewNext;
      TextView textViewNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.topicGroup;
      // ChipGroup comes from the Material components library, so the layout must use that class
      // under topicGroup for the cast to pass.
      ChipGroup topicGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (topicGroup == null) {
        break missingId;
      }

      id = R.id.ttsImageView;
      ImageView ttsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ttsImageView == null) {
        break missingId;
      }

      id = R.id.tts_parent_layout;
      LinearLayout ttsParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ttsParentLayout == null) {
        break missingId;
      }

      id = R.id.ttsTextview;
      TextView ttsTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ttsTextview == null) {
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
      // Both web views are required: a layout with only one of them makes bind throw rather than
      // leaving the other field null.
      RecyclerItemWebView webViewBody = (RecyclerItemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewBody == null) {
        break missingId;
      }

      id = R.id.webViewLiveBlog;
      RecyclerItemWebView webViewLiveBlog = (RecyclerItemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewLiveBlog == null) {
        break missingId;
      }

      id = R.id.whatsapp_parent_layout;
      LinearLayout whatsappParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatsappParentLayout == null) {
        break missingId;
      }

      // This is reached only when all 49 lookups succeeded. The root is passed twice, once cast
      // here for rootView and once as rootView1 for itemLayout, so both fields hold the same
      // object. The argument order must match the constructor's parameters exactly.
      return new ArticleDetailPagingItemBinding((ConstraintLayout) rootView, TagTopContainer,
          actionButtonLayout, adViewMidFirst, adViewTopSticky, algoTextview, telmeDex,
          telmeDexContainer, telmeDexRecyclerView, bookmarkChildLayout, bookmarkIcon,
          bookmarkParentLayout, bottomlayout, continueReading, continueReadingTxt, evolokTV1,
          evolokTV2, evolokTV3, evolokTV4, imageCaption, imageView, imageViewLayout, imageViewZoomIn,
          rootView1, linearLayoutNextLine, live, liveBlogShadow, liveRipple,
          loginEvolok, notifierBg, premiumBlockerLayout, shareAllChildLayout, shareAllParentLayout,
          tagId, tagLayoutBottom, textViewNext, topicGroup, ttsImageView, ttsParentLayout,
          ttsTextview, tvCategory, tvDescription, tvPremium, tvSignEvolok, tvSponsored, tvTitle,
          tvUpdateText, txtLive, webViewBody, webViewLiveBlog, whatsappParentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return true and makes a layout
    // mismatch fail at bind time, not on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
