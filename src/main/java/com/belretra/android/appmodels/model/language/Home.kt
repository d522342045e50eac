/*
 * Bundles eighteen text values that each default to an empty string, so callers may set only some
 * of them.
 */
package com.belretra.android.appmodels.model.language

/**
 * Named arguments pick which fields to set. For example, Home(quizText = "Go") leaves the other
 * seventeen fields empty.
 */
data class Home(
    val editorPick: String = "",
    val homeInterestButton: String = "",
    val homeInterestUpdateMsg: String = "",
    val homeYourInterest: String = "",
    val latestVideo: String = "",
    val mainNews: String = "",
    val moreAudio: String = "",
    val moreNews: String = "",
    val morePhoto: String = "",
    val moreVideo: String = "",
    val moreWebstories: String = "",
    val quizButton: String = "",
    val quizPopupButton: String = "",
    val quizPopupMsg: String = "",
    val quizText: String = "",
    val quizText1: String = "",
    val quizText2: String = "",
    val quizText3: String = ""
)
