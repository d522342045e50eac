/*
 * Text view set to the OPENSANS_REGULAR.TTF asset in each of its three constructors, so the font
 * holds for views built in code or from layouts. TypefaceHelper supplies the Typeface from its
 * cache after the first load.
 */
package com.belretra.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOpenSansRegular extends AppCompatTextView {
    public TextViewOpenSansRegular(Context context) {
        super(context);
        style(context);
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "OPENSANS_REGULAR.TTF"));
    }


}
