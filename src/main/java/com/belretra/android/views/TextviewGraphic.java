/*
 * Text view that uses the GraphikCompact.ttf asset, applied in all three constructors.
 * TypefaceHelper caches it, so every instance shares one loaded Typeface.
 */
package com.belretra.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextviewGraphic extends AppCompatTextView {
    public TextviewGraphic(Context context) {
        super(context);
        style(context);
    }

    public TextviewGraphic(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextviewGraphic(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "GraphikCompact.ttf"));
    }


}
