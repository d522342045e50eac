/*
 * Declares the typed view references for the squad layout and the static factories that produce
 * them. Every inflate overload ends in inflateInternal with R.layout.fragment_squad. The shorter
 * forms fill in the default binding component, and the single-argument form also passes a null
 * parent with no attachment. The bind methods wrap a view that is already inflated. A subclass
 * supplies the views through the protected constructor, which stores them in final fields after
 * handing the observable field count to ViewDataBinding.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

public abstract class FragmentSquadBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout squadHeader;
    @NonNull
    public final RecyclerView squadRecycler;
    @NonNull
    public final LinearLayout squadTeamAContainer;
    @NonNull
    public final TextView squadTeamAName;
    @NonNull
    public final LinearLayout squadTeamBContainer;
    @NonNull
    public final TextView squadTeamBName;

    /**
     * The subclass passes views that are already found and cast. Because the fields are final,
     * each reference is fixed for the life of the binding.
     */
    protected FragmentSquadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout squadHeader, RecyclerView squadRecycler, LinearLayout squadTeamAContainer,
            TextView squadTeamAName, LinearLayout squadTeamBContainer, TextView squadTeamBName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.squadHeader = squadHeader;
        this.squadRecycler = squadRecycler;
        this.squadTeamAContainer = squadTeamAContainer;
        this.squadTeamAName = squadTeamAName;
        this.squadTeamBContainer = squadTeamBContainer;
        this.squadTeamBName = squadTeamBName;
    }

    /**
     * Inflates with no parent container, so the layout's root gets no layout params from a parent
     * and the caller must attach it.
     */
    @NonNull
    public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. The binding is returned in
     * either case.
     */
    @NonNull
    public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSquadBinding>inflateInternal(inflater, R.layout.fragment_squad, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSquadBinding>inflateInternal(inflater, R.layout.fragment_squad, null, false, component);
    }

    /**
     * Uses the default component. The view must have been inflated from fragment_squad, because
     * the result is cast to FragmentSquadBinding.
     */
    public static FragmentSquadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up or creates the binding for the view under R.layout.fragment_squad, then casts it to
     * this type.
     */
    @Deprecated
    public static FragmentSquadBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSquadBinding)bind(component, view, R.layout.fragment_squad);
    }
}
