/*
 * Binds the article detail fragment's layout to typed view references. The public constructor
 * walks the inflated hierarchy with mapBindings, which uses sViewsWithIds to put each view that
 * has an id into a fixed array slot. The private constructor then casts those slots into the base
 * class's fields and keeps the root ConstraintLayout itself. There are no variables or observed
 * fields, so the dirty-flag methods only record whether a rebind is pending: construction marks it
 * pending, and executeBindings clears it without changing any view.
 */
package com.belretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretra.android.R;

public class FragmentSingleArticleDetailBindingImpl extends FragmentSingleArticleDetailBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null here and maps only the ids
     * listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so ids
     * start at 1. The private constructor reads these same slot numbers, so a changed number here
     * must be changed there too, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.ivAppHeader, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.itemsContainer, 5);
        sViewsWithIds.put(R.id.adViewTopSticky, 6);
        sViewsWithIds.put(R.id.TagTopContainer, 7);
        sViewsWithIds.put(R.id.tvSponsored, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
        sViewsWithIds.put(R.id.tvPremium, 10);
        sViewsWithIds.put(R.id.live, 11);
        sViewsWithIds.put(R.id.liveRipple, 12);
        sViewsWithIds.put(R.id.txt_live, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.tvDescription, 15);
        sViewsWithIds.put(R.id.tvUpdateText, 16);
        sViewsWithIds.put(R.id.action_button_layout, 17);
        sViewsWithIds.put(R.id.tts_parent_layout, 18);
        sViewsWithIds.put(R.id.tts_iv, 19);
        sViewsWithIds.put(R.id.tts_tv, 20);
        sViewsWithIds.put(R.id.bookmark_parent_layout, 21);
        sViewsWithIds.put(R.id.bookmark_child_layout, 22);
        sViewsWithIds.put(R.id.bookmark_icon, 23);
        sViewsWithIds.put(R.id.whatsapp_parent_layout, 24);
        sViewsWithIds.put(R.id.share_all_parent_layout, 25);
        sViewsWithIds.put(R.id.share_all_child_layout, 26);
        sViewsWithIds.put(R.id.image_view_layout, 27);
        sViewsWithIds.put(R.id.image_view, 28);
        sViewsWithIds.put(R.id.image_view_zoom_in, 29);
        sViewsWithIds.put(R.id.image_caption, 30);
        sViewsWithIds.put(R.id.webViewBody, 31);
        sViewsWithIds.put(R.id.webViewLiveBlog, 32);
        sViewsWithIds.put(R.id.premiumBlockerLayout, 33);
        sViewsWithIds.put(R.id.notifierBg, 34);
        sViewsWithIds.put(R.id.evolokTV1, 35);
        sViewsWithIds.put(R.id.evolokTV2, 36);
        sViewsWithIds.put(R.id.loginEvolok, 37);
        sViewsWithIds.put(R.id.evolokTV3, 38);
        sViewsWithIds.put(R.id.bottomlayout, 39);
        sViewsWithIds.put(R.id.evolokTV4, 40);
        sViewsWithIds.put(R.id.tvSignEvolok, 41);
        sViewsWithIds.put(R.id.adViewMidFirst, 42);
        sViewsWithIds.put(R.id.tagLayoutBottom, 43);
        sViewsWithIds.put(R.id.tag_id, 44);
        sViewsWithIds.put(R.id.topicGroup, 45);
        sViewsWithIds.put(R.id.bottom_nav, 46);
        sViewsWithIds.put(R.id.progress_bar, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array holds 48 slots because they run from 0 for the root up to 47 for
     * R.id.progress_bar. The count must stay one more than the highest slot in sViewsWithIds.
     */
    public FragmentSingleArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order. The first is
     * bindings[7], the R.id.TagTopContainer view, and the second is bindings[17]. Each cast must
     * match the real view class, or construction throws ClassCastException. The 0 tells the base
     * that no observable fields are watched.
     */
    private FragmentSingleArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.gms.ads.AdView) bindings[42]
            , (com.google.android.gms.ads.AdView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[39]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[35]
            , (com.belretra.android.utility.TextviewPTSerifRegular) bindings[36]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[38]
            , (com.belretra.android.utility.TextViewArialMt) bindings[40]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[45]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[9]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[15]
            , (com.belretra.android.utility.TextviewRobotoCondensedBold) bindings[10]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[41]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[8]
            , (com.belretra.android.views.TextviewEkmukta) bindings[14]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[16]
            , (com.belretra.android.utility.TextviewRobotoCondensedBold) bindings[13]
            , (com.belretra.android.kotlin.articleDetailPage.view.RecyclerItemWebView) bindings[31]
            , (com.belretra.android.kotlin.articleDetailPage.view.RecyclerItemWebView) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
        );
        // Slot 0 is the root layout, kept here because it has no field in the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it, leaving the tag free for other code.
        this.mboundView0.setTag(null);

        // Registers this binding on the root view, so a later bind or DataBindingUtil.getBinding
        // call on that view returns this instance instead of mapping again.
        setRootTag(root);
        // The field initializer sets every bit of mDirtyFlags. This call replaces that with 1 and
        // schedules the first pass of executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag this binding uses. Setting it and calling requestRebind has the base
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. After construction or invalidateAll the flags are
     * 1, so this stays true until executeBindings resets them to 0. The read happens under the
     * same lock as the writes.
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
     * The binding holds no variables, so the value is discarded and true is returned for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a rebind only resets the flags to 0, which makes
     * hasPendingBindings return false.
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
