/*
 * View binding for the activity_web_stories layout, built the same way as the video binding:
 * inflate creates the tree, and bind finds the header, back button, progress bar and web view in
 * that order. The first one missing ends the labelled block and throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_web_stories; all four children are required.
 */
public final class ActivityWebStoriesBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a RelativeLayout.
   */
  public final RelativeLayout root;

  public final RelativeLayout header;

  public final ImageView ivBack;

  public final ProgressBar progressBar;

  public final WebView webStories;

  public ActivityWebStoriesBinding(RelativeLayout root, RelativeLayout header,
      ImageView ivBack, ProgressBar progressBar, WebView webStories) {
    this.root = root;
    this.header = header;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.webStories = webStories;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityWebStoriesBinding inflate(LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static ActivityWebStoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the layout root is returned, not the parent.
    View root = inflater.inflate(R.layout.activity_web_stories, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebStoriesBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing child, so only one absent id is
      // ever reported.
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

      // Layout id is progress_bar, unlike pbLoading in the video and photo layouts.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The WebView field webStories maps to id webStoriesActivity.
      id = R.id.webStoriesActivity;
      WebView webStories = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webStories == null) {
        break missingId;
      }

      // The binding keeps these references as found; views added or replaced later are not
      // reflected.
      return new ActivityWebStoriesBinding((RelativeLayout) rootView, header, ivBack, progressBar,
          webStories);
    }
    // Only a break reaches here, so id holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
