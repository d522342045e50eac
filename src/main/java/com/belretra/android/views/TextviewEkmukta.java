/*
 * Text view for layouts that loads titleFont.ttf through TypefaceHelper in its constructor,
 * matching Textview65md.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class TextviewEkmukta extends AppCompatTextView {
    public TextviewEkmukta(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    /**
     * Callers may invoke it again with another context to reapply the same font file.
     */
    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "titleFont.ttf");

        this.setTypeface(typeface);
    }
}
