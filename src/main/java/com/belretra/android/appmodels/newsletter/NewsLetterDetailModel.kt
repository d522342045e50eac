/*
 * Combines one Newsletter header record with the list of Block sections beneath it.
 */
package com.belretra.android.appmodels.newsletter

data class NewsLetterDetailModel (
    val blocks: List<Block>,
    val newsletter: Newsletter
)
