/*
 * Builds the concrete binding for article_detail_paging_item. mapBindings walks the inflated view
 * tree once and fills a 49-slot array, putting the root at slot 0 and each view listed in
 * sViewsWithIds at its slot; the private constructor then casts those slots into the parent's
 * fields. The layout declares no variables or observable fields, so the rebind cycle only manages
 * a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. Adding a view with an id means adding a slot here, raising the
 * array size and passing the cast slot at the right position in the parent's argument list.
 */
package com.belretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

public class ArticleDetailPagingItemBindingImpl extends ArticleDetailPagingItemBinding {

    /**
     * No other layouts are included, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 48 in layout order, and
     * slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adViewTopSticky, 1);
        sViewsWithIds.put(R.id.TagTopContainer, 2);
        sViewsWithIds.put(R.id.tvSponsored, 3);
        sViewsWithIds.put(R.id.tvCategory, 4);
        sViewsWithIds.put(R.id.tvPremium, 5);
        sViewsWithIds.put(R.id.live, 6);
        sViewsWithIds.put(R.id.liveRipple, 7);
        sViewsWithIds.put(R.id.txt_live, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvDescription, 10);
        sViewsWithIds.put(R.id.tvUpdateText, 11);
        sViewsWithIds.put(R.id.action_button_layout, 12);
        sViewsWithIds.put(R.id.tts_parent_layout, 13);
        sViewsWithIds.put(R.id.ttsImageView, 14);
        sViewsWithIds.put(R.id.ttsTextview, 15);
        sViewsWithIds.put(R.id.bookmark_parent_layout, 16);
        sViewsWithIds.put(R.id.bookmark_child_layout, 17);
        sViewsWithIds.put(R.id.bookmark_icon, 18);
        sViewsWithIds.put(R.id.whatsapp_parent_layout, 19);
        sViewsWithIds.put(R.id.share_all_parent_layout, 20);
        sViewsWithIds.put(R.id.share_all_child_layout, 21);
        sViewsWithIds.put(R.id.image_view_layout, 22);
        sViewsWithIds.put(R.id.image_view, 23);
        sViewsWithIds.put(R.id.image_view_zoom_in, 24);
        sViewsWithIds.put(R.id.image_caption, 25);
        sViewsWithIds.put(R.id.webViewBody, 26);
        sViewsWithIds.put(R.id.webViewLiveBlog, 27);
        sViewsWithIds.put(R.id.continue_reading, 28);
        sViewsWithIds.put(R.id.continue_reading_txt, 29);
        sViewsWithIds.put(R.id.live_blog_shadow, 30);
        sViewsWithIds.put(R.id.premiumBlockerLayout, 31);
        sViewsWithIds.put(R.id.notifierBg, 32);
        sViewsWithIds.put(R.id.evolokTV1, 33);
        sViewsWithIds.put(R.id.evolokTV2, 34);
        sViewsWithIds.put(R.id.loginEvolok, 35);
        sViewsWithIds.put(R.id.evolokTV3, 36);
        sViewsWithIds.put(R.id.bottomlayout, 37);
        sViewsWithIds.put(R.id.evolokTV4, 38);
        sViewsWithIds.put(R.id.tvSignEvolok, 39);
        sViewsWithIds.put(R.id.adViewMidFirst, 40);
        sViewsWithIds.put(R.id.tagLayoutBottom, 41);
        sViewsWithIds.put(R.id.tag_id, 42);
        sViewsWithIds.put(R.id.topicGroup, 43);
        sViewsWithIds.put(R.id.also_read_container, 44);
        sViewsWithIds.put(R.id.also_read, 45);
        sViewsWithIds.put(R.id.also_read_recycler_view, 46);
        sViewsWithIds.put(R.id.linearLayoutNextLine, 47);
        sViewsWithIds.put(R.id.textViewNext, 48);
    }

    /**
     * The 49 passed to mapBindings is the 48 id slots plus the root; a smaller size would leave no
     * room for the highest slot.
     */
    public ArticleDetailPagingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ArticleDetailPagingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot whose id matches the parent parameter at that position; for
        // example, the first parameter, TagTopContainer, takes slot 2 because sViewsWithIds maps
        // R.id.TagTopContainer to 2. A view of another class at that id makes the cast throw
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.gms.ads.AdView) bindings[40]
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[33]
            , (com.belretra.android.utility.TextviewPTSerifRegular) bindings[34]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[36]
            , (com.belretra.android.utility.TextViewArialMt) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[48]
            , (com.google.android.material.chip.ChipGroup) bindings[43]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[4]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[10]
            , (com.belretra.android.utility.TextviewRobotoCondensedBold) bindings[5]
            , (com.belretra.android.utility.TextViewArialMtBold) bindings[39]
            , (com.belretra.android.views.TextviewRobotoMedium) bindings[3]
            , (com.belretra.android.views.TextviewEkmukta) bindings[9]
            , (com.belretra.android.views.TextviewRobotoCondensed) bindings[11]
            , (com.belretra.android.utility.TextviewRobotoCondensedBold) bindings[8]
            , (com.belretra.android.kotlin.articleDetailPage.view.RecyclerItemWebView) bindings[26]
            , (com.belretra.android.kotlin.articleDetailPage.view.RecyclerItemWebView) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clears the root's own tag before setRootTag stores this binding on it, so a later lookup
        // of the binding for the root view finds this instance.
        this.itemsContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings on the UI thread instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run, since the field starts with every
        // bit set and invalidateAll sets bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist in this layout, so any id is reported as set while nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable change reaches this method, and returning false
        // requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flags under the same lock as invalidateAll ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
