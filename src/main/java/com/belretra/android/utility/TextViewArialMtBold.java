/*
 * Text view that applies the Arial-BoldMT.otf asset from each constructor, covering creation in
 * code and XML inflation. It takes the font from TypefaceHelper, so all instances share one cached
 * Typeface rather than reading the file again.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belretra.android.views.TypefaceHelper;

public class TextViewArialMtBold extends AppCompatTextView {
    public TextViewArialMtBold(Context context) {
        super(context);
        style(context);
    }

    public TextViewArialMtBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextViewArialMtBold(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "Arial-BoldMT.otf"));
    }


}
