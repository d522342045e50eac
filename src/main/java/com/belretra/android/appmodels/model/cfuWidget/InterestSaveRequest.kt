/*
 * Holds a channel id, a source id, a uuid and the chosen Sections.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class InterestSaveRequest(
        val channelId: Int,
        val sections: Sections,
        val sourceId: Int,
        val uuid: Long
)
