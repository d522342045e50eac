/*
 * Holds one section's key, display name, complete URL and listing value.
 */
package com.belretra.android.appmodels.model

data class SectionInfo(val key: String, val name: String, val completeUrl: String, val listing: String)
