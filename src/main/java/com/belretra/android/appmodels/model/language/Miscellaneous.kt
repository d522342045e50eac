/*
 * Holds one fixed set of named text values as an immutable Kotlin data class, with no logic of its
 * own.
 */
package com.belretra.android.appmodels.model.language

/**
 * The constructor has no defaults, so all twenty-six non-null Strings must be given. Changing one
 * means building a new instance, for example with copy. Equality compares every field.
 */
data class Miscellaneous(
        val LoginMessage: String,
        val alreadyAccount:String,
        val bookmarks: String,
        val business:String,
        val cityUpdate: String,
        val continueReading:String,
        val emailMessage: String,
        val episode: String,
        val frontPageTopicUpdate: String,
        val listen:String,
        val message: String,
        val monthMessage: String,
        val new: String,
        val next:String,
        val noData:String,
        val noInternet:String,
        val ok: String,
        val premium:String,
        val premiumMessage:String,
        val readArticle:String,
        val retry : String,
        val savedArticle: String,
        val selectValidationMessage:String,
        val skip : String,
        val tryAgain:String,
        val unSavedArticle: String
)
