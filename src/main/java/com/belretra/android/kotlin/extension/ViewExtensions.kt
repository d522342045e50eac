/*
 * View helpers: a click listener that drops clicks arriving within debounceTime of the last
 * accepted click, and a keyboard hide that logs and swallows any exception.
 */
package com.belretra.android.kotlin.extension

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.clickWithDebounce(debounceTime: Long = 1000L, action: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Skipped clicks do not reset the timer: with 1000 ms, clicks at 5000, 5600 and 6100
            // run, skip, run, since 6100 - 5000 = 1100.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action(v)

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.hideSoftKeyboard() {
    try {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
