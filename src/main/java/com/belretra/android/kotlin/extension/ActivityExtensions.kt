/*
 * Activity versions of the long and short toast helpers, delegating to the Context extensions.
 */
package com.belretra.android.kotlin.extension

import android.app.Activity
import android.content.Context

fun Activity.showToastL(message: String?) = (this as Context).showToastL(message)

fun Activity.showToastS(message: String?) = (this as Context).showToastS(message)
