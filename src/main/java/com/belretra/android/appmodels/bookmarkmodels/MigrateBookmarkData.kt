/*
 * One article entry for migration, keyed by a Long content id.
 */
package com.belretra.android.appmodels.bookmarkmodels

data class MigrateBookmarkData(
    val centralContentId: Long = 0,
    val sectionName: String = "",
    val page: String = ""
)
