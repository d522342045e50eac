/*
 * Loads font files from the app's assets and caches each Typeface by file name in a static table.
 * Every text view asking for the same name then gets the same instance.
 */
package com.belretra.android.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceHelper {
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context context, String typeface) {
        if (!cache.containsKey(typeface)) {
            try {
                cache.put(typeface, Typeface.createFromAsset(context.getAssets(), typeface));
            } catch (Exception e) {
                // A failed load returns null and caches nothing, so a later call tries again.
                return null;
            }
        }
        return cache.get(typeface);
    }
}
