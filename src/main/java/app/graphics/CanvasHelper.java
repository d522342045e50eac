/*
 * Passes float bounds and an alpha to Canvas.saveLayerAlpha and returns its save count, which
 * restoreToCount takes later.
 */
package app.graphics;

import android.graphics.Canvas;

public class CanvasHelper {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
