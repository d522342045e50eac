/*
 * WebView that adds a horizontal scroll check which reports whether the page can move further left
 * or right from its current offset.
 */
package com.android.viewerlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context) {
        super(context);
    }

    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // The range is the largest possible offset: with a scroll range of 1000 and an extent of
        // 400, offsets run 0 to 600. A negative direction means left and any other value means
        // right. At offset 599 the right check returns false, because it needs offset < 599.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0)
            return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
}
