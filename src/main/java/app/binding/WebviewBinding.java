/*
 * Binds the views of fragment_webview, whose root is a RelativeLayout rather than a
 * ConstraintLayout, so getRoot and rootView carry that type. inflate builds and optionally
 * attaches the tree. bind then finds a header, a back icon, a line, a progress bar and a
 * CustomWebViewFragment by id and returns them in one holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;

public final class WebviewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout articleDetailHeader;

  public final ImageView ivBack;

  public final View line;

  public final ProgressBar progressBar;

  /**
   * Found in the tree under the webview id; bind casts it to CustomWebViewFragment, so the layout
   * must declare that class there.
   */
  public final CustomWebViewFragment webview;

  public WebviewBinding(RelativeLayout rootView, RelativeLayout articleDetailHeader,
      ImageView ivBack, View line, ProgressBar progressBar, CustomWebViewFragment webview) {
    this.rootView = rootView;
    this.articleDetailHeader = articleDetailHeader;
    this.ivBack = ivBack;
    this.line = line;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.line;
      // line is kept as a plain View, so no cast can fail for it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebViewFragment webview = (CustomWebViewFragment) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another top element throws here after
      // all lookups passed.
      return new WebviewBinding((RelativeLayout) rootView, articleDetailHeader, ivBack, line,
          progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
