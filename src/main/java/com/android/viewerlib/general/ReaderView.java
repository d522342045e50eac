/*
 * Lays out a single child, the adapter's view at position 0, measured at this view's size times
 * mScale. The child's position is clamped so no gap shows at any edge. A pinch changes mScale and
 * triggers a relayout, and a drag moves the child directly only while zoomed in. Each layout posts
 * onSettle to run after the pass, and each touch down calls onUnsettle first. onSettle, onUnsettle
 * and onNotInUse are empty hooks here.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the page view of its adapter (one page per MUPdfView) scaled to fit, with pinch zoom.
 * When the layout settles after a gesture onSettle(page view) is called (the page then renders
 * its HQ patch); a new gesture calls onUnsettle first. (After MuPDF's ReaderView.)
 */
public class ReaderView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener {
    private Adapter mAdapter;
    private View mChild;
    private float mScale = 1f;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public ReaderView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, this);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The scale stays between 1 and 5. For example, 4 times a pinch factor of 1.5
                // gives 6, which is clamped to 5.
                mScale = Math.max(1f, Math.min(mScale * d.getScaleFactor(), 5f));
                if (mChild instanceof PageView) ((PageView) mChild).setScale(mScale);
                requestLayout();
                return true;
            }
        });
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Dropping the old child makes onLayout fetch the new adapter's view. The old view is told
        // through onNotInUse.
        removeView();
        requestLayout();
    }

    /** Drops the page view (it is told it is no longer in use). */
    public void removeView() {
        if (mChild != null) {
            onNotInUse(mChild);
            removeViewInLayout(mChild);
            mChild = null;
        }
    }

    @Override
    public View getSelectedView() {
        return mChild;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without an adapter, or with an empty one, nothing is added or laid out.
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        if (mChild == null) {
            mChild = mAdapter.getView(0, null, this);
            addViewInLayout(mChild, 0, generateDefaultLayoutParams(), true);
        }
        int w = right - left, h = bottom - top;
        // EXACTLY forces the zoomed size. At scale 2 in a 1080x1920 view, the child is 2160x3840.
        mChild.measure(MeasureSpec.makeMeasureSpec((int) (w * mScale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (h * mScale), MeasureSpec.EXACTLY));
        int cw = mChild.getMeasuredWidth(), ch = mChild.getMeasuredHeight();
        // Clamps the dragged offset to the range w - cw through 0. Worked example: with w 1080 and
        // cw 2160, a left of -1500 becomes -1080 and a left of 50 becomes 0. At scale 1, cw equals
        // w and x is always 0.
        int x = Math.min(0, Math.max(mChild.getLeft(), w - cw));
        int y = Math.min(0, Math.max(mChild.getTop(), h - ch));
        mChild.layout(x, y, x + cw, y + ch);
        // Posted so it runs after this layout pass. The null check covers a child removed before
        // the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (mChild != null) onSettle(mChild);
            }
        });
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mChild != null) onUnsettle(mChild);
        mScaleDetector.onTouchEvent(event);
        // Gestures are withheld while a pinch is in progress, so the page does not pan during
        // scaling.
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        // The layout on release clamps the dragged child back into range and posts onSettle again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) requestLayout();
        return true;
    }

    protected void onSettle(View v) {
    }

    protected void onUnsettle(View v) {
    }

    protected void onNotInUse(View v) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // At scale 1 the child exactly fills the view, so there is nothing to pan. distanceX and
        // distanceY point opposite to the finger's motion, so they are negated.
        if (mChild != null && mScale > 1f) {
            mChild.offsetLeftAndRight((int) -distanceX);
            mChild.offsetTopAndBottom((int) -distanceY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
