/*
 * Declares typed references to the eight views of home_feed_webview_fragment and the factories
 * that inflate or bind that layout. The references include two header containers of different
 * types, a RelativeLayout and a ConstraintLayout, along with two back ImageViews, a title text
 * view, a divider View, a progress bar and the web view. Every inflate overload ends in
 * inflateInternal with R.layout.home_feed_webview_fragment, using the default binding component
 * when none is passed. A subclass finds and casts the views and hands them to the protected
 * constructor, which stores them in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;
import com.belretra.android.views.TextviewGraphic;

public abstract class HomeFeedWebviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View line;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextviewGraphic tvHeader;
    @NonNull
    public final CustomWebViewFragment webview;
    @NonNull
    public final ImageView webviewBack;
    @NonNull
    public final ConstraintLayout webviewHeader;

    /**
     * Parameters arrive in this fixed order, so a subclass must pass each slot's view in the
     * matching position. For example, webviewHeader is last even though it is not the last slot.
     */
    protected HomeFeedWebviewFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout header, ImageView ivBack, View line,
            ProgressBar progressBar, TextviewGraphic tvHeader, CustomWebViewFragment webview,
            ImageView webviewBack, ConstraintLayout webviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivBack = ivBack;
        this.line = line;
        this.progressBar = progressBar;
        this.tvHeader = tvHeader;
        this.webview = webview;
        this.webviewBack = webviewBack;
        this.webviewHeader = webviewHeader;
    }

    /**
     * Inflates with a null parent and no attachment, so the caller must place the root in a
     * container.
     */
    @NonNull
    public static HomeFeedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root. Either way the binding is
     * returned.
     */
    @NonNull
    public static HomeFeedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates home_feed_webview_fragment and builds the binding with the given
     * component. The two shorter overloads reach this point or the next method.
     */
    @NonNull
    @Deprecated
    public static HomeFeedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeFeedWebviewFragmentBinding>inflateInternal(inflater, R.layout.home_feed_webview_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomeFeedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HomeFeedWebviewFragmentBinding>inflateInternal(inflater, R.layout.home_feed_webview_fragment, null, false, component);
    }

    /**
     * Binds with the default component. The view must come from home_feed_webview_fragment for the
     * cast to this type to hold.
     */
    public static HomeFeedWebviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Finds or creates the binding registered for the view under this layout id, then casts it to
     * HomeFeedWebviewFragmentBinding.
     */
    @Deprecated
    public static HomeFeedWebviewFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HomeFeedWebviewFragmentBinding)bind(component, view, R.layout.home_feed_webview_fragment);
    }
}
