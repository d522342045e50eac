/*
 * Text view that applies the OPENSANS_BOLD.TTF asset from every constructor, for both code and XML
 * creation. It reads the font through TypefaceHelper in the same package, which keeps one cached
 * Typeface per file name.
 */
package com.belretra.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOpenSansBold extends AppCompatTextView {
    public TextViewOpenSansBold(Context context) {
        super(context);
        style(context);
    }

    public TextViewOpenSansBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextViewOpenSansBold(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "OPENSANS_BOLD.TTF"));
    }


}
