/*
 * Layout-inflated text view that switches to the Arial-BoldMT.otf typeface during construction.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class TextViewArialMtBold extends AppCompatTextView {

    public TextViewArialMtBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    /**
     * Sets whatever TypefaceHelper.get returns for that file name; because it is final, subclasses
     * cannot change what the constructor invokes.
     */
    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "Arial-BoldMT.otf");

        this.setTypeface(typeface);
    }
}
