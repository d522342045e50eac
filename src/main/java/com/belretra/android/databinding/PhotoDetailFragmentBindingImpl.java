/*
 * Concrete binding for the photo detail layout, built from a 20-slot array that mapBindings fills
 * by walking the inflated tree. The static tables tell mapBindings which tagged containers hold
 * included ad layouts and which views go in which slot by id. The private constructor hands those
 * slots to the superclass, registers the three ad bindings as children and schedules a first
 * rebind. A long of dirty bits, guarded by synchronizing on this, is set by invalidateAll and the
 * change callbacks and cleared by executeBindings, which then runs the children's bindings.
 */
package com.belretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

public class PhotoDetailFragmentBindingImpl extends PhotoDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count and must equal the count given to mapBindings in the public
        // constructor; slots 0-3 are tagged views, 4-6 the included ad bindings, 7-19 views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Container slot 1 includes ad_layout into slot 4, which becomes adView; likewise slot 2
        // feeds slot 5 (adViewVideo) and slot 3, adViewLayout, feeds slot 6 (adViewBottom).
        sIncludes.setIncludes(1, 
            new String[] {"ad_layout"},
            new int[] {4},
            new int[] {com.belretra.android.R.layout.ad_layout});
        sIncludes.setIncludes(2, 
            new String[] {"ad_layout"},
            new int[] {5},
            new int[] {com.belretra.android.R.layout.ad_layout});
        sIncludes.setIncludes(3, 
            new String[] {"ad_layout"},
            new int[] {6},
            new int[] {com.belretra.android.R.layout.ad_layout});
        // Keys are view ids and values are slot indexes, so the view with id tvTitle lands in slot
        // 12 and reaches the tvTitle field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.articleDetailHeader, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.ivShare, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tvCategory, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.llPhotos, 13);
        sViewsWithIds.put(R.id.videoDisplay, 14);
        sViewsWithIds.put(R.id.tvCategoryVideo, 15);
        sViewsWithIds.put(R.id.tvTitleVideo, 16);
        sViewsWithIds.put(R.id.videoView, 17);
        sViewsWithIds.put(R.id.tvDesc, 18);
        sViewsWithIds.put(R.id.pbLoading, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slots 1 and 2 are the tagged containers around the first two ad includes; they get private
     * fields because the superclass exposes no field for them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public PhotoDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order, so slot 0, the root,
     * becomes llRoot and slot 6 becomes adViewBottom; the count 3 matches localFieldId 0 to 2 in
     * onFieldChange.
     */
    private PhotoDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.belretra.android.databinding.AdLayoutBinding) bindings[4]
            , (com.belretra.android.databinding.AdLayoutBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belretra.android.databinding.AdLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[11]
            , (com.belretra.android.views.TextviewRobotoRegular) bindings[15]
            , (com.belretra.android.views.Textview65md) bindings[18]
            , (com.belretra.android.views.Textview95blk) bindings[12]
            , (com.belretra.android.views.Textview95blk) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.webkit.WebView) bindings[17]
            );
        // Registers each included binding as a child of this one before the first rebind is
        // scheduled.
        setContainedBinding(this.adView);
        setContainedBinding(this.adViewBottom);
        this.adViewLayout.setTag(null);
        setContainedBinding(this.adViewVideo);
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Called last, after every field is assigned, because it touches the child bindings and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: only bit 3, the whole-binding flag, stays set, replacing the
        // all-ones starting value; each child is invalidated on its own next.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        adView.invalidateAll();
        adViewVideo.invalidateAll();
        adViewBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The first positive answer returns without asking the remaining children.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adView.hasPendingBindings()) {
            return true;
        }
        if (adViewVideo.hasPendingBindings()) {
            return true;
        }
        if (adViewBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
        adViewVideo.setLifecycleOwner(lifecycleOwner);
        adViewBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 match the dirty bits 0x1, 0x2 and 0x4 in that order; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.belretra.android.databinding.AdLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAdViewVideo((com.belretra.android.databinding.AdLayoutBinding) object, fieldId);
            case 2 :
                return onChangeAdViewBottom((com.belretra.android.databinding.AdLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeAdView(com.belretra.android.databinding.AdLayoutBinding adView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // OR keeps other pending bits: with 0x8 already set, a change here leaves 0x9, and
                // returning true tells the base class to schedule a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdViewVideo(com.belretra.android.databinding.AdLayoutBinding adViewVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdViewBottom(com.belretra.android.databinding.AdLayoutBinding adViewBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run, so a change arriving meanwhile
        // sets a fresh bit and earns another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(adView);
        executeBindingsOn(adViewVideo);
        executeBindingsOn(adViewBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): adViewVideo
        flag 2 (0x4L): adViewBottom
        flag 3 (0x8L): null
    flag mapping end*/
}
