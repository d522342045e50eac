/*
 * Holds typed references to the five views of the activity_summit_epeper layout: two ImageViews, a
 * ProgressBar, a ConstraintLayout and a WebView. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated tree. Overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take one.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

/**
 * Abstract, so only a subclass supplying the five views can be created.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySummitEpeperBinding extends ViewDataBinding {
    @NonNull

    public final ImageView backButton;

    public final ImageView ivAppHeader;

    public final ProgressBar progressBar;

    public final ConstraintLayout toolbar;

    public final WebView webView;

    /**
     * Takes five positional views after the component, root and field count. backButton and
     * ivAppHeader are both ImageView, so a caller that swaps them still compiles.
     */
    protected ActivitySummitEpeperBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView backButton ,ImageView ivAppHeader ,ProgressBar progressBar
        ,ConstraintLayout toolbar ,WebView webView) {
        // The views are stored after ViewDataBinding has taken the component and root, with no
        // null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.ivAppHeader = ivAppHeader;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Uses the default component; attachToRoot decides whether the tree is added to root or root
     * only supplies layout parameters.
     */
    @NonNull
    public static ActivitySummitEpeperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySummitEpeperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload does the real inflation of R.layout.activity_summit_epeper.
        return ViewDataBinding.<ActivitySummitEpeperBinding>inflateInternal(inflater, R.layout.activity_summit_epeper,root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySummitEpeperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the path passes a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySummitEpeperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySummitEpeperBinding>inflateInternal(inflater, R.layout.activity_summit_epeper, null, false, component);
    }

    /**
     * Wraps an existing view tree with the default component instead of inflating.
     */
    public static @NonNull ActivitySummitEpeperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySummitEpeperBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the superclass bind for R.layout.activity_summit_epeper to this
        // type.
        return (ActivitySummitEpeperBinding)bind(component, view, R.layout.activity_summit_epeper);
    }
}
