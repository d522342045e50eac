/*
 * Text view inflated from XML that applies the arialmt.ttf typeface while it is being constructed.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class TextViewArialMt extends AppCompatTextView {

    public TextViewArialMt(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }


    /**
     * Final because the constructor calls it; an override would run before subclass fields were
     * set.
     */
    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "arialmt.ttf");

        this.setTypeface(typeface);
    }
}
