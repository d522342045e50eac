/*
 * A crop window that the user drags over the picture shown in this view. Layout works out where
 * the scaled picture sits (the bitmap rect) and places the window inside it. Touches move a corner
 * or the whole window, and drawing shades everything outside it. getActualRect maps the window
 * back into the drawable's own pixels. The window's four coordinates live on the static Edge
 * constants, so every CropImageView in the process reads and writes the same window.
 */
package com.android.viewerlib.externalprojects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with a movable crop window over it (after the Edmodo cropper). The clip mode of
 * ImageViewerActivity lays it over the page and reads the chosen area with getActualRect().
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Touch distance in view pixels within which a press grabs a corner.
     */
    private static final float HANDLE_RADIUS = 48f;
    private static final float SNAP_RADIUS = 6f;

    private final Paint mBorderPaint = new Paint();
    private final Paint mShadePaint = new Paint();
    private final Rect mBitmapRect = new Rect();
    /**
     * The handle picked on ACTION_DOWN; it stays set until UP or CANCEL, and MOVE events are
     * ignored while it is null.
     */
    private HandleHelper mPressedHandle;
    private boolean mInitialised;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3f);
        mShadePaint.setColor(0x88000000);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The old rect is copied before it is recomputed so the two can be compared. A relayout
        // that moves or rescales the picture puts the window back to its default, discarding any
        // user drag.
        Rect oldBitmapRect = new Rect(mBitmapRect);
        computeBitmapRect();
        if (!mInitialised || changed || !oldBitmapRect.equals(mBitmapRect)) initCropWindow();
    }

    private void computeBitmapRect() {
        Drawable d = getDrawable();
        // With no drawable, or one without a size, the whole view counts as the picture.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mBitmapRect.set(0, 0, getWidth(), getHeight());
            return;
        }
        // Android's matrix keeps x scale at index 0, x translation at 2, y scale at 4 and y
        // translation at 5. For example, a 1000x500 drawable fit into a 500x500 view has scale 0.5
        // and y offset 125, giving the rect (0,125,500,375).
        float[] m = new float[9];
        getImageMatrix().getValues(m);
        int l = (int) m[2], t = (int) m[5];
        mBitmapRect.set(l, t, l + Math.round(d.getIntrinsicWidth() * m[0]), t + Math.round(d.getIntrinsicHeight() * m[4]));
    }

    private void initCropWindow() {
        // The window starts inset by 10% of each side. For the rect (0,125,500,375) that is 50 and
        // 25, giving the window (50,150,450,350).
        float mw = mBitmapRect.width() * 0.1f, mh = mBitmapRect.height() * 0.1f;
        Edge.LEFT.setCoordinate(mBitmapRect.left + mw);
        Edge.TOP.setCoordinate(mBitmapRect.top + mh);
        Edge.RIGHT.setCoordinate(mBitmapRect.right - mw);
        Edge.BOTTOM.setCoordinate(mBitmapRect.bottom - mh);
        mInitialised = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        // The top and bottom bands span the full width, and the side bands only span from t to b,
        // so no area is shaded twice.
        canvas.drawRect(mBitmapRect.left, mBitmapRect.top, mBitmapRect.right, t, mShadePaint);
        canvas.drawRect(mBitmapRect.left, b, mBitmapRect.right, mBitmapRect.bottom, mShadePaint);
        canvas.drawRect(mBitmapRect.left, t, l, b, mShadePaint);
        canvas.drawRect(r, t, mBitmapRect.right, b, mShadePaint);
        canvas.drawRect(l, t, r, b, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressedHandle = handleAt(x, y);
                // Returning true claims the gesture so the later MOVE events come here. A press
                // outside the window returns false and leaves the gesture to others.
                return mPressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (mPressedHandle == null) return false;
                mPressedHandle.updateCropWindow(x, y, mBitmapRect, SNAP_RADIUS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedHandle == null) return false;
                mPressedHandle = null;
                invalidate();
                return true;
        }
        return false;
    }

    private HandleHelper handleAt(float x, float y) {
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        // Corners are tested before the interior, so a press just inside a corner resizes rather
        // than moves the window.
        if (near(x, y, l, t)) return new CornerHandleHelper(Edge.TOP, Edge.LEFT);
        if (near(x, y, r, t)) return new CornerHandleHelper(Edge.TOP, Edge.RIGHT);
        if (near(x, y, l, b)) return new CornerHandleHelper(Edge.BOTTOM, Edge.LEFT);
        if (near(x, y, r, b)) return new CornerHandleHelper(Edge.BOTTOM, Edge.RIGHT);
        if (x > l && x < r && y > t && y < b) return new CenterHandleHelper();
        return null;
    }

    private static boolean near(float x, float y, float hx, float hy) {
        return Math.hypot(x - hx, y - hy) <= HANDLE_RADIUS;
    }

    /** The crop window in the bitmap's own pixels. */
    public RectF getActualRect() {
        Drawable d = getDrawable();
        float sx = 1f, sy = 1f;
        if (d != null && mBitmapRect.width() > 0 && mBitmapRect.height() > 0) {
            // The scale is drawable pixels per view pixel. In the example above it is 1000/500 = 2
            // on both axes, so the window (50,150,450,350) maps to (100,50,900,450) in bitmap
            // pixels.
            sx = d.getIntrinsicWidth() / (float) mBitmapRect.width();
            sy = d.getIntrinsicHeight() / (float) mBitmapRect.height();
        }
        // Only left and top are clamped at zero; right and bottom are passed through as computed.
        float left = Math.max(0, (Edge.LEFT.getCoordinate() - mBitmapRect.left) * sx);
        float top = Math.max(0, (Edge.TOP.getCoordinate() - mBitmapRect.top) * sy);
        float right = (Edge.RIGHT.getCoordinate() - mBitmapRect.left) * sx;
        float bottom = (Edge.BOTTOM.getCoordinate() - mBitmapRect.top) * sy;
        return new RectF(left, top, right, bottom);
    }

    /** Frees the bitmap shown under the crop window. */
    public void recycleAllBitmap() {
        Drawable d = getDrawable();
        // The drawable is detached before its bitmap is recycled, so the view has nothing left to
        // draw from the recycled bitmap.
        setImageDrawable(null);
        if (d instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) d).getBitmap();
            if (bm != null && !bm.isRecycled()) bm.recycle();
        }
    }
}
