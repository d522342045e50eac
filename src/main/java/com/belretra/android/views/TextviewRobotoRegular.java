/*
 * Text view for XML layouts whose constructor sets the Roboto-Regular.ttf typeface.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class TextviewRobotoRegular extends AppCompatTextView {
    public TextviewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    /**
     * Public and final, so callers can reapply the font but subclasses cannot replace what the
     * constructor runs.
     */
    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "Roboto-Regular.ttf");

        this.setTypeface(typeface);
    }
}
