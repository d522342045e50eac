package com.android.viewerlib.externalprojects;

import android.graphics.Rect;

/**
 * Helper class to handle touch operation on the CenterHandle for the crop window.
 */
class CenterHandleHelper extends HandleHelper {

    // Constructor //
    CenterHandleHelper() {

        // The center handle moves the whole window, so no single edge is bound to it.
        super(null, null);
    }

    // Package-Private Methods //

    @Override
    void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {

        // Read all edges before moving any, so center and middle come from the unmoved window.
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // Get the offset amount.
        final float center = (left + right) / 2f;
        final float middle = (top + bottom) / 2f;
        // Shifting every edge by the same offset keeps the window's size while centring it on the
        // touch.
        float offsetX = x - center;
        float offsetY = y - middle;

        // Perform the offset on all of the edges.
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // Take action if the window goes out of bounds. Snap the window back into bounds.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            // Snapping one edge returns how far it moved; moving the opposite edge by that amount
            // restores the width.
            offsetX = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offsetX);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            offsetX = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offsetX);
        }

        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            offsetY = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offsetY);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            offsetY = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offsetY);
        }
    }

    // Moving the whole window ignores the aspect ratio.
    @Override
    void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {

        // Aspect ratio is ignored because moving keeps the window's size and shape.
        updateCropWindow(x, y, imageRect, snapRadius);
    }
}
