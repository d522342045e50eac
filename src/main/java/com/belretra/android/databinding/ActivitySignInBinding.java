/*
 * Gives typed, final access to the views of the activity_sign_in layout: two EditText inputs, two
 * CheckBoxes, a ProgressBar, image views, linear and relative layouts, and Roboto text views. The
 * static inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view tree that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to a deprecated overload that takes one, so every
 * path ends in inflateInternal or the superclass bind. This class is abstract, so any returned
 * object is a subclass whose constructor has filled all the view fields.
 */
package com.belretra.android.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.utility.TextviewRobotoCondensedBold;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

/**
 * Being abstract, instances only come from a subclass that finds the views and passes them to the
 * protected constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySignInBinding extends ViewDataBinding {
    @NonNull

    public final ConstraintLayout bottom;

    public final CheckBox checkBoxNewsletter;

    public final CheckBox checkBoxTCAndPrivacyPolicy;

    public final EditText edittextEmail;

    public final EditText edittextPassword;

    public final RelativeLayout header;

    public final ImageView ivBack;

    public final ImageView ivExit;

    public final LinearLayout layoutTCAndPrivacyPolicy;

    public final LinearLayout llSignInOr;

    public final LinearLayout llSignInWithEmail;

    public final LinearLayout llSignInWithFacebook;

    public final LinearLayout llSignInWithGoogle;

    public final LinearLayout llSignInWithSocialAccount;

    public final ImageView previous;

    public final ProgressBar progressBar;

    public final RelativeLayout relativeLayoutEmail;

    public final RelativeLayout relativeLayoutPassword;

    public final TextView skip;

    public final TextviewRobotoMedium textviewEdittext;

    public final TextviewRobotoMedium textviewForgetPassword;

    public final TextviewRobotoMedium textviewPassword;

    /**
     * tv1 is a TextviewRobotoCondensedBold from the utility package, while the other Roboto text
     * views come from the views package, so both imports are needed.
     */
    public final TextviewRobotoCondensedBold tv1;

    public final TextviewRobotoRegular tv2;

    public final TextviewRobotoMedium tvButtonLogin;

    public final TextviewRobotoMedium tvContinueWithEmailTxt;

    public final TextviewRobotoMedium tvSignInWithFacebook;

    public final TextviewRobotoMedium tvSignInWithGoogle;

    public final TextView tvTCAndPrivacyPolicy;

    public final View view;

    /**
     * The views are matched by position, after the component, the root and the local field count.
     * Several parameters share a type: seven TextviewRobotoMedium, six LinearLayout and three
     * ImageView. Two of the same type passed in swapped order still compile and silently bind the
     * wrong view to a field.
     */
    protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout bottom ,CheckBox checkBoxNewsletter ,CheckBox checkBoxTCAndPrivacyPolicy
        ,EditText edittextEmail ,EditText edittextPassword ,RelativeLayout header ,ImageView ivBack
        ,ImageView ivExit ,LinearLayout layoutTCAndPrivacyPolicy ,LinearLayout llSignInOr
        ,LinearLayout llSignInWithEmail ,LinearLayout llSignInWithFacebook
        ,LinearLayout llSignInWithGoogle ,LinearLayout llSignInWithSocialAccount ,ImageView previous
        ,ProgressBar progressBar ,RelativeLayout relativeLayoutEmail
        ,RelativeLayout relativeLayoutPassword ,TextView skip ,TextviewRobotoMedium textviewEdittext
        ,TextviewRobotoMedium textviewForgetPassword ,TextviewRobotoMedium textviewPassword
        ,TextviewRobotoCondensedBold tv1 ,TextviewRobotoRegular tv2 ,TextviewRobotoMedium tvButtonLogin
        ,TextviewRobotoMedium tvContinueWithEmailTxt ,TextviewRobotoMedium tvSignInWithFacebook
        ,TextviewRobotoMedium tvSignInWithGoogle ,TextView tvTCAndPrivacyPolicy ,View view) {
        // The component and root go to ViewDataBinding before any view field is set; the sign-in
        // Impl passes 0 here because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain assignments with no null checks, so a null argument is stored as it is
        // and stays in the final field.
        this.bottom = bottom;
        this.checkBoxNewsletter = checkBoxNewsletter;
        this.checkBoxTCAndPrivacyPolicy = checkBoxTCAndPrivacyPolicy;
        this.edittextEmail = edittextEmail;
        this.edittextPassword = edittextPassword;
        this.header = header;
        this.ivBack = ivBack;
        this.ivExit = ivExit;
        this.layoutTCAndPrivacyPolicy = layoutTCAndPrivacyPolicy;
        this.llSignInOr = llSignInOr;
        this.llSignInWithEmail = llSignInWithEmail;
        this.llSignInWithFacebook = llSignInWithFacebook;
        this.llSignInWithGoogle = llSignInWithGoogle;
        this.llSignInWithSocialAccount = llSignInWithSocialAccount;
        this.previous = previous;
        this.progressBar = progressBar;
        this.relativeLayoutEmail = relativeLayoutEmail;
        this.relativeLayoutPassword = relativeLayoutPassword;
        this.skip = skip;
        this.textviewEdittext = textviewEdittext;
        this.textviewForgetPassword = textviewForgetPassword;
        this.textviewPassword = textviewPassword;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvButtonLogin = tvButtonLogin;
        this.tvContinueWithEmailTxt = tvContinueWithEmailTxt;
        this.tvSignInWithFacebook = tvSignInWithFacebook;
        this.tvSignInWithGoogle = tvSignInWithGoogle;
        this.tvTCAndPrivacyPolicy = tvTCAndPrivacyPolicy;
        this.view = view;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated tree is added to
     * root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload does the real inflation. inflateInternal inflates R.layout.activity_sign_in
     * and returns the binding typed by the explicit type argument.
     */
    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in,root, attachToRoot, component);
    }

    /**
     * Passes no parent: the path ends with root null and attachToRoot false, so the returned root
     * view is detached and the caller must place it, for example with setContentView.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating, using the default component; the view is
     * expected to be the root of an activity_sign_in tree.
     */
    public static @NonNull ActivitySignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind receives the component first, then the view and the layout id that
        // names which layout the view came from.
        return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
    }
}
