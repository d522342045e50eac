/*
 * Text view that loads the arialmt.ttf asset in all three constructors, so it gets the same font
 * whether it is created in code or inflated from XML, with or without a style attribute. The
 * Typeface comes from TypefaceHelper's shared cache.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belretra.android.views.TypefaceHelper;

public class TextViewArialMt extends AppCompatTextView {
    public TextViewArialMt(Context context) {
        super(context);
        style(context);
    }

    public TextViewArialMt(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextViewArialMt(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "arialmt.ttf"));
    }


}
