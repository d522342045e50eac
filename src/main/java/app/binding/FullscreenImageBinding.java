/*
 * Wraps the views of the activity_fullscreen_image layout so callers reach them through typed
 * fields instead of repeated lookups. inflate builds the view tree from the layout and hands its
 * root to bind. bind finds the three required child views by id and packs them with the root into
 * one holder of final fields. bind can also be called on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;

public final class FullscreenImageBinding {
  public final ConstraintLayout rootView;

  public final ImageView crossImage;

  public final PhotoView expandedImage;

  public final ImageView zoomInOutImage;

  public FullscreenImageBinding(ConstraintLayout rootView, ImageView crossImage,
      PhotoView expandedImage, ImageView zoomInOutImage) {
    this.rootView = rootView;
    this.crossImage = crossImage;
    this.expandedImage = expandedImage;
    this.zoomInOutImage = zoomInOutImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FullscreenImageBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated on its own and not attached, so the caller must add
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  public static FullscreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation here only builds the tree and attaching is done below by hand, so with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullscreenImageBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cross;
      ImageView crossImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.expanded_imageview;
      PhotoView expandedImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.zoom_in_out;
      ImageView zoomInOutImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomInOutImage == null) {
        break missingId;
      }

      return new FullscreenImageBinding((ConstraintLayout) rootView, crossImage, expandedImage,
          zoomInOutImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
