/*
 * Declares typed references to the views of the fragment_webview layout and the factories that
 * inflate or bind it. The inflate overloads chain down to inflateInternal with
 * R.layout.fragment_webview, using the default binding component when none is given. bind attaches
 * to a view that already exists. The protected constructor receives the found views from a
 * subclass and stores them in final fields.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout articleDetailHeader;
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Typed as CustomWebViewFragment, so the view in the subclass's webview slot must be of that
     * class, or the cast fails during construction.
     */
    @NonNull
    public final CustomWebViewFragment webview;

    /**
     * The subclass supplies each view already cast, and the base records the observable field
     * count before the fields are stored.
     */
    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout articleDetailHeader, ImageView ivBack, View line, ProgressBar progressBar,
            CustomWebViewFragment webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleDetailHeader = articleDetailHeader;
        this.ivBack = ivBack;
        this.line = line;
        this.progressBar = progressBar;
        this.webview = webview;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Most inflate forms end here or in the next method, where inflateInternal inflates
     * fragment_webview and creates its binding with the given component.
     */
    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
    }

    /**
     * The view must come from fragment_webview, because the result is cast to this type.
     */
    public static FragmentWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
    }
}
