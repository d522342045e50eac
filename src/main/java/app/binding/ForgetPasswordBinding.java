/*
 * Turns the activity_forget_password layout into one object with a typed public field for each
 * required child view. Both inflate methods build the view tree and hand its root to bind, which
 * can also take a root inflated elsewhere; bind finds every child by ID, casts it and passes all
 * of them to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

import androidx.viewbinding.ViewBindings;

public final class ForgetPasswordBinding {
  private final RelativeLayout rootView;

  public final EditText edittextEmail;

  public final RelativeLayout header;

  public final ImageView ivBack;

  public final View line;

  public final ProgressBar progressBar;

  public final RelativeLayout relativeLayoutEmail;

  public final TextviewRobotoMedium textviewEmail;

  public final TextView tv1;

  public final TextviewRobotoMedium tvGetOtp;

  public final TextviewRobotoRegular tvTitleMessage;

  /**
   * Stores the views with no null checks; instances from bind are complete because bind calls this
   * only after every lookup found its view.
   */
  public ForgetPasswordBinding(RelativeLayout rootView,
      EditText edittextEmail, RelativeLayout header, ImageView ivBack,
      View line, ProgressBar progressBar,
      RelativeLayout relativeLayoutEmail, TextviewRobotoMedium textviewEmail,
      TextView tv1, TextviewRobotoMedium tvGetOtp,
      TextviewRobotoRegular tvTitleMessage) {
    this.rootView = rootView;
    this.edittextEmail = edittextEmail;
    this.header = header;
    this.ivBack = ivBack;
    this.line = line;
    this.progressBar = progressBar;
    this.relativeLayoutEmail = relativeLayoutEmail;
    this.textviewEmail = textviewEmail;
    this.tv1 = tv1;
    this.tvGetOtp = tvGetOtp;
    this.tvTitleMessage = tvTitleMessage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
    // With no parent the new root is left detached and gets no layout params from a parent; the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  public static ForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root, not parent,
    // which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgetPasswordBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.edittext_email;
      EditText edittextEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextEmail == null) {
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

      id = R.id.line;
      // No cast, so any view with this ID is accepted; the other lookups throw ClassCastException,
      // not the missing-view exception, when the view has another type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_layout_email;
      RelativeLayout relativeLayoutEmail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textview_email;
      TextviewRobotoMedium textviewEmail = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
      if (textviewEmail == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_get_otp;
      TextviewRobotoMedium tvGetOtp = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
      if (tvGetOtp == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      TextviewRobotoRegular tvTitleMessage = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails here.
      return new ForgetPasswordBinding((RelativeLayout) rootView, edittextEmail, header, ivBack,
          line, progressBar, relativeLayoutEmail, textviewEmail, tv1, tvGetOtp, tvTitleMessage);
    }
    // Reached only by a break, with id holding the ID that returned null; if header and tv1 are
    // both missing, header is named since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
