/*
 * Image view that scales its picture by pinch and drags it with one finger, both by editing the
 * image matrix. The scale detector sees every touch first, and its listener keeps the running
 * scale in mScale between 1 and 4. onTouchEvent pans only when no pinch is in progress and the
 * image is zoomed in.
 */
package com.android.viewerlib.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view that pinch-zooms (1x to 4x) and pans its image (full-size clip image). */
public class TouchImageView extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mDetector;
    private float mScale = 1f, mLastX, mLastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = d.getScaleFactor();
                // The requested factor is clamped on the total scale, then reduced to the step
                // that just reaches the clamp. E.g. at scale 3.5 with factor 1.5, next is 4 and
                // the applied step is about 1.14.
                float next = Math.max(1f, Math.min(mScale * f, 4f));
                f = next / mScale;
                mScale = next;
                // Matrix mode is needed for setImageMatrix to take effect; the view's earlier
                // scale type is not restored afterwards.
                setScaleType(ScaleType.MATRIX);
                // Starts from the current matrix so each step composes with earlier scales and
                // pans, scaling about the pinch focus point.
                mMatrix.set(getImageMatrix());
                mMatrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When a finger lifts, the remaining pointer becomes the pan anchor so the next move
            // does not jump. Index 1 is used if pointer 0 left, else index 0.
            int i = ev.getActionIndex() == 0 ? 1 : 0;
            mLastX = ev.getX(i);
            mLastY = ev.getY(i);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDetector.isInProgress() && mScale > 1f) {
            mMatrix.set(getImageMatrix());
            mMatrix.postTranslate(ev.getX() - mLastX, ev.getY() - mLastY);
            setImageMatrix(mMatrix);
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        // Always consumes the touch so the rest of the gesture keeps arriving here.
        return true;
    }
}
