/*
 * Exposes the views of the activity_sign_up layout as final, typed fields: seven EditText inputs,
 * among them etOtpDigit1 to etOtpDigit4, plus a ProgressBar, image views, linear and relative
 * layouts, and Roboto text views. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with R.layout.activity_sign_up, and the bind overloads attach to
 * a tree that already exists. Each overload without a component argument delegates to a deprecated
 * one with DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or the
 * superclass bind.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

/**
 * Being abstract, instances come only from a subclass that passes the looked-up views to the
 * protected constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySignUpBinding extends ViewDataBinding {
    @NonNull

    public final EditText edittextConfirmPassword;

    public final EditText edittextEmail;

    public final EditText edittextPassword;

    /**
     * The four OTP digit inputs are separate fields rather than an array, so code that walks them
     * must name all four in order.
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
     * Here tv1 is a plain TextView, while in the sign-in binding tv1 is a
     * TextviewRobotoCondensedBold; code shared by both screens can only rely on TextView methods.
     */
    public final TextView tv1;

    public final TextviewRobotoRegular tv2;

    public final TextviewRobotoMedium tvButtonContinue;

    public final TextviewRobotoMedium tvButtonLogin;

    public final TextviewRobotoMedium tvOtpError;

    public final TextviewRobotoMedium tvRegenerate;

    public final View view;

    /**
     * Matched by position after the component, root and local field count. The parameters include
     * seven EditText and seven TextviewRobotoMedium, so swapping two of the same type compiles and
     * silently binds the wrong view.
     */
    protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EditText edittextConfirmPassword ,EditText edittextEmail ,EditText edittextPassword
        ,EditText etOtpDigit1 ,EditText etOtpDigit2 ,EditText etOtpDigit3 ,EditText etOtpDigit4
        ,RelativeLayout header ,ImageView ivBack ,ImageView ivExit ,LinearLayout linearLayoutOtp
        ,LinearLayout llSignInWithEmail ,ProgressBar progressBar
        ,RelativeLayout relativeLayoutConfirmPassword ,RelativeLayout relativeLayoutEmail
        ,RelativeLayout relativeLayoutPassword ,TextviewRobotoMedium textviewConfirmPassword
        ,TextviewRobotoMedium textviewEmail ,TextviewRobotoMedium textviewPassword ,TextView tv1
        ,TextviewRobotoRegular tv2 ,TextviewRobotoMedium tvButtonContinue
        ,TextviewRobotoMedium tvButtonLogin ,TextviewRobotoMedium tvOtpError
        ,TextviewRobotoMedium tvRegenerate ,View view) {
        // ViewDataBinding receives the component and root first; the sign-up Impl passes 0 as the
        // local field count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored without a null check, so a null view stays null in its final
        // field.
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
     * Uses the default component. With attachToRoot true, the tree is added to root; otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload does the real inflation, with inflateInternal producing the binding for
     * R.layout.activity_sign_up.
     */
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up,root, attachToRoot, component);
    }

    /**
     * Ends with root null and attachToRoot false, so the caller must attach the returned root view
     * itself.
     */
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
    }

    /**
     * Binds to an existing view with the default component instead of inflating a new one.
     */
    public static @NonNull ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and the layout id to the superclass bind, then casts the
        // result to this type.
        return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
    }
}
