/*
 * Immutable holder of eight non-null fields, including a list of AudioViewAllItem; generated
 * equality compares every field.
 */
package com.belretra.android.audio.audiomodel.viewall

data class AudioViewAllData(
    val base64: String,
    val difference: Boolean,
    val format: String,
    val isOutPutFile: String,
    val list: List<AudioViewAllItem>,
    val noofrecord: Int,
    val offset: Int,
    val timestamp: Int
)
