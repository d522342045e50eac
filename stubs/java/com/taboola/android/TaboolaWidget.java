// Stand-in for the Taboola SDK (not on the class path): a recommendations widget that fetches nothing
// and stays empty; it keeps the placement settings it is given.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TaboolaEventListener;

import java.util.HashMap;
import java.util.Map;

public class TaboolaWidget extends FrameLayout {
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, String> extraProperties = new HashMap<>();
    private boolean interceptScroll;
    private TaboolaEventListener listener;

    public TaboolaWidget(Context context) {
        super(context);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaboolaWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaboolaWidget setPublisher(String publisher) {
        settings.put("publisher", publisher);
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        settings.put("mode", mode);
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        settings.put("placement", placement);
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        settings.put("pageUrl", pageUrl);
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        settings.put("pageType", pageType);
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        settings.put("targetType", targetType);
        return this;
    }

    public void setInterceptScroll(boolean interceptScroll) {
        this.interceptScroll = interceptScroll;
    }

    public void setExtraProperties(Map<String, String> extraProperties) {
        if (extraProperties != null) this.extraProperties.putAll(extraProperties);
    }

    public void setTaboolaEventListener(TaboolaEventListener listener) {
        this.listener = listener;
    }

    /** No content service: the widget stays empty. */
    public void fetchContent() {
        removeAllViews();
    }
}
