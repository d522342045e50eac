/*
 * Text view fixed to the PT_Serif_Regular.ttf asset. All three constructors call style after
 * super, so the font is applied however the view is built. TypefaceHelper caches the loaded
 * Typeface for reuse by every instance.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belretra.android.views.TypefaceHelper;

public class TextviewPTSerifRegular extends AppCompatTextView {
    public TextviewPTSerifRegular(Context context) {
        super(context);
        style(context);
    }

    public TextviewPTSerifRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextviewPTSerifRegular(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "PT_Serif_Regular.ttf"));
    }


}
