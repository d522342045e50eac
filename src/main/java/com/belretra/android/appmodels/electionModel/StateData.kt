package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs one assembly summary with the list of parties under "items".
 */
data class StateData(
    @field:c_2("assembly")
    private val assembly: AssemblyData,

    @field:c_2("items")
    private val items: List<PartyData>
) {
    fun getAssembly(): AssemblyData = assembly

    fun getItems(): List<PartyData> = items
}
