/*
 * Text view that uses the PT_Serif_Bold.ttf typeface and renders text containing a closing font
 * tag as HTML instead of showing the markup.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;


public class TextviewPTSerifBold extends AppCompatTextView {
    public TextviewPTSerifBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);

    }

    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "PT_Serif_Bold.ttf");
        this.setTypeface(typeface);

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // Only the closing font tag triggers parsing: "<font color='red'>Live</font>" shows a
        // styled Live, while "a <b>b</b>" shows its tags literally; null goes to the plain branch.
        if(text != null && text.toString().contains("</font>")) {
            super.setText(Html
                    .fromHtml(text.toString()), type);
        }
        else
        {
            super.setText(text,type);
        }

    }

}
