/*
 * Maps the squad layout's views onto FragmentSquadBinding's fields and tracks a single
 * pending-rebind flag. The public constructor collects the views into a seven-slot array through
 * mapBindings and sViewsWithIds. The private constructor casts each slot into the base
 * constructor, keeps the root ConstraintLayout, and triggers the first rebind. With no variables
 * or observed fields, executeBindings only clears the flag.
 */
package com.belretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretra.android.R;

public class FragmentSquadBindingImpl extends FragmentSquadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow the ids below, and slot 0 is the root. The private constructor reads the
     * same numbers, so the two must change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.squad_header, 1);
        sViewsWithIds.put(R.id.squad_team_a_container, 2);
        sViewsWithIds.put(R.id.squad_team_a_name, 3);
        sViewsWithIds.put(R.id.squad_team_b_container, 4);
        sViewsWithIds.put(R.id.squad_team_b_name, 5);
        sViewsWithIds.put(R.id.squad_recycler, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSquadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSquadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. The recycler comes from slot 6 but is
        // passed second, right after the header from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, leaving it free for other code.
        this.mboundView0.setTag(null);

        // Registers this binding on the root, so a later bind on that view finds this instance.
        setRootTag(root);
        // Replaces the initial all-bits-set flags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings sets the flags
        // back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from expressions, so executing only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
