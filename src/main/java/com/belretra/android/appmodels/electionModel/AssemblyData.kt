package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName

/**
 * Fields are filled from the keys named in @SerializedName, so renaming a property is fine but changing a key
 * string breaks the mapping for that field.
 */
data class AssemblyData(

    @field:SerializedName("aColor")
    private val aColor: String,

    @field:SerializedName("aColorOthers")
    private val aColorOthers: String,

    @field:SerializedName("aFullName")
    private val aFullName: String,

    @field:SerializedName("aFullNameHindi")
    private val aFullNameHindi: String,

    @field:SerializedName("aName")
    private val aName: String,

    @field:SerializedName("aSeatOthers")
    private val aSeatOthers: Int,

    @field:SerializedName("aSeats")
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
