/*
 * Maps each HTML image source name to a drawable resource in the app's own package, returning null
 * when the name is blank or unknown.
 */
package com.belretra.android.views

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Html

/** Resolves HTML image sources to this app's drawable resources by name. */
class LocalDrawableImageGetter(private val context: Context) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable? {
        if (source.isNullOrBlank()) return null
        val res = context.resources
        val id = res.getIdentifier(source, "drawable", context.packageName)
        // getIdentifier yields 0 when no drawable has that name.
        if (id == 0) return null
        return try {
            res.getDrawable(id, null).apply {
                // Without bounds the drawable has zero size and would not appear in the text.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
