/*
 * Holds a patch rectangle and a patch view size in static fields behind a single INSTANCE. Every
 * caller going through Clip.INSTANCE therefore sees the same last-set values, which are null until
 * set.
 */
package com.android.viewerlib.clips;

import android.graphics.Point;
import android.graphics.Rect;

public final class Clip {

    private static Rect patchArea;
    private static Point mPatchViewSize;
    public static final Clip INSTANCE = new Clip();

    public final Rect getPatchArea() {
        return patchArea;
    }

    public final void setPatchArea(Rect patchArea) {
        Clip.patchArea = patchArea;
    }

    public final Point getMPatchViewSize() {
        return mPatchViewSize;
    }

    public final void setMPatchViewSize(Point mPatchViewSize) {
        Clip.mPatchViewSize = mPatchViewSize;
    }


    private Clip() {

    }

}
