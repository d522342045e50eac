/*
 * Carries one patch request between task steps: view size, page rectangle, and bitmap, null until
 * loaded.
 */
package com.android.viewerlib.general;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

class PatchInfo{
	public Point patchViewSize;
	public Rect patchArea;
	public Bitmap bm;

	public PatchInfo(Bitmap b, Point viewSize, Rect area) {
		bm = b;
		patchViewSize = viewSize;
		patchArea = area;
	}
}
