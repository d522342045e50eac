/*
 * Text view using Roboto-Condensed.ttf that turns text containing a closing font tag into HTML
 * spans and catches any exception raised while setting text.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;


public class TextviewRobotoCondensed extends AppCompatTextView {
    public TextviewRobotoCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);

    }

    public final void applyTypeface(Context context) {
        Typeface typeface = TypefaceHelper.get(context, "Roboto-Condensed.ttf");

        this.setTypeface(typeface);

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A caught exception is only printed; the call returns normally, and the caller is not
        // told whether the text was set.
        try {
            if (text != null && text.toString().contains("</font>")) {
                super.setText(Html
                        .fromHtml(text.toString()), type);
            } else {
                super.setText(text, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
