/*
 * Holds AudioViewAllItem entries with a difference flag, record count, offset, timestamp and
 * format strings; as a data class, equality compares every field.
 */
package com.belretra.android.appmodels.audio.viewall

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
