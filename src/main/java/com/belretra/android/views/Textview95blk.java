/*
 * Text view that loads the NotoSans-Bold.ttf asset in each constructor, whether the view is built
 * in code or inflated. The Typeface is shared through TypefaceHelper's cache.
 */
package com.belretra.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Textview95blk extends AppCompatTextView {
    public Textview95blk(Context context) {
        super(context);
        style(context);
    }

    public Textview95blk(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public Textview95blk(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "NotoSans-Bold.ttf"));
    }


}
