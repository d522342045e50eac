/*
 * Builds the sign-in binding from a root view. A static table gives each view id a slot index,
 * mapBindings fills a 31-slot array by those indexes, and the private constructor casts each slot
 * to the right type and passes it to the ActivitySignInBinding constructor. Slot 0, which the
 * table leaves unused, is read as a ConstraintLayout and kept in mboundView0. One long of dirty
 * flags, guarded by synchronizing on the binding, tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.belretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

/**
 * Adds no public members; all view fields come from ActivitySignInBinding.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding  {

    /**
     * Set to null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; the ids use slots 1 to 30 with no gaps, so
     * slot 0 is left for mboundView0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivExit, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.llSignInWithSocialAccount, 7);
        sViewsWithIds.put(R.id.llSignInWithGoogle, 8);
        sViewsWithIds.put(R.id.tvSignInWithGoogle, 9);
        sViewsWithIds.put(R.id.llSignInWithFacebook, 10);
        sViewsWithIds.put(R.id.tvSignInWithFacebook, 11);
        sViewsWithIds.put(R.id.llSignInOr, 12);
        sViewsWithIds.put(R.id.tvContinueWithEmailTxt, 13);
        sViewsWithIds.put(R.id.llSignInWithEmail, 14);
        sViewsWithIds.put(R.id.relative_layout_email, 15);
        sViewsWithIds.put(R.id.edittext_email, 16);
        sViewsWithIds.put(R.id.textview_edittext, 17);
        sViewsWithIds.put(R.id.relative_layout_password, 18);
        sViewsWithIds.put(R.id.edittext_password, 19);
        sViewsWithIds.put(R.id.textview_password, 20);
        sViewsWithIds.put(R.id.textview_forget_password, 21);
        sViewsWithIds.put(R.id.tv_button_login, 22);
        sViewsWithIds.put(R.id.checkBox_newsletter, 23);
        sViewsWithIds.put(R.id.layout_t_c_and_privacy_policy, 24);
        sViewsWithIds.put(R.id.checkBox_t_c_and_privacy_policy, 25);
        sViewsWithIds.put(R.id.tv_t_c_and_privacy_policy, 26);
        sViewsWithIds.put(R.id.progress_bar, 27);
        // Worked case: R.id.bottom goes to slot 28, and the constructor passes bindings[28] as its
        // first view argument, bottom. Renumbering a slot here needs the same change in the
        // matching cast.
        sViewsWithIds.put(R.id.bottom, 28);
        sViewsWithIds.put(R.id.skip, 29);
        sViewsWithIds.put(R.id.previous, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size, the highest slot (30) plus one. A view given slot 31 would need
        // this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so the bindings array can only come from mapBindings through the public
     * constructor.
     */
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The casts follow the parent's
        // parameter order, not slot order, so bindings[28] comes first because bottom is the first
        // parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[17]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[21]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[20]
            , (com.belretra.android.utility.TextviewRobotoCondensedBold) bindings[5]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[6]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[22]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[13]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[11]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups for that view can find it.
        setRootTag(root);
        // Runs last so that every field is set before a rebind can be scheduled; it also replaces
        // the all-bits-set initial flag value with 1.
        invalidateAll();
    }

    /**
     * Sets the flags under the lock, then calls requestRebind outside it, so scheduling never runs
     * while this binding's monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set: from construction until executeBindings runs,
     * and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing, and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only resets the flags to 0, which ends the pending state that hasPendingBindings reports;
     * there are no bound values to push to any view.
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
