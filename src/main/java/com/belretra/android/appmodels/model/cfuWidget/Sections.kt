/*
 * Two string lists that default to empty when omitted at construction.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class Sections(
        val categories: List<String> = emptyList(),
        val cities: List<String> = emptyList()
)
