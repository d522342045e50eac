/*
 * Bundles fifteen non-null String values into one immutable record that is compared by value.
 */
package com.belretra.android.model.language

/**
 * No field has a default, so every constructor call must supply all fifteen strings.
 */
data class Home(
    val editorPick: String,
    val homeInterestButton: String,
    val homeInterestUpdateMsg: String,
    val homeYourInterest: String,
    val latestVideo: String,
    val mainNews: String,
    val moreAudio: String,
    val moreNews: String,
    val morePhoto: String,
    val moreVideo: String,
    val moreWebstories: String,
    val quizButton: String,
    val quizPopupButton: String,
    val quizPopupMsg: String,
    val quizText: String
)
