/*
 * TabLayout whose tabs can show a small rounded text badge. setBadgeText looks for the badge in
 * the tab's custom view, creating that view on first use, then sets the text and style. Clearing
 * only hides the badge and keeps the custom view. The two colour setters change state shared by
 * all badges and restyle every existing one. styleBadge is the one place that applies that state,
 * so new and old badges look alike.
 */
package com.belretra.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab row whose tabs can carry a small text badge beside their title (e.g. "LIVE" on a top-menu
 * section). A badged tab gets a custom view: the title in android.R.id.text1, which TabLayout keeps
 * filled with the tab's text, and the badge after it. Badge colours apply to every badge.
 */
public class BadgedTabLayout extends TabLayout {

    /**
     * Defaults are opaque red text on opaque white, as ARGB ints.
     */
    private ColorStateList badgeTextColors = ColorStateList.valueOf(0xFFFF0000);
    private ColorStateList badgeBackgroundColors = ColorStateList.valueOf(0xFFFFFFFF);

    public BadgedTabLayout(Context context) {
        super(context);
    }

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts text as badge on the tab at position; an empty or null text removes the badge. */
    public void setBadgeText(int position, String text) {
        Tab tab = getTabAt(position);
        // Positions with no tab are ignored silently.
        if (tab == null) {
            return;
        }
        TextView badge = findBadge(tab);
        if (text == null || text.isEmpty()) {
            if (badge != null) {
                // The badge is hidden, not removed, so a later non-empty text reuses the same
                // view.
                badge.setVisibility(View.GONE);
            }
            return;
        }
        if (badge == null) {
            badge = createBadgeView(tab);
        }
        badge.setText(text);
        badge.setVisibility(View.VISIBLE);
        // Style is applied on every set, so a badge created after a colour change still gets the
        // current colours.
        styleBadge(badge);
    }

    public void setBadgeTextColors(ColorStateList colors) {
        // Null is ignored, and the previous colours stay in place.
        if (colors != null) {
            badgeTextColors = colors;
            restyleBadges();
        }
    }

    public void setBadgeBackgroundColors(ColorStateList colors) {
        if (colors != null) {
            badgeBackgroundColors = colors;
            restyleBadges();
        }
    }

    private void restyleBadges() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            TextView badge = tab != null ? findBadge(tab) : null;
            if (badge != null) {
                styleBadge(badge);
            }
        }
    }

    private TextView findBadge(Tab tab) {
        View custom = tab.getCustomView();
        // A tab with no custom view, or whose custom view lacks R.id.tab_badge, reports no badge.
        // setBadgeText would then replace that custom view with a new one.
        return custom != null ? custom.findViewById(R.id.tab_badge) : null;
    }

    private TextView createBadgeView(Tab tab) {
        Context context = getContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        TextView title = new TextView(context);
        // The id android.R.id.text1 lets TabLayout find this view and keep it filled with the
        // tab's text and state.
        title.setId(android.R.id.text1);
        title.setText(tab.getText());
        // Uses the layout's tab text colours so the title keeps the selected and unselected
        // colours of plain tabs.
        title.setTextColor(getTabTextColors());
        title.setGravity(Gravity.CENTER);
        container.addView(title);

        TextView badge = new TextView(context);
        badge.setId(R.id.tab_badge);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        int padH = dp(4);
        badge.setPadding(padH, dp(1), padH, dp(1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(dp(4));
        container.addView(badge, params);

        // Setting the custom view replaces TabLayout's default title and icon for this tab.
        tab.setCustomView(container);
        return badge;
    }

    private void styleBadge(TextView badge) {
        badge.setTextColor(badgeTextColors);
        GradientDrawable background = new GradientDrawable();
        // 8 dp corners on a badge of 9 sp text plus 1 dp vertical padding give rounded, pill-like
        // ends.
        background.setCornerRadius(dp(8));
        background.setColor(badgeBackgroundColors);
        // A new drawable is made per call, so badges never share background state.
        badge.setBackground(background);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 4 dp at density 2.625 is 10.5, rounded to 11.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
