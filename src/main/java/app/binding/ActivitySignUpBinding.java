/*
 * Maps the sign-up screen's layout onto typed final references for its 26 child views, including
 * email and password inputs and four inputs named etOtpDigit1 to etOtpDigit4. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, and then calls bind on the
 * layout's own root. bind resolves each child id in a fixed order and casts it to its field's
 * class. It throws a NullPointerException naming the first id it cannot find. Only when all
 * lookups succeed does it cast the root to RelativeLayout and call the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

/**
 * View binding for {@link R.layout#activity_sign_up}.
 */
public final class ActivitySignUpBinding {
    /**
     * Typed RelativeLayout to match the cast in bind. header is also a RelativeLayout, so the
     * constructor cannot tell the two apart by type.
     */
    public final RelativeLayout rootView;

    /**
     * Each field is assigned once in the constructor. Through bind all are non-null, while a
     * direct constructor call stores whatever it is given.
     */
    public final EditText edittextConfirmPassword;
    public final EditText edittextEmail;
    public final EditText edittextPassword;
    /**
     * Four separate fields rather than an array, so code that handles them in sequence must name
     * each one. bind checks them in the order 1 to 4.
     */
    public final EditText etOtpDigit1;
    public final EditText etOtpDigit2;
    public final EditText etOtpDigit3;
    public final EditText etOtpDigit4;
    public final RelativeLayout header;
    public final ImageView ivBack;
    public final ImageView ivExit;
    public final LinearLayout linearLayoutOtp;
    public final LinearLayout llSignInWithEmail;
    public final ProgressBar progressBar;
    public final RelativeLayout relativeLayoutConfirmPassword;
    public final RelativeLayout relativeLayoutEmail;
    public final RelativeLayout relativeLayoutPassword;
    public final TextviewRobotoMedium textviewConfirmPassword;
    public final TextviewRobotoMedium textviewEmail;
    public final TextviewRobotoMedium textviewPassword;
    /**
     * tv1 is a plain TextView here, unlike tv2 and the other labels, which use project text view
     * classes. bind's casts follow these declared types.
     */
    public final TextView tv1;
    public final TextviewRobotoRegular tv2;
    public final TextviewRobotoMedium tvButtonContinue;
    public final TextviewRobotoMedium tvButtonLogin;
    public final TextviewRobotoMedium tvOtpError;
    public final TextviewRobotoMedium tvRegenerate;
    public final View view;

    /**
     * Parameters are positional. The four digit inputs, the password-area RelativeLayouts and the
     * TextviewRobotoMedium labels share types, so reordering any of them still compiles but swaps
     * which view a field holds.
     */
    public ActivitySignUpBinding(
            RelativeLayout rootView,
            EditText edittextConfirmPassword,
            EditText edittextEmail,
            EditText edittextPassword,
            EditText etOtpDigit1,
            EditText etOtpDigit2,
            EditText etOtpDigit3,
            EditText etOtpDigit4,
            RelativeLayout header,
            ImageView ivBack,
            ImageView ivExit,
            LinearLayout linearLayoutOtp,
            LinearLayout llSignInWithEmail,
            ProgressBar progressBar,
            RelativeLayout relativeLayoutConfirmPassword,
            RelativeLayout relativeLayoutEmail,
            RelativeLayout relativeLayoutPassword,
            TextviewRobotoMedium textviewConfirmPassword,
            TextviewRobotoMedium textviewEmail,
            TextviewRobotoMedium textviewPassword,
            TextView tv1,
            TextviewRobotoRegular tv2,
            TextviewRobotoMedium tvButtonContinue,
            TextviewRobotoMedium tvButtonLogin,
            TextviewRobotoMedium tvOtpError,
            TextviewRobotoMedium tvRegenerate,
            View view) {
        this.rootView = rootView;
        this.edittextConfirmPassword = edittextConfirmPassword;
        this.edittextEmail = edittextEmail;
        this.edittextPassword = edittextPassword;
        this.etOtpDigit1 = etOtpDigit1;
        this.etOtpDigit2 = etOtpDigit2;
        this.etOtpDigit3 = etOtpDigit3;
        this.etOtpDigit4 = etOtpDigit4;
        this.header = header;
        this.ivBack = ivBack;
        this.ivExit = ivExit;
        this.linearLayoutOtp = linearLayoutOtp;
        this.llSignInWithEmail = llSignInWithEmail;
        this.progressBar = progressBar;
        this.relativeLayoutConfirmPassword = relativeLayoutConfirmPassword;
        this.relativeLayoutEmail = relativeLayoutEmail;
        this.relativeLayoutPassword = relativeLayoutPassword;
        this.textviewConfirmPassword = textviewConfirmPassword;
        this.textviewEmail = textviewEmail;
        this.textviewPassword = textviewPassword;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvButtonContinue = tvButtonContinue;
        this.tvButtonLogin = tvButtonLogin;
        this.tvOtpError = tvOtpError;
        this.tvRegenerate = tvRegenerate;
        this.view = view;
    }

    /**
     * Returns the root given to bind, and every view reached through the fields lies inside it.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attaching: the root gets no layout parameters from a parent and is left
     * for the caller to place.
     */
    public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, since addView is then called on it.
     */
    public static ActivitySignUpBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Always false here. With true, the inflater would return the parent instead of this
        // layout's root, and bind would then look for the ids starting from the parent.
        View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs once, after any attaching, with the layout's own root.
        return bind(root);
    }

    /**
     * Accepts any view tree that holds these ids and whose root is a RelativeLayout. The first
     * missing id ends the search and is the one reported; ids after it are never looked up.
     */
    public static ActivitySignUpBinding bind(View rootView) {
        // Declared outside the block so the error lines can read the last id tried.
        int id;
        // break missingId skips straight to the error lines, while the success path returns from
        // inside the block.
        missingId:
        {
            id = R.id.edittext_confirm_password;
            // A null result means no view under rootView has this id. Casting null does not throw,
            // so the check after the cast is what detects the absence.
            EditText edittextConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edittextConfirmPassword == null) {
                break missingId;
            }

            id = R.id.edittext_email;
            EditText edittextEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edittextEmail == null) {
                break missingId;
            }

            id = R.id.edittext_password;
            EditText edittextPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edittextPassword == null) {
                break missingId;
            }

            // The digit inputs are looked up one at a time in order, so if several are missing the
            // message names the lowest-numbered one.
            id = R.id.et_otp_digit_1;
            EditText etOtpDigit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etOtpDigit1 == null) {
                break missingId;
            }

            id = R.id.et_otp_digit_2;
            EditText etOtpDigit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etOtpDigit2 == null) {
                break missingId;
            }

            id = R.id.et_otp_digit_3;
            EditText etOtpDigit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etOtpDigit3 == null) {
                break missingId;
            }

            id = R.id.et_otp_digit_4;
            EditText etOtpDigit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etOtpDigit4 == null) {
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

            id = R.id.ivExit;
            ImageView ivExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.linear_layout_otp;
            // Looked up on its own, apart from the digit inputs; bind does not check whether the
            // digits sit inside it.
            LinearLayout linearLayoutOtp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOtp == null) {
                break missingId;
            }

            id = R.id.llSignInWithEmail;
            LinearLayout llSignInWithEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInWithEmail == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relative_layout_confirm_password;
            RelativeLayout relativeLayoutConfirmPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutConfirmPassword == null) {
                break missingId;
            }

            id = R.id.relative_layout_email;
            RelativeLayout relativeLayoutEmail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutEmail == null) {
                break missingId;
            }

            id = R.id.relative_layout_password;
            RelativeLayout relativeLayoutPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutPassword == null) {
                break missingId;
            }

            id = R.id.textview_confirm_password;
            TextviewRobotoMedium textviewConfirmPassword = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewConfirmPassword == null) {
                break missingId;
            }

            id = R.id.textview_email;
            TextviewRobotoMedium textviewEmail = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewEmail == null) {
                break missingId;
            }

            id = R.id.textview_password;
            TextviewRobotoMedium textviewPassword = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewPassword == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextviewRobotoRegular tv2 = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_button_continue;
            TextviewRobotoMedium tvButtonContinue = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvButtonContinue == null) {
                break missingId;
            }

            id = R.id.tv_button_login;
            TextviewRobotoMedium tvButtonLogin = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvButtonLogin == null) {
                break missingId;
            }

            id = R.id.tv_otp_error;
            TextviewRobotoMedium tvOtpError = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvOtpError == null) {
                break missingId;
            }

            id = R.id.tvRegenerate;
            TextviewRobotoMedium tvRegenerate = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvRegenerate == null) {
                break missingId;
            }

            id = R.id.view;
            // Plain View, so no cast is needed.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast happens only after all 26 child lookups pass. A root of another class
            // throws ClassCastException here instead of the missing-view message.
            return new ActivitySignUpBinding((RelativeLayout) rootView, edittextConfirmPassword,
                    edittextEmail, edittextPassword, etOtpDigit1, etOtpDigit2, etOtpDigit3,
                    etOtpDigit4, header, ivBack, ivExit, linearLayoutOtp, llSignInWithEmail,
                    progressBar, relativeLayoutConfirmPassword, relativeLayoutEmail,
                    relativeLayoutPassword, textviewConfirmPassword, textviewEmail,
                    textviewPassword, tv1, tv2, tvButtonContinue, tvButtonLogin, tvOtpError,
                    tvRegenerate, view);
        }
        // Only runs on a missing view. It resolves the id to a name such as
        // "com.belretra.android:id/tv_otp_error" for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces the missing view as a NullPointerException whose message is the fixed prefix
        // plus the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
