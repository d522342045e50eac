/*
 * StateData pairs one AssemblyData with the list of PartyData entries, both filled by Gson from
 * the keys assembly and items.
 */
package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName

data class StateData(
    @field:SerializedName("assembly")
    private val assembly: AssemblyData,

    @field:SerializedName("items")
    private val items: List<PartyData>
) {
    fun getAssembly(): AssemblyData = assembly

    fun getItems(): List<PartyData> = items
}
