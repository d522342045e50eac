/*
 * Text view that picks a Roboto font asset and text size from an integer typeface attribute read
 * from XML. The attribute-taking constructors call parseAttributes, which gets the typeface
 * through obtaintTypeface and createTypeface. createTypeface also sets the textsize field as a
 * side effect, so setTextSize must come after it.
 */
package android.wl.paidlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;
import android.wl.paidlib.R;

public class MyTextView extends TextView {
	private final static int					LABEL				= 0;
	private final static int					HEADING_REGULAR		= 1;
	private final static int					HEADING_CONDENSED	= 2;
	private final static int					SUBHEADING			= 3;
	private final static int					SUB_SUBHEADING		= 4;
	private final static int					DESCRIPTION			= 5;
	private final static int					SMALL_DESCRIPTION	= 6;
	private final static int					TINY_DESCRIPTION	= 7;
	private float								textsize;
	/**
	 * Static map from type code to typeface, shared by every instance; each call to
	 * obtaintTypeface stores the typeface created for that code.
	 */
	private static final SparseArray<Typeface>	mTypefaces			= new SparseArray<Typeface>(7);

	/**
	 * Every branch sets textsize, so codes outside 0 to 7 fall back to Roboto Light at 14.
	 */
	private Typeface createTypeface(Context context, int type) throws IllegalArgumentException {
		Typeface typeface = null;
		switch (type) {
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
			textsize = 19;
			break;
		case SUB_SUBHEADING:
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			textsize = 18;
			break;
		case DESCRIPTION:
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			textsize = 16;
			break;
		case SMALL_DESCRIPTION:
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			textsize = 14;
			break;
		case TINY_DESCRIPTION:
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			textsize = 12;
			break;
		default:
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			textsize = 14;
		}
		return typeface;
	}

	private Typeface obtaintTypeface(Context context, int type) throws IllegalArgumentException {
		Typeface _typeface = createTypeface(context, type);
		mTypefaces.put(type, _typeface);
		return _typeface;
	}

	/**
	 * No attributes are read here, so the inherited TextView font and size stay.
	 */
	public MyTextView(Context context) {
		super(context);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
		// A missing attribute yields 0, the LABEL code, so the view gets Roboto Regular at 26.
		int typeface = values.getInt(R.styleable.MyTextView_typeface, 0);
		values.recycle();
		setTypeface(obtaintTypeface(context, typeface));
		// setTextSize with one float argument uses scaled pixels, so a textsize of 16 means 16sp.
		setTextSize(textsize);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This preset is always replaced, since createTypeface assigns textsize in every case.
		textsize = 14;
		parseAttributes(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(context, attrs);
	}
}
