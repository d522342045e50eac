package fonts;

import android.content.Context;
import android.graphics.Typeface;

import com.belretra.android.views.TypefaceHelper;

/** Cached typefaces from the app's assets; the work is done by {@link TypefaceHelper}. */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface load(Context context, String name) {
        return TypefaceHelper.get(context, name);
    }
}
