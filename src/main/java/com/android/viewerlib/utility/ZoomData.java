/*
 * Holds one static zoom rectangle (left, top, width and height) that any code can write and read
 * without an instance.
 */
package com.android.viewerlib.utility;

/** Zoom window of the current page (page coordinates), shared between the viewer and its pages. */
public class ZoomData {
    public static float left;
    public static float top;
    public static float width;
    public static float height;
}
