package com.belretra.android.appmodels.electionModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * Counts such as won, lead, lost and total seats are kept as strings, only totalpercent is a
 * number, so callers must parse counts before doing arithmetic.
 */
data class PartyData(

    @field:c_2("pColor")
    private val pColor: String,

    @field:c_2("pFlag")
    private val pFlag: String,

    @field:c_2("pLead")
    private val pLead: String,

    @field:c_2("pLost")
    private val pLost: String,

    @field:c_2("pName")
    private val pName: String,

    @field:c_2("pTotalseats")
    private val pTotalseats: String,

    @field:c_2("pWon")
    private val pWon: String,

    @field:c_2("pfullName")
    private val pfullName: String,

    @field:c_2("totalpercent")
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


    fun getPfullName(): String {
        return pfullName
    }


    /**
     * Returned as Double, so a percentage with decimals keeps its fraction.
     */
    fun getTotalpercent(): Double {
        return totalpercent
    }

}
