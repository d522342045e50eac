/*
 * Binds the views of fragment_webview_pager: two headers, two back icons, a line, a progress bar
 * and a CustomWebViewFragment. inflate builds the tree detached, adds it to parent when asked, and
 * passes it to bind. bind checks seven ids in order and either returns the holder or throws naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;

public final class WebviewPagerBinding {
  public final ConstraintLayout rootView;

  /**
   * header and webviewHeader are separate views, a RelativeLayout and a ConstraintLayout under the
   * ids header and webview_header.
   */
  public final RelativeLayout header;

  /**
   * ivBack comes from the id iv_back and webviewBack from webview_back; they are two different
   * ImageViews.
   */
  public final ImageView ivBack;

  public final View line;

  public final ProgressBar progressBar;

  public final CustomWebViewFragment webview;

  public final ImageView webviewBack;

  public final ConstraintLayout webviewHeader;

  public WebviewPagerBinding(ConstraintLayout rootView, RelativeLayout header, ImageView ivBack,
      View line, ProgressBar progressBar, CustomWebViewFragment webview, ImageView webviewBack,
      ConstraintLayout webviewHeader) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.line = line;
    this.progressBar = progressBar;
    this.webview = webview;
    this.webviewBack = webviewBack;
    this.webviewHeader = webviewHeader;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebviewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflation detached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_webview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewPagerBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A null from any lookup breaks out with id set to that view's id; reaching the return means
    // all seven were found.
    missingId: {
      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Uses the progress_bar id, not progressBar as in the plain web view holder.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebViewFragment webview = (CustomWebViewFragment) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_back;
      ImageView webviewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }

      id = R.id.webview_header;
      ConstraintLayout webviewHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewHeader == null) {
        break missingId;
      }

      return new WebviewPagerBinding((ConstraintLayout) rootView, header, ivBack, line, progressBar,
          webview, webviewBack, webviewHeader);
    }
    // The name is resolved only on failure, so the success path makes no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
