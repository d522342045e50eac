/*
 * Holds typed references to the views of the activity_webview layout. inflate builds the view tree
 * from that layout, adds it to a parent only when asked, and hands the root to bind. bind looks up
 * each required child by id in a fixed order. It either returns a binding whose fields point at
 * those views or throws a NullPointerException naming the first id it could not find. Callers use
 * getRoot to place the screen and the other fields to reach the header icons, progress bar and
 * WebView.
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
 * Binding for activity_webview; all six children, including the plain View line, must be present.
 */
public final class ActivityWebviewBinding {
  /**
   * The layout root; bind casts the view it is given to RelativeLayout, so a root of another type
   * throws ClassCastException there.
   */
  public final RelativeLayout root;

  public final RelativeLayout header;

  public final ImageView ivBack;

  public final ImageView ivExit;

  public final View line;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Only stores the references and checks nothing, so bind is the path that makes every field
   * non-null.
   */
  public ActivityWebviewBinding(RelativeLayout root, RelativeLayout header,
      ImageView ivBack, ImageView ivExit, View line,
      ProgressBar progressBar, WebView webView) {
    this.root = root;
    this.header = header;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.line = line;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns this layout's root; attaching happens below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Attaching here instead of through inflate keeps the returned view the layout root in both
    // cases; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree under rootView, so it works on any root that already holds these ids, not
   * only one made by inflate.
   */
  public static ActivityWebviewBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the constructor with a single break and land
    // on the error path below.
    missingId: {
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

      id = R.id.ivExit;
      ImageView ivExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.line;
      // line is kept as a plain View, so the layout may use any view type for it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Uses id progress_bar, which this class shares with ActivityWebStoriesBinding.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The WebView field webView is looked up by id webviewActivity.
      id = R.id.webviewActivity;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Parameters of the same type are passed by position, so this order must follow the
      // constructor's.
      return new ActivityWebviewBinding((RelativeLayout) rootView, header, ivBack, ivExit, line,
          progressBar, webView);
    }
    // Only a break reaches here, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
