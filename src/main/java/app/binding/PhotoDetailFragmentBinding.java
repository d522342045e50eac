/*
 * Collects the views of photo_detail_fragment into one object of final fields. inflate builds the
 * layout, attaches it on request and calls bind, which searches the root's subtree for sixteen
 * children and three ad slots in a fixed order. The ad slots come back as nested AdLayout bindings
 * built from the views found, not as plain views. Any missing child stops bind with a
 * NullPointerException naming its id. Several field names differ from their ids, for example
 * photoList comes from llPhotos and description from tvDesc.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belretra.android.R;
import com.belretra.android.views.Textview65md;
import com.belretra.android.views.TextviewRobotoRegular;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for photo_detail_fragment; three included ad layouts and sixteen other children are all
 * required.
 */
public final class PhotoDetailFragmentBinding {
  /**
   * The layout root; bind stores the same object in rootCopy too.
   */
  public final LinearLayout root;

  /**
   * adView, adViewBottom and adViewVideo are bindings of included layouts, so their inner views
   * are reached through those bindings' own fields.
   */
  public final AdLayout adView;

  public final AdLayout adViewBottom;

  public final LinearLayout adViewLayout;

  public final AdLayout adViewVideo;

  public final RelativeLayout articleDetailHeader;

  public final ImageView ivBack;

  public final ImageView ivShare;

  public final LinearLayout photoList;

  /**
   * Always the same LinearLayout as root when the binding comes from bind.
   */
  public final LinearLayout rootCopy;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  /**
   * category and categoryVideo are custom text views; bind casts to this exact class, so the
   * layout must declare them with it.
   */
  public final TextviewRobotoRegular category;

  public final TextviewRobotoRegular categoryVideo;

  public final Textview65md description;

  public final TextView title;

  public final TextView titleVideo;

  public final RelativeLayout videoDisplay;

  /**
   * Held as a WebView; bind requires the view with id videoView to be one.
   */
  public final WebView videoView;

  /**
   * Nineteen parameters, many of the same type, so swapped arguments would still compile; bind
   * passes them in declaration order.
   */
  public PhotoDetailFragmentBinding(LinearLayout root, AdLayout adView,
      AdLayout adViewBottom, LinearLayout adViewLayout,
      AdLayout adViewVideo, RelativeLayout articleDetailHeader,
      ImageView ivBack, ImageView ivShare, LinearLayout photoList,
      LinearLayout rootCopy, ProgressBar progressBar,
      NestedScrollView scrollView, TextviewRobotoRegular category,
      TextviewRobotoRegular categoryVideo, Textview65md description,
      TextView title, TextView titleVideo, RelativeLayout videoDisplay,
      WebView videoView) {
    this.root = root;
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.adViewVideo = adViewVideo;
    this.articleDetailHeader = articleDetailHeader;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.photoList = photoList;
    this.rootCopy = rootCopy;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.category = category;
    this.categoryVideo = categoryVideo;
    this.description = description;
    this.title = title;
    this.titleVideo = titleVideo;
    this.videoDisplay = videoDisplay;
    this.videoView = videoView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static PhotoDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is this layout's root, attached below only on
    // request.
    View root = inflater.inflate(R.layout.photo_detail_fragment, parent, false);
    // With attachToParent true and a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoDetailFragmentBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The ad slot is first found as a plain View, since its typed form is the nested binding
      // built from it just after.
      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // Each included ad block gets its own AdLayout binding, which casts its root to
      // RelativeLayout.
      AdLayout binding_adView = AdLayout.bind(adView);

      id = R.id.adViewBottom;
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      // adViewLayout is a plain LinearLayout in this layout, separate from the AdLayout slots
      // bound before and after it.
      id = R.id.adViewLayout;
      LinearLayout adViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      // A third ad slot, separate from adView and adViewBottom.
      id = R.id.adViewVideo;
      View adViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (adViewVideo == null) {
        break missingId;
      }
      AdLayout binding_adViewVideo = AdLayout.bind(adViewVideo);

      id = R.id.articleDetailHeader;
      RelativeLayout articleDetailHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleDetailHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The field is named photoList but the id searched is llPhotos, so an error for it names
      // llPhotos.
      id = R.id.llPhotos;
      LinearLayout photoList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      // root is the layout root itself, passed as rootCopy, so getRoot() and rootCopy are the same
      // view.
      LinearLayout root = (LinearLayout) rootView;

      // The field progressBar maps to id pbLoading.
      id = R.id.pbLoading;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The casts here and below require tvCategory and tvCategoryVideo to be
      // TextviewRobotoRegular and tvDesc to be Textview65md.
      id = R.id.tvCategory;
      TextviewRobotoRegular category = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tvCategoryVideo;
      TextviewRobotoRegular categoryVideo =
          (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (categoryVideo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      Textview65md description = (Textview65md) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // tvTitle is checked before tvTitleVideo, so with both absent the error names tvTitle.
      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitleVideo;
      TextView titleVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.videoDisplay;
      RelativeLayout videoDisplay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoDisplay == null) {
        break missingId;
      }

      // The last lookup; only after it succeeds is rootView cast to LinearLayout for the root
      // field.
      id = R.id.videoView;
      WebView videoView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // root here is the local from above and fills the rootCopy parameter; many parameters share
      // a type, so order must follow the constructor.
      return new PhotoDetailFragmentBinding((LinearLayout) rootView, binding_adView, binding_adViewBottom,
          adViewLayout, binding_adViewVideo, articleDetailHeader, ivBack, ivShare, photoList, root,
          progressBar, scrollView, category, categoryVideo, description, title, titleVideo,
          videoDisplay, videoView);
    }
    // Reached only by a break, so id is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
