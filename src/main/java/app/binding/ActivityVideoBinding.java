/*
 * View binding for the activity_video layout: inflate builds the view tree and hands its root to
 * bind, which looks up each of fourteen children by id inside a labelled block. If all are found
 * it builds the binding from them; on the first missing id it leaves the block and throws. The two
 * ad slots come back as nested AdLayout bindings rather than plain views. Every field is final and
 * set once in the constructor, so any binding that exists holds all of its views.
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

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_video; every listed child is required, and bind fails on the first one
 * absent.
 */
public final class ActivityVideoBinding {
  /**
   * The layout root, cast from the view passed to bind; a root of any other type makes bind throw
   * ClassCastException.
   */
  public final RelativeLayout root;

  /**
   * Holds an AdLayout binding built from the child with id adView, not the view itself.
   */
  public final AdLayout adView;

  public final AdLayout adViewBottom;

  public final LinearLayout adViewLayout;

  public final RelativeLayout header;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final ImageView ivPrev;

  public final ImageView ivShare;

  public final ProgressBar progressBar;

  public final TextviewRobotoRegular description;

  public final TextView title;

  public final TextviewRobotoCondensed updateText;

  public final WebView videoView;

  public final YouTubePlayerView youtubePlayer;

  public ActivityVideoBinding(RelativeLayout root, AdLayout adView,
      AdLayout adViewBottom, LinearLayout adViewLayout,
      RelativeLayout header, ImageView ivBack, ImageView ivNext,
      ImageView ivPrev, ImageView ivShare, ProgressBar progressBar,
      TextviewRobotoRegular description, TextView title,
      TextviewRobotoCondensed updateText, WebView videoView,
      YouTubePlayerView youtubePlayer) {
    this.root = root;
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.adViewLayout = adViewLayout;
    this.header = header;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.description = description;
    this.title = title;
    this.updateText = updateText;
    this.videoView = videoView;
    this.youtubePlayer = youtubePlayer;
  }

  /**
   * Returns the same object as the root field.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityVideoBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.adView;
      // Looks below rootView only, so rootView's own id is never matched.
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // The included ad layout is wrapped in its own binding; AdLayout.bind casts it to
      // RelativeLayout.
      AdLayout binding_adView = AdLayout.bind(adView);

      id = R.id.adViewBottom;
      View adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }
      AdLayout binding_adViewBottom = AdLayout.bind(adViewBottom);

      id = R.id.adViewLayout;
      // The cast runs before the null check, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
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

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The field is named progressBar but the layout id is pbLoading; renaming either side needs
      // this line changed.
      id = R.id.pbLoading;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Field names differ from layout ids here: description is tvDesc, title is tvTitle and
      // updateText is tvUpdateText.
      id = R.id.tvDesc;
      TextviewRobotoRegular description =
          (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUpdateText;
      TextviewRobotoCondensed updateText =
          (TextviewRobotoCondensed) ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // The WebView and the YouTube player are both required, so the layout must carry both even
      // when only one of them plays.
      id = R.id.videoView;
      WebView videoView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Last lookup, so reaching the constructor means all fourteen children were found.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayer = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      // Argument order must match the constructor, since several parameters share a type and a
      // swap would still compile.
      return new ActivityVideoBinding((RelativeLayout) rootView, binding_adView, binding_adViewBottom,
          adViewLayout, header, ivBack, ivNext, ivPrev, ivShare, progressBar, description, title,
          updateText, videoView, youtubePlayer);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like package:id/tvTitle rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
