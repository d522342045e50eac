/*
 * Gives typed access to the views of the dialog_fragment_bottom_login layout, whose root is a
 * ConstraintLayout. inflate creates the tree without attaching it, optionally adds it to parent,
 * then calls bind. bind resolves eight children by id in a fixed order and returns a binding only
 * when every one is present; otherwise it throws, naming the first absent id. Fields are final and
 * set once, so a binding refers to the same view objects for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

public final class BottomLoginDialogBinding {
  /**
   * Same object that getRoot returns; it is typed as ConstraintLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout dismissLayout;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final RelativeLayout enableButtonLayout;

  @NonNull
  public final ImageView ivBookmarkIcon;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  public BottomLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout dismissLayout,
      @NonNull Button enableButton, @NonNull RelativeLayout enableButtonLayout,
      @NonNull ImageView ivBookmarkIcon, @NonNull ImageView ivCancel,
      @NonNull TextView tvDescription, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dismissLayout = dismissLayout;
    this.enableButton = enableButton;
    this.enableButtonLayout = enableButtonLayout;
    this.ivBookmarkIcon = ivBookmarkIcon;
    this.ivCancel = ivCancel;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id already
    // set to the view that was not found.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dismiss_layout;
      RelativeLayout dismissLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.enable_button;
      // The cast assumes the view with this id is a Button. A different widget type fails with
      // ClassCastException rather than with the missing-view exception below.
      Button enableButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.enable_button_layout;
      RelativeLayout enableButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (enableButtonLayout == null) {
        break missingId;
      }

      id = R.id.iv_bookmark_icon;
      ImageView ivBookmarkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkIcon == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new BottomLoginDialogBinding((ConstraintLayout) rootView, contentLayout, dismissLayout,
          enableButton, enableButtonLayout, ivBookmarkIcon, ivCancel, tvDescription, tvHeader);
    }
    // Example: if iv_cancel is absent, the five earlier lookups succeed, id holds R.id.iv_cancel,
    // and the exception message names that entry, as in package:id/iv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
