/*
 * Container that zooms and pans its children as a group by transforming the canvas in
 * dispatchDraw. The scale detector keeps mScale from 1 to 4, and one-finger drags set the offsets
 * mTx and mTy. Both are bounded by clamp after each change. Once zoomed, or while several fingers
 * are down, onInterceptTouchEvent takes the gesture from the children and the parent, so a pager
 * above does not turn the page.
 */
package com.android.viewerlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.android.viewerlib.general.MUPdfView;

/** Pinch-zoom and pan container of one SD page (its chunk images). */
public class ZoomView extends FrameLayout {
    private final MUPdfView mPdfView;
    private final int mPage;
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f, mTx, mTy, mLastX, mLastY;

    public ZoomView(Context context, MUPdfView pdfView, int page) {
        super(context);
        mPdfView = pdfView;
        mPage = page;
        setWillNotDraw(false);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps and redraws after every pinch step, so zooming out also pulls the offsets
                // back into range.
                mScale = Math.max(1f, Math.min(mScale * d.getScaleFactor(), 4f));
                clamp();
                invalidate();
                return true;
            }
        });
    }

    public float getZoom() {
        return mScale;
    }

    private void clamp() {
        // Scaled content is width*scale wide, so the offset runs from -(width*(scale-1)) to 0.
        // E.g. width 1000 at scale 2 allows -1000..0, keeping the page edges inside the view.
        float maxX = getWidth() * (mScale - 1), maxY = getHeight() * (mScale - 1);
        mTx = Math.min(0, Math.max(-maxX, mTx));
        mTy = Math.min(0, Math.max(-maxY, mTy));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While zoomed the page pans instead of the pager turning.
        if (mScale > 1f || ev.getPointerCount() > 1) {
            // Stops ancestors from intercepting later events of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    mTx += ev.getX() - mLastX;
                    mTy += ev.getY() - mLastY;
                    clamp();
                    invalidate();
                }
                // Anchors update on every move, even when no pan happens, so a pan after a pinch
                // starts from the current finger position.
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translating then scaling draws a child point p at p*scale + t; only drawing changes, and
        // the children's hit areas stay unscaled.
        canvas.translate(mTx, mTy);
        canvas.scale(mScale, mScale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
