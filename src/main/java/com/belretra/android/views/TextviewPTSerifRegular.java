package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * TextView that applies PT_Serif_Regular.ttf when inflated from XML; there is only the XML
 * constructor.
 */
public class TextviewPTSerifRegular extends AppCompatTextView {


    public TextviewPTSerifRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "PT_Serif_Regular.ttf");

        this.setTypeface(typeface);
    }
}
