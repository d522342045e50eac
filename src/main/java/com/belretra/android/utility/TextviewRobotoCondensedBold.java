/*
 * Text view that always shows the RobotoCondensed-Bold.ttf asset. Each constructor applies it
 * right after the superclass setup, for views made in code or inflated from layouts. The Typeface
 * is fetched through TypefaceHelper's cache, so the file is read at most once per successful load.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belretra.android.views.TypefaceHelper;

public class TextviewRobotoCondensedBold extends AppCompatTextView {
    public TextviewRobotoCondensedBold(Context context) {
        super(context);
        style(context);
    }

    public TextviewRobotoCondensedBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        style(context);
    }

    public TextviewRobotoCondensedBold(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        style(context);
    }

    private void style(Context context) {
        setTypeface(TypefaceHelper.get(context, "RobotoCondensed-Bold.ttf"));
    }


}
