/*
 * Stateless helpers for the election rows: a majority figure from a seat count, dp to pixel
 * conversion, and a sum of party seat strings; the last three functions only forward to them.
 */
package app.adapters

import android.content.Context
import com.belretra.android.appmodels.electionModel.PartyData

object ElectionUtils {

    /**
     * Integer halving then plus one: 243 gives 122, 244 gives 123, and null gives 1.
     */
    fun computeSeatQuota(totalSeats: Int?): Int {
        val tempSeats = if (totalSeats != null) totalSeats / 2 else 0
        return tempSeats + 1
    }

    fun convertDpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun sumPartySeats(items: List<PartyData>?): Int {
        return items?.fold(0) { acc, item ->
            val itemTotalSeats = item.getPTotalseats()?.toIntOrNull() ?: 0
            acc + itemTotalSeats
        } ?: 0
    }

    fun seatQuota(totalSeats: Int?) = computeSeatQuota(totalSeats)
    fun dpToPixels(dp: Int, context: Context) = convertDpToPx(dp, context)
    fun totalSeats(items: List<PartyData>?) = sumPartySeats(items)

}
