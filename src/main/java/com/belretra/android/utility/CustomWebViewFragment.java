/*
 * A WebView that, while a finger drags across it, asks its ancestor views not to intercept the
 * touch stream, so the page itself gets the scroll gestures; it also keeps a WebViewFragment2
 * reference passed in through setFragment.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.epaper.WebViewFragment2;

public class CustomWebViewFragment extends WebView {

    public CustomWebViewFragment self;
    public WebViewFragment2 fragment;

    public CustomWebViewFragment(Context context) {
        super(context);
        this.self = this;
    }

    public CustomWebViewFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebViewFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The request travels up through every ancestor ViewGroup, and the framework
                // clears it at the next ACTION_DOWN, so it is renewed on each move; the null check
                // covers a view that is not attached to a parent.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(ev);

    }

    public void setFragment(WebViewFragment2 fragment) {
        this.fragment = fragment;
    }
}
