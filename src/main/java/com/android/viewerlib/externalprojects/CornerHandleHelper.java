package com.android.viewerlib.externalprojects;

import android.graphics.Rect;

/**
 * Helper class to handle touch operation on the CornerHandle for the crop window.
 */
class CornerHandleHelper extends HandleHelper {

    // Constructor //

    CornerHandleHelper(Edge verticalEdge, Edge horizontalEdge) {

        super(verticalEdge, horizontalEdge);
    }

    // Package-Private Methods //

    @Override
    void updateCropWindow(
            float x,
            float y,
            float targetAspectRatio,
            Rect imageRect,
            float snapRadius) {

        // Get the Edges with an active drag handle.
        final EdgePair activeEdges = getActiveEdges(x, y, targetAspectRatio);
        // The primary edge follows the touch; the secondary is then derived from it to hold the
        // aspect ratio.
        final Edge primaryEdge = activeEdges.primary;
        final Edge secondaryEdge = activeEdges.secondary;
        primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        secondaryEdge.adjustCoordinate(targetAspectRatio);

        // If the crop window is out of bounds take action on the secondary edge.
        if (secondaryEdge.isOutsideMargin(imageRect, snapRadius)) {

            // Snap the secondary edge to the margin.
            secondaryEdge.snapToRect(imageRect);

            // Adjust the primary edge accordingly.
            primaryEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
