/*
 * Connects the sign-in screen's inflated layout to typed references for each of its 33 named child
 * views. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the layout's root to bind. bind looks up each required id under that root in a fixed
 * order and casts each result to its field's class. It then either builds the holder through the
 * constructor or throws a NullPointerException naming the first id it could not find. Each holder
 * keeps one final reference per view plus the root, and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoCondensedBold;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

/**
 * View binding for {@link R.layout#activity_sign_in}.
 */
public final class ActivitySignInBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root it is given to that class. getRoot
     * returns exactly this reference.
     */
    public final ConstraintLayout rootView;

    /**
     * One final field per required id. When the holder is built through bind, none of these is
     * null, because bind throws before construction if any lookup fails. The public constructor
     * does no null checks, so a caller that constructs the holder directly must keep that rule
     * itself.
     */
    public final CheckBox checkBoxNewsletter;
    public final CheckBox checkBoxTermsAndPrivacyPolicy;
    /**
     * These three are held as plain View, so bind does no cast on them and accepts a view of any
     * class with those ids.
     */
    public final View dot1;
    public final View dot3;
    public final View dot2;
    public final EditText edittextEmail;
    public final EditText edittextPassword;
    public final RelativeLayout header;
    public final ImageView ivBack;
    public final ImageView ivExit;
    public final ImageView ivPrevious;
    public final ConstraintLayout layoutBottom;
    public final LinearLayout layoutTermsAndPrivacyPolicy;
    public final LinearLayout llSignInOr;
    public final LinearLayout llSignInWithEmail;
    public final LinearLayout llSignInWithFacebook;
    public final LinearLayout llSignInWithGoogle;
    public final LinearLayout llSignInWithSocialAccount;
    public final ProgressBar progressBar;
    public final RelativeLayout relativeLayoutEmail;
    public final RelativeLayout relativeLayoutPassword;
    /**
     * These fields use the project's own text view classes. bind casts to those exact types, so
     * changing a widget's class in the layout without changing the field type ends in a
     * ClassCastException when bind runs.
     */
    public final TextviewRobotoMedium textviewEdittext;
    public final TextviewRobotoMedium textviewForgetPassword;
    public final TextviewRobotoMedium textviewPassword;
    public final TextviewRobotoCondensedBold tv1;
    public final TextviewRobotoRegular tv2;
    public final TextviewRobotoMedium tvButtonLogin;
    public final TextviewRobotoMedium tvContinueWithEmailTxt;
    public final TextviewRobotoMedium tvSignInWithFacebook;
    public final TextviewRobotoMedium tvSignInWithGoogle;
    /**
     * Declared as the framework TextView, so any TextView subclass in the layout passes the cast.
     */
    public final TextView tvSkip;
    public final TextView tvTAndCPrivacyPolicy;
    /**
     * Held as a plain View, like the dots, so bind needs no cast for it.
     */
    public final View view;

    /**
     * Arguments are positional and many share a type, such as the five sign-in LinearLayouts or
     * the TextviewRobotoMedium labels. Swapping two arguments of the same type still compiles but
     * wires each field to the wrong view, so this order must match the call at the end of bind.
     */
    public ActivitySignInBinding(
            ConstraintLayout rootView,
            CheckBox checkBoxNewsletter,
            CheckBox checkBoxTermsAndPrivacyPolicy,
            View dot1,
            View dot2,
            View dot3,
            EditText edittextEmail,
            EditText edittextPassword,
            RelativeLayout header,
            ImageView ivBack,
            ImageView ivExit,
            ImageView ivPrevious,
            ConstraintLayout layoutBottom,
            LinearLayout layoutTermsAndPrivacyPolicy,
            LinearLayout llSignInOr,
            LinearLayout llSignInWithEmail,
            LinearLayout llSignInWithFacebook,
            LinearLayout llSignInWithGoogle,
            LinearLayout llSignInWithSocialAccount,
            ProgressBar progressBar,
            RelativeLayout relativeLayoutEmail,
            RelativeLayout relativeLayoutPassword,
            TextviewRobotoMedium textviewEdittext,
            TextviewRobotoMedium textviewForgetPassword,
            TextviewRobotoMedium textviewPassword,
            TextviewRobotoCondensedBold tv1,
            TextviewRobotoRegular tv2,
            TextviewRobotoMedium tvButtonLogin,
            TextviewRobotoMedium tvContinueWithEmailTxt,
            TextviewRobotoMedium tvSignInWithFacebook,
            TextviewRobotoMedium tvSignInWithGoogle,
            TextView tvSkip,
            TextView tvTAndCPrivacyPolicy,
            View view) {
        this.rootView = rootView;
        this.checkBoxNewsletter = checkBoxNewsletter;
        this.checkBoxTermsAndPrivacyPolicy = checkBoxTermsAndPrivacyPolicy;
        // The field list declares dot3 before dot2, but the parameters and assignments run dot1,
        // dot2, dot3, so each name still receives the view with its own id.
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.edittextEmail = edittextEmail;
        this.edittextPassword = edittextPassword;
        this.header = header;
        this.ivBack = ivBack;
        this.ivExit = ivExit;
        this.ivPrevious = ivPrevious;
        this.layoutBottom = layoutBottom;
        this.layoutTermsAndPrivacyPolicy = layoutTermsAndPrivacyPolicy;
        this.llSignInOr = llSignInOr;
        this.llSignInWithEmail = llSignInWithEmail;
        this.llSignInWithFacebook = llSignInWithFacebook;
        this.llSignInWithGoogle = llSignInWithGoogle;
        this.llSignInWithSocialAccount = llSignInWithSocialAccount;
        this.progressBar = progressBar;
        this.relativeLayoutEmail = relativeLayoutEmail;
        this.relativeLayoutPassword = relativeLayoutPassword;
        this.textviewEdittext = textviewEdittext;
        this.textviewForgetPassword = textviewForgetPassword;
        this.textviewPassword = textviewPassword;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvButtonLogin = tvButtonLogin;
        this.tvContinueWithEmailTxt = tvContinueWithEmailTxt;
        this.tvSignInWithFacebook = tvSignInWithFacebook;
        this.tvSignInWithGoogle = tvSignInWithGoogle;
        this.tvSkip = tvSkip;
        this.tvTAndCPrivacyPolicy = tvTAndCPrivacyPolicy;
        this.view = view;
    }

    /**
     * Returns the same root that was passed to bind, so the holder and the caller work on one
     * shared view tree.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, the inflater has nothing to build layout
     * parameters from, and the root is left for the caller to place.
     */
    public static ActivitySignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    public static ActivitySignInBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With true, the inflater would
        // return the parent instead of the layout's root, and bind would then search from the
        // wrong view. A non-null parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
        if (attachToParent) {
            // Adding after inflation places the root as the parent's last child.
            parent.addView(root);
        }
        // bind runs after any addView, so when attaching was requested the returned holder
        // describes a tree that is already in the parent.
        return bind(root);
    }

    /**
     * Works on any root, including one inflated elsewhere, as long as every id below exists under
     * it and the root itself is a ConstraintLayout. The lookups run in order and stop at the first
     * missing id. Later ids are not looked up at all, so the message reports only the first absent
     * view even when several are missing.
     */
    public static ActivitySignInBinding bind(View rootView) {
        // Holds the id of the lookup in progress. Every break follows an assignment, so after the
        // block this variable is definitely assigned and names the view that was not found.
        int id;
        // A break jumps past the return to the error lines below, while success leaves through the
        // return inside the block. The label shares its name with the String variable further
        // down, which Java allows because labels and variables are separate namespaces.
        missingId:
        {
            id = R.id.checkBox_newsletter;
            // Casting null does not throw, so the null check after the cast is what detects a
            // missing view. The cast itself fails only when a view with this id exists but has a
            // different class.
            CheckBox checkBoxNewsletter = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBoxNewsletter == null) {
                break missingId;
            }

            id = R.id.checkBox_t_c_and_privacy_policy;
            CheckBox checkBoxTermsAndPrivacyPolicy = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTermsAndPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.dot1;
            // No cast here, since the field type is plain View.
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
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

            id = R.id.ivPrevious;
            ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            // A nested ConstraintLayout, separate from the root even though both have the same
            // class.
            ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_t_c_and_privacy_policy;
            LinearLayout layoutTermsAndPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTermsAndPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.llSignInOr;
            LinearLayout llSignInOr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInOr == null) {
                break missingId;
            }

            id = R.id.llSignInWithEmail;
            LinearLayout llSignInWithEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInWithEmail == null) {
                break missingId;
            }

            id = R.id.llSignInWithFacebook;
            LinearLayout llSignInWithFacebook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInWithFacebook == null) {
                break missingId;
            }

            id = R.id.llSignInWithGoogle;
            LinearLayout llSignInWithGoogle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInWithGoogle == null) {
                break missingId;
            }

            id = R.id.llSignInWithSocialAccount;
            LinearLayout llSignInWithSocialAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSignInWithSocialAccount == null) {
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

            id = R.id.relative_layout_password;
            RelativeLayout relativeLayoutPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutPassword == null) {
                break missingId;
            }

            id = R.id.textview_edittext;
            TextviewRobotoMedium textviewEdittext = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewEdittext == null) {
                break missingId;
            }

            id = R.id.textview_forget_password;
            TextviewRobotoMedium textviewForgetPassword = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewForgetPassword == null) {
                break missingId;
            }

            id = R.id.textview_password;
            TextviewRobotoMedium textviewPassword = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (textviewPassword == null) {
                break missingId;
            }

            id = R.id.tv1;
            // tv1 is TextviewRobotoCondensedBold in this layout but a plain TextView in the
            // sign-up binding. Each binding casts to its own layout's type.
            TextviewRobotoCondensedBold tv1 = (TextviewRobotoCondensedBold) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextviewRobotoRegular tv2 = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_button_login;
            TextviewRobotoMedium tvButtonLogin = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvButtonLogin == null) {
                break missingId;
            }

            id = R.id.tvContinueWithEmailTxt;
            TextviewRobotoMedium tvContinueWithEmailTxt = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvContinueWithEmailTxt == null) {
                break missingId;
            }

            id = R.id.tvSignInWithFacebook;
            TextviewRobotoMedium tvSignInWithFacebook = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvSignInWithFacebook == null) {
                break missingId;
            }

            id = R.id.tvSignInWithGoogle;
            TextviewRobotoMedium tvSignInWithGoogle = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
            if (tvSignInWithGoogle == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tv_t_c_and_privacy_policy;
            TextView tvTAndCPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTAndCPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.view;
            // Last of the 33 lookups, so reaching the return below means every required view was
            // found.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup has passed. A root that is not
            // a ConstraintLayout therefore throws ClassCastException, not the missing-view
            // exception.
            return new ActivitySignInBinding((ConstraintLayout) rootView, checkBoxNewsletter,
                    checkBoxTermsAndPrivacyPolicy, dot1, dot2, dot3, edittextEmail, edittextPassword,
                    header, ivBack, ivExit, ivPrevious, layoutBottom, layoutTermsAndPrivacyPolicy,
                    llSignInOr, llSignInWithEmail, llSignInWithFacebook, llSignInWithGoogle,
                    llSignInWithSocialAccount, progressBar, relativeLayoutEmail,
                    relativeLayoutPassword, textviewEdittext, textviewForgetPassword,
                    textviewPassword, tv1, tv2, tvButtonLogin, tvContinueWithEmailTxt,
                    tvSignInWithFacebook, tvSignInWithGoogle, tvSkip, tvTAndCPrivacyPolicy, view);
        }
        // Runs only on failure. It turns the numeric id into its resource name, for example
        // "com.belretra.android:id/tv1", so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though nothing was dereferenced. Its message is the
        // fixed prefix followed by the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
