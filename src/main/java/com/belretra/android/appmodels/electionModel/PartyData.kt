/*
 * PartyData holds one party's figures as parsed by Gson, with each field filled from the key in
 * its @SerializedName. The getters return the private fields unchanged. Only totalpercent is
 * numeric; seat figures such as pWon, pLost, pLead and pTotalseats arrive as strings, so callers
 * must parse them before doing arithmetic.
 */
package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName

data class PartyData(

    @field:SerializedName("pColor")
    private val pColor: String,

    @field:SerializedName("pFlag")
    private val pFlag: String,

    @field:SerializedName("pLead")
    private val pLead: String,

    @field:SerializedName("pLost")
    private val pLost: String,

    @field:SerializedName("pName")
    private val pName: String,

    @field:SerializedName("pTotalseats")
    private val pTotalseats: String,

    @field:SerializedName("pWon")
    private val pWon: String,

    @field:SerializedName("pfullName")
    private val pfullName: String,

    @field:SerializedName("totalpercent")
    private val totalpercent: Double
) {
    fun getPColor(): String {
        return pColor
    }


    fun getPFlag(): String {
        return pFlag
    }


    fun getPLead(): String {
        return pLead
    }


    fun getPLost(): String {
        return pLost
    }


    fun getPName(): String {
        return pName
    }


    fun getPTotalseats(): String {
        return pTotalseats
    }


    fun getPWon(): String {
        return pWon
    }


    /**
     * The key pfullName has a lowercase f, unlike the other p-prefixed keys, and it must match the
     * incoming JSON exactly.
     */
    fun getPfullName(): String {
        return pfullName
    }


    /**
     * The key totalpercent has no p prefix.
     */
    fun getTotalpercent(): Double {
        return totalpercent
    }

}
