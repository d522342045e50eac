package com.android.viewerlib.externalprojects;

import android.graphics.Rect;

/**
 * The four edges of the crop window (after the Edmodo cropper's Edge): each holds one coordinate
 * in view pixels.
 */
enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** Smallest side of the crop window in pixels. */
    static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    void setCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    float getCoordinate() {
        return mCoordinate;
    }

    void offset(float distance) {
        mCoordinate += distance;
    }

    static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }

    /** Moves this edge to the touch point, kept inside the image and away from the opposite edge. */
    void adjustCoordinate(float x, float y, Rect imageRect, float imageSnapRadius, float aspectRatio) {
        switch (this) {
            case LEFT:
                mCoordinate = Math.max(imageRect.left, Math.min(x, RIGHT.getCoordinate() - MIN_CROP_LENGTH_PX));
                if (mCoordinate - imageRect.left < imageSnapRadius) mCoordinate = imageRect.left;
                break;
            case TOP:
                mCoordinate = Math.max(imageRect.top, Math.min(y, BOTTOM.getCoordinate() - MIN_CROP_LENGTH_PX));
                if (mCoordinate - imageRect.top < imageSnapRadius) mCoordinate = imageRect.top;
                break;
            case RIGHT:
                mCoordinate = Math.min(imageRect.right, Math.max(x, LEFT.getCoordinate() + MIN_CROP_LENGTH_PX));
                if (imageRect.right - mCoordinate < imageSnapRadius) mCoordinate = imageRect.right;
                break;
            case BOTTOM:
                mCoordinate = Math.min(imageRect.bottom, Math.max(y, TOP.getCoordinate() + MIN_CROP_LENGTH_PX));
                if (imageRect.bottom - mCoordinate < imageSnapRadius) mCoordinate = imageRect.bottom;
                break;
        }
    }

    /** Derives this edge from the others so the window keeps aspectRatio (width / height). */
    void adjustCoordinate(float aspectRatio) {
        if (aspectRatio <= 0) return;
        switch (this) {
            case LEFT:
                mCoordinate = RIGHT.getCoordinate() - getHeight() * aspectRatio;
                break;
            case RIGHT:
                mCoordinate = LEFT.getCoordinate() + getHeight() * aspectRatio;
                break;
            case TOP:
                mCoordinate = BOTTOM.getCoordinate() - getWidth() / aspectRatio;
                break;
            case BOTTOM:
                mCoordinate = TOP.getCoordinate() + getWidth() / aspectRatio;
                break;
        }
    }

    boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return mCoordinate - rect.left < margin;
            case TOP:
                return mCoordinate - rect.top < margin;
            case RIGHT:
                return rect.right - mCoordinate < margin;
            default:
                return rect.bottom - mCoordinate < margin;
        }
    }

    /** Moves the edge onto the matching side of rect; returns how far it moved. */
    float snapToRect(Rect imageRect) {
        final float old = mCoordinate;
        switch (this) {
            case LEFT:
                mCoordinate = imageRect.left;
                break;
            case TOP:
                mCoordinate = imageRect.top;
                break;
            case RIGHT:
                mCoordinate = imageRect.right;
                break;
            case BOTTOM:
                mCoordinate = imageRect.bottom;
                break;
        }
        return mCoordinate - old;
    }
}
