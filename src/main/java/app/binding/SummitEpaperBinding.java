/*
 * Binds the views of the fragment_summit_epeper layout: a toolbar, a header icon, a WebView, a
 * progress bar, a back text view and a back frame. inflate creates the tree and hands it to bind,
 * which resolves six ids in order and returns one holder of final fields, or throws naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;

public final class SummitEpaperBinding {
  public final ConstraintLayout rootView;

  public final ImageView appHeaderIcon;

  public final ProgressBar progressBar;

  public final ConstraintLayout toolbar;

  public final WebView webView;

  public final TextView webViewBackButton;

  public final ConstraintLayout webViewBackFrame;

  public SummitEpaperBinding(ConstraintLayout rootView, ImageView appHeaderIcon,
      ProgressBar progressBar, ConstraintLayout toolbar, WebView webView,
      TextView webViewBackButton, ConstraintLayout webViewBackFrame) {
    this.rootView = rootView;
    this.appHeaderIcon = appHeaderIcon;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewBackButton = webViewBackButton;
    this.webViewBackFrame = webViewBackFrame;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummitEpaperBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation here leaves the tree detached; with attachToParent true the root is added to
    // parent afterward, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_summit_epeper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummitEpaperBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run from ivAppHeader to web_view_back_frame; each assigns id first so the error below
    // names whichever was missing earliest.
    missingId: {
      id = R.id.ivAppHeader;
      ImageView appHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appHeaderIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_back_button;
      // The back control is a TextView, not an ImageView; declaring a different class in the
      // layout makes this cast throw ClassCastException instead of the missing-view error.
      TextView webViewBackButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webViewBackButton == null) {
        break missingId;
      }

      id = R.id.web_view_back_frame;
      ConstraintLayout webViewBackFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewBackFrame == null) {
        break missingId;
      }

      return new SummitEpaperBinding((ConstraintLayout) rootView, appHeaderIcon, progressBar,
          toolbar, webView, webViewBackButton, webViewBackFrame);
    }
    // With a missing view, getResourceName gives the full name such as package:id/web_view, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
