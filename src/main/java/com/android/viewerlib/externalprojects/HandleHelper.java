package com.android.viewerlib.externalprojects;

import android.graphics.Rect;

/** Moves the crop window's edges for a touch on one handle (corner or center). */
abstract class HandleHelper {
    private final Edge mHorizontalEdge;
    private final Edge mVerticalEdge;
    private final EdgePair mActiveEdges;

    HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
        mActiveEdges = new EdgePair(mHorizontalEdge, mVerticalEdge);
    }

    /** Free move: each bound edge follows the touch. */
    void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        if (mHorizontalEdge != null) mHorizontalEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1);
        if (mVerticalEdge != null) mVerticalEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1);
    }

    abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius);

    /** The edge pair to move, the one nearer to the touch first. */
    EdgePair getActiveEdges(float x, float y, float targetAspectRatio) {
        if (mHorizontalEdge == null || mVerticalEdge == null) return mActiveEdges;
        float dh = Math.abs(mHorizontalEdge.getCoordinate() - ((mHorizontalEdge == Edge.LEFT || mHorizontalEdge == Edge.RIGHT) ? x : y));
        float dv = Math.abs(mVerticalEdge.getCoordinate() - ((mVerticalEdge == Edge.LEFT || mVerticalEdge == Edge.RIGHT) ? x : y));
        if (dh <= dv) {
            mActiveEdges.primary = mHorizontalEdge;
            mActiveEdges.secondary = mVerticalEdge;
        } else {
            mActiveEdges.primary = mVerticalEdge;
            mActiveEdges.secondary = mHorizontalEdge;
        }
        return mActiveEdges;
    }
}
