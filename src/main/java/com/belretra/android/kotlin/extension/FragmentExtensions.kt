/*
 * Gets a ViewModel scoped to the fragment, created by the given lambda when the provider has none
 * stored yet, and stored under the key if one is given or else under the default key for its
 * class.
 */
package com.belretra.android.kotlin.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified V : ViewModel> Fragment.getViewModel(
    key: String? = null,
    crossinline factory: () -> V,
): V {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
    }
    return if (key != null) {
        ViewModelProvider(this, vmFactory).get(key, V::class.java)
    } else {
        ViewModelProvider(this, vmFactory).get(V::class.java)
    }
}
