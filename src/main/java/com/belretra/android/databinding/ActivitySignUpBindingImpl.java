/*
 * Creates the sign-up binding by finding views by id. The static table gives each id a slot from 1
 * to 26, mapBindings fills a 27-slot array, and the private constructor casts the slots into the
 * parent's positional parameters. Slot 0 is read as a RelativeLayout and kept privately. Pending
 * work is tracked in one long of dirty flags under the binding's lock: it starts with every bit
 * set, invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0
 * without touching any view.
 */
package com.belretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its array slot; slots 1 to 26 are used, and slot 0 is left for
     * mboundView0.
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
        sViewsWithIds.put(R.id.llSignInWithEmail, 7);
        sViewsWithIds.put(R.id.relative_layout_email, 8);
        sViewsWithIds.put(R.id.edittext_email, 9);
        sViewsWithIds.put(R.id.textview_email, 10);
        sViewsWithIds.put(R.id.linear_layout_otp, 11);
        // Worked case: et_otp_digit_1 goes to slot 12, and the constructor passes bindings[12] as
        // its fourth view argument, etOtpDigit1. Changing the number here needs the same change in
        // that cast.
        sViewsWithIds.put(R.id.et_otp_digit_1, 12);
        sViewsWithIds.put(R.id.et_otp_digit_2, 13);
        sViewsWithIds.put(R.id.et_otp_digit_3, 14);
        sViewsWithIds.put(R.id.et_otp_digit_4, 15);
        sViewsWithIds.put(R.id.tv_otp_error, 16);
        sViewsWithIds.put(R.id.tvRegenerate, 17);
        sViewsWithIds.put(R.id.relative_layout_password, 18);
        sViewsWithIds.put(R.id.edittext_password, 19);
        sViewsWithIds.put(R.id.textview_password, 20);
        sViewsWithIds.put(R.id.relative_layout_confirm_password, 21);
        sViewsWithIds.put(R.id.edittext_confirm_password, 22);
        sViewsWithIds.put(R.id.textview_confirm_password, 23);
        sViewsWithIds.put(R.id.tv_button_continue, 24);
        sViewsWithIds.put(R.id.tv_button_login, 25);
        sViewsWithIds.put(R.id.progress_bar, 26);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, the highest slot (26) plus one; a new slot above 26 needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast is bindings[22] for edittextConfirmPassword, because the parameters
        // follow the parent's field order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[23]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[10]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[6]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[24]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[25]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[16]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[17]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the slot-0 view after mapping has read the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for that view can find it.
        setRootTag(root);
        // Comes after all fields are assigned, so the scheduled rebind never sees an unset view.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock but calls requestRebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, from construction until executeBindings clears it.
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
     * Takes any id and value, keeps nothing, and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Clears the flags so hasPendingBindings returns false; the layout has no bound values, so no
     * view is updated.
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
