/*
 * Glide helpers that load a URL into an ImageView; setDefaultImage loads the drawable itself when
 * the URL is empty, and shows it as the placeholder while a URL loads.
 */
package com.belretra.android.kotlin.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.setImageUrlForQuiz(url: String, radius: Int) {
    Glide.with(context)
        .load(url)
        .fitCenter()
        .into(this)
}

fun ImageView.setDefaultImage(url: String, defDrwable: Drawable) {
    // An empty url falls back to the default drawable
    Glide.with(context)
        .load(if (url == "") defDrwable else url)
        .fitCenter()
        .placeholder(defDrwable)
        .into(this)
}

fun ImageView.setDefaultImageIcon(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}
