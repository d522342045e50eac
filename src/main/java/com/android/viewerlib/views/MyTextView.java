/*
 * TextView that sets its font and text size from a custom "typeface" XML attribute. Each of the
 * seven style constants maps to an asset font and a size; any other value gets Roboto Light at 14.
 * The attribute-taking constructors read the attribute, create the font, record it in a static map
 * keyed by the value, then apply the font and the size chosen by createTypeface. The one-argument
 * constructor reads no attributes, so it keeps the default TextView font and size.
 */
package com.android.viewerlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.android.viewerlib.R;

public class MyTextView extends TextView {

    private static final int LABEL = 0;
    private static final int HEADING_REGULAR = 1;
    private static final int HEADING_CONDENSED = 2;
    private static final int SUBHEADING = 3;
    private static final int SUB_SUBHEADING = 4;
    private static final int DESCRIPTION = 5;
    private static final int SMALL_DESCRIPTION = 6;

    private static String TAG = MyTextView.class.getCanonicalName();
    /**
     * Static, so it is shared by every instance; it is keyed by the attribute value, with seven
     * slots matching the style constants.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<Typeface>(7);
    /**
     * Set as a side effect of createTypeface, which must run before setTextSize uses it.
     */
    private float textsize;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Overwritten by createTypeface, since every case of its switch, the default included,
        // assigns a size.
        textsize = 14;
        parseAttributes(context, attrs);
    }

    private void parseAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // A missing attribute reads as 0, which is LABEL: Roboto Regular at 26.
        final int typefaceValue = values.getInt(R.styleable.MyTextView_typeface, 0);
        values.recycle();

        setTypeface(obtaintTypeface(context, typefaceValue));

        // The float overload of setTextSize uses scaled pixels, so HEADING_CONDENSED gives 22sp in
        // condensed bold.
        setTextSize(textsize);
    }

    public MyTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // No initial size is set here, but parseAttributes still gets one from createTypeface.
        parseAttributes(context, attrs);

    }

    private Typeface obtaintTypeface(Context context, final int typefaceValue) throws IllegalArgumentException {
        final Typeface typeface = createTypeface(context, typefaceValue);
        // Each call creates the font again from assets and replaces any earlier map entry for the
        // same value.
        mTypefaces.put(typefaceValue, typeface);
        return typeface;
    }

    private Typeface createTypeface(Context context, final int typefaceValue) throws IllegalArgumentException {
        Typeface typeface;
        switch (typefaceValue) {
            case LABEL:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                textsize = 26;
                break;
            case HEADING_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                textsize = 22;
                break;
            case HEADING_CONDENSED:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
                textsize = 22;
                break;
            case SUBHEADING:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                textsize = 18;
                break;
            case SUB_SUBHEADING:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textsize = 16;
                break;
            case DESCRIPTION:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textsize = 14;
                break;
            case SMALL_DESCRIPTION:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textsize = 12;
                break;
            default:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textsize = 14;
        }
        return typeface;
    }
}
