/*
 * Concrete settings binding that finds the twenty-five id-bearing views of the layout and passes
 * them to the parent constructor. The public constructor has mapBindings fill a 26-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 25 come from sViewsWithIds. The private
 * constructor casts each slot to the parent's parameter type. No variables or observable fields
 * exist, so binding work is limited to a dirty flag. invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings tests it under the object's lock.
 */
package com.belretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, values are array slots numbered in the order the views are listed
        // here. Adding a view means giving it a new slot and raising the array size passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userLogin, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.userLoggedInVia, 3);
        sViewsWithIds.put(R.id.tvAddToken, 4);
        sViewsWithIds.put(R.id.tv_notification, 5);
        sViewsWithIds.put(R.id.switchOnOff, 6);
        sViewsWithIds.put(R.id.tvFrontpageTopics, 7);
        sViewsWithIds.put(R.id.tvYourCity, 8);
        sViewsWithIds.put(R.id.tv_night_mode, 9);
        sViewsWithIds.put(R.id.switchNightMode, 10);
        sViewsWithIds.put(R.id.tvFont, 11);
        sViewsWithIds.put(R.id.llFontSize, 12);
        sViewsWithIds.put(R.id.tvSmallest, 13);
        sViewsWithIds.put(R.id.tvSmall, 14);
        sViewsWithIds.put(R.id.tvNormal, 15);
        sViewsWithIds.put(R.id.tvBig, 16);
        sViewsWithIds.put(R.id.tvBiggest, 17);
        sViewsWithIds.put(R.id.tvSpeechRate, 18);
        sViewsWithIds.put(R.id.tvRateUs, 19);
        sViewsWithIds.put(R.id.tvContactUs, 20);
        sViewsWithIds.put(R.id.tvAboutUs, 21);
        sViewsWithIds.put(R.id.tvUpdateApp, 22);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 23);
        sViewsWithIds.put(R.id.tvTerms, 24);
        sViewsWithIds.put(R.id.tvAppVersion, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one slot for the root plus the 25 mapped ids. A smaller count would leave ids with
        // no slot to land in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order. For example llFontSize, slot
        // 12, comes first, tvAboutUs, slot 21, fourth, and userName, slot 2, last. The 0 before
        // them is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[6]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[21]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[4]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[25]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[16]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[17]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[20]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[11]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[7]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[9]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[15]
            , (com.belretra.android.views.TextviewGraphic) bindings[5]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[23]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[19]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[14]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[13]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[18]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[24]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[22]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[8]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.belretra.android.views.TextviewGraphic) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so a later bind of the same view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty right away so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned under the lock so hasPendingBindings, which reads under the same lock,
                // sees a consistent value from another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored. Every id, known or not, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library no field change needs a rebind. That always holds here
        // because none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass. After this
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
