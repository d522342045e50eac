package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields are filled from keys named by c_2, so renaming a property is fine but changing a key
 * string breaks the mapping for that field.
 */
data class AssemblyData(

    @field:c_2("aColor")
    private val aColor: String,

    @field:c_2("aColorOthers")
    private val aColorOthers: String,

    @field:c_2("aFullName")
    private val aFullName: String,

    @field:c_2("aFullNameHindi")
    private val aFullNameHindi: String,

    @field:c_2("aName")
    private val aName: String,

    @field:c_2("aSeatOthers")
    private val aSeatOthers: Int,

    @field:c_2("aSeats")
    private val aSeats: Int
) {

    fun getAColor(): String = aColor

    fun getAColorOthers(): String = aColorOthers

    fun getAName(): String = aName

    fun getAFullName(): String = aFullName

    fun getAFullNameHindi(): String = aFullNameHindi

    fun getASeatOthers(): Int = aSeatOthers

    fun getASeats(): Int = aSeats
}
