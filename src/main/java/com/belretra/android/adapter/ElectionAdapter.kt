/*
 * ElectionAdapter shows one row per entry of a map of state results, binding each StateData to
 * fixed text fields plus two horizontal strips built in code: a color bar split by each party's
 * percent and a row of party names with their lead counts. Rows are looked up by position in the
 * map's iteration order, both when binding and when handling a tap. A tap reads a stored page URL
 * and, when one is set, records an analytics event with login and device type, then asks the
 * hosting Home activity to show that page in a PagerWebViewFragment.
 */
package com.belretra.android.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.fragment.PagerWebViewFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.electionModel.PartyData
import com.belretra.android.kotlin.electionModel.StateData
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager

class ElectionAdapter(private val context: Context , private val dataList: Map<String, StateData>) :
    RecyclerView.Adapter<ElectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.election_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position picks the nth entry in the map's iteration order; a position past the end
        // binds nothing.
        val entries = dataList.entries.elementAtOrNull(position)
        entries?.let { holder.bind(it.value) }
    }

    override fun getItemCount(): Int = dataList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val assemblyName: TextView = itemView.findViewById(R.id.tv_assembly_name)
        private val assemblyNameSeats: TextView = itemView.findViewById(R.id.tv_assembly_seats)
        private val partyLeadNumber: TextView = itemView.findViewById(R.id.tv_party_lead)
        private val totalSeats: TextView = itemView.findViewById(R.id.tv_total_seat)
        private val winLossLabel: TextView = itemView.findViewById(R.id.tv_w_l)
        private val linearLayoutPartyColor: LinearLayout =
            itemView.findViewById(R.id.linear_layout_party_color)
        private val linearLayoutPartyName: LinearLayout =
            itemView.findViewById(R.id.linear_layout_party_name)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Reads values in the same iteration order as onBindViewHolder, so the tapped
                    // row resolves to the StateData it shows.
                    val item = dataList.values.elementAtOrNull(position)
                    item?.let { handleItemClick(it) }
                }
            }
        }

        fun bind(stateData: StateData) {
            assemblyName.text = stateData.assembly?.aName ?: ""
            val assemblySeats = stateData.assembly?.aSeats?.toString() ?: ""
            // Shows the majority mark, not the seat count: 243 seats gives 243 / 2 + 1 = 122, and
            // a missing or non-numeric count gives 0 / 2 + 1 = 1.
            assemblyNameSeats.text = calculateWinningThreshold(assemblySeats.toIntOrNull()).toString()

            // The lead shown is the sum of every party's pLead, for example "120", "80" and "x"
            // give 200, since text that is not a number counts as 0.
            val totalSeatsCount = totalSeatCount(stateData.items)
            partyLeadNumber.text = "$totalSeatsCount/"
            totalSeats.text = assemblySeats
            winLossLabel.text = "(W+L)"

            // Clear previous views for dynamic binding
            linearLayoutPartyColor.removeAllViews()
            // Held rows are reused, so views from an earlier bind must be removed or parties would
            // pile up.
            linearLayoutPartyName.removeAllViews()

            // Add party data dynamically
            stateData.items?.forEachIndexed { index, item ->
                val colorString = item.pColor ?: ""
                val totalPercent = item.totalpercent
                val partyName = item.pName ?: ""
                val partyLead = item.pLead ?: ""
                // An empty or malformed pColor falls back to gray instead of failing the whole
                // bind.
                val parsedColor = try {
                    Color.parseColor(colorString)
                } catch (e: Exception) {
                    Color.GRAY
                }

                linearLayoutPartyColor.addView(View(context).apply {
                    // Zero width with a weight of totalpercent makes each segment's share of the
                    // strip follow its percent of the weightSum of 100 set after the loop; 40
                    // fills 40% of the width, and if the percents add up to less than 100 the rest
                    // stays empty.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        8.dpToPx(context),
                        totalPercent.toFloat()
                    ).apply {
                        weight = totalPercent.toFloat()
                    }
                    setBackgroundColor(parsedColor)
                })

                linearLayoutPartyName.addView(
                    LayoutInflater.from(context).inflate(R.layout.party_item_layout, linearLayoutPartyName, false)
                        .apply {
                            val partyNameTextView = findViewById<TextView>(R.id.tv_party_name)
                            val partyLeadNumberTextView = findViewById<TextView>(R.id.tv_party_lead_number)
                            val viewVerticalLine = findViewById<View>(R.id.view_line_vertical)

                            // The name uses the same parsed color as its bar segment, so names and
                            // segments match.
                            partyNameTextView.text = partyName
                            partyNameTextView.setTextColor(parsedColor)
                            partyLeadNumberTextView.text = partyLead

                            // Equal weight for every party name
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f
                            )

                            // Hide the vertical line for the last item
                            if (index == stateData.items!!.size - 1) {
                                // INVISIBLE still keeps the line's space, so all name cells stay
                                // the same width.
                                viewVerticalLine.visibility = View.INVISIBLE
                            } else {
                                viewVerticalLine.visibility = View.VISIBLE
                            }

                        }
                )
            }

            // Set weight sum to 100
            linearLayoutPartyColor.weightSum = 100f
        }

        private fun handleItemClick(stateData: StateData) {
            // A missing or blank URL makes the tap do nothing, with no event and no navigation.
            val url = SharedPrefManager.read("election_widget_page_url", "") ?: ""
            if (url.isNotBlank()) {
                val sharedPreferences = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                val eventData = mutableListOf<EventModel>()
                // User type comes from the "isConnected" flag in the "login_credential"
                // preferences, and is "Not logged in" when the flag is absent.
                val isLoggedIn = if (sharedPreferences != null && sharedPreferences.getBoolean("isConnected", false)) "Logged in" else "Not logged in"
                eventData.add(EventModel("User_type", isLoggedIn))
                val device = if (AppUtil.isTablet(context)) "Tablet" else "Phone"
                eventData.add(EventModel("Device_type", device))
                // The event is sent only when the preferences object is not null.
                sharedPreferences?.let {
                    AppUtilCommon.sendMoEngageEvent(context, "Election_result_widget", eventData)
                }
                // The fragment gets the URL with the category "topMenu"; it is loaded only when
                // the context is a Home, otherwise the tap has no visible effect.
                val fragment = PagerWebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                        putString("cat", "topMenu")
                    }
                }
                (context as? Home)?.loadFragment(fragment, null)
            }
        }
    }
}

private fun totalSeatCount(items: List<PartyData>?): Int {
    // A null list gives 0, and each pLead that is null or not a number adds 0.
    return items?.sumOf { it.pLead?.toIntOrNull() ?: 0 } ?: 0
}

/**
 * A strict majority of the seats: 10 seats gives 6, 11 gives 6, and null gives 1.
 */
private fun calculateWinningThreshold(totalSeats: Int?): Int {
    return (totalSeats ?: 0) / 2 + 1
}

/**
 * Adds 0.5 before truncating to round to the nearest pixel; 8 dp at density 1.33 gives 10.64 + 0.5
 * = 11.14, so 11 px.
 */
private fun Int.dpToPx(context: Context): Int =
    (this * context.resources.displayMetrics.density + 0.5f).toInt()
