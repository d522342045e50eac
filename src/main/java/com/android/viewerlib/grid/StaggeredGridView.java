/*
 * Keeps a GridView's column count in step with the screen orientation. The two setters store one
 * count per orientation. Every setter, the constructor and each configuration change then call
 * applyColumns, which reads the current orientation from the resources and applies the matching
 * count.
 */
package com.android.viewerlib.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid of clip tiles whose column count depends on the orientation. */
public class StaggeredGridView extends GridView {
    private int mColumnsLandscape = 3;
    private int mColumnsPortrait = 2;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColumns();
    }

    public void setColumnCountLandscape(int count) {
        // Counts below 1 are raised to 1, so setNumColumns always gets a positive value; for
        // example, 0 or -2 becomes 1.
        mColumnsLandscape = Math.max(1, count);
        applyColumns();
    }

    public void setColumnCountPortrait(int count) {
        mColumnsPortrait = Math.max(1, count);
        applyColumns();
    }

    private void applyColumns() {
        // Any orientation other than landscape, including an undefined one, uses the portrait
        // count.
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setNumColumns(land ? mColumnsLandscape : mColumnsPortrait);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyColumns();
    }
}
