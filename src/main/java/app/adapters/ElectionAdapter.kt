/*
 * Fills a RecyclerView with one election row per entry of a map of state results. Each bind writes
 * the assembly name, the majority figure from ElectionUtils, and the summed party seats over the
 * assembly's seat count. It then rebuilds a colour bar of percent-weighted segments and a strip of
 * inflated party items. Tapping a row reads a page URL from SharedPrefManager, logs an analytics
 * event and asks the hosting Home activity to show that URL in a WebViewFragment.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.NetworkUtils
import app.analytics.Analytics
import app.epaper.WebViewFragment
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.electionModel.StateData
import com.belretra.android.utility.SharedPrefManager

class ElectionAdapter(private val context: Context, dataList: Map<String, StateData>) :
    RecyclerView.Adapter<ElectionAdapter.ElectionViewHolder>() {

    /**
     * Rows follow the map's entry iteration order, so position n is the n-th entry, and the keys
     * are never shown.
     */
    private val states = dataList

    inner class ElectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutElectionItem: LinearLayout = itemView.findViewById(R.id.layout_election_item)
        private val tvAssemblyName: TextView = itemView.findViewById(R.id.tv_assembly_name)
        private val tvAssemblySeats: TextView = itemView.findViewById(R.id.tv_assembly_seats)
        private val tvPartyLead: TextView = itemView.findViewById(R.id.tv_party_lead)
        private val tvTotalSeat: TextView = itemView.findViewById(R.id.tv_total_seat)
        private val tvWL: TextView = itemView.findViewById(R.id.tv_w_l)
        private val linearLayoutPartyColor: LinearLayout = itemView.findViewById(R.id.linear_layout_party_color)
        private val linearLayoutPartyName: LinearLayout = itemView.findViewById(R.id.linear_layout_party_name)

        /**
         * Both party containers are emptied before refilling, because a recycled holder still
         * carries the previous state's segments and party items, which would otherwise pile up.
         */
        fun bind(stateData: StateData) {
            tvAssemblyName.text = stateData.getAssembly()?.getAName()?.let { "$it" } ?: ""
            // A missing seat count becomes an empty string, so toIntOrNull gives null and the
            // majority figure shows 1; a count of 243 shows 122.
            val totalSeats = stateData.getAssembly()?.getASeats()?.toString()?.let { "$it" } ?: ""
            tvAssemblySeats.text = ElectionUtils.seatQuota(totalSeats.toIntOrNull()).toString()
            // Sums every party's seat string, so parties with "100" and "80" and 243 total seats
            // read "180/" followed by "243".
            tvPartyLead.text = "${ElectionUtils.totalSeats(stateData.getItems())}/"
            tvTotalSeat.text = totalSeats
            tvWL.text = "(L+W)"
            linearLayoutPartyColor.removeAllViews()
            linearLayoutPartyName.removeAllViews()
            stateData.getItems()?.forEachIndexed  { index, item ->
                val partyColor = item.getPColor() ?: ""
                val totalPercent = item.getTotalpercent()
                val partyName = item.getPName() ?: ""
                val pTotalseats = item.getPTotalseats() ?: ""

                // Color.parseColor throws on an empty or malformed colour, so a party with no
                // valid pColor is drawn in gray instead.
                val colorCode = try {
                    Color.parseColor(partyColor)
                } catch (e: IllegalArgumentException) {
                    Color.GRAY
                } catch (e: IndexOutOfBoundsException) {
                    Color.GRAY
                }

                val colorView = View(context)
                // Each segment is 0 wide, 8 dp high and weighted by the party's percent, so its
                // width comes from its share of the bar rather than from its content.
                val params = LinearLayout.LayoutParams(0, ElectionUtils.dpToPixels(8, context), totalPercent.toFloat())
                params.apply {
                    weight = totalPercent.toFloat()
                }
                colorView.layoutParams = params
                colorView.setBackgroundColor(colorCode)
                linearLayoutPartyColor.addView(colorView)

                // Inflated against the container for its layout params but not attached, because
                // it is added by hand after its own params are set below.
                val partyNameItemView = LayoutInflater.from(context).inflate(R.layout.party_item_layout, linearLayoutPartyName, false)
                val partyNameLeadCount = partyNameItemView.findViewById<TextView>(R.id.tv_party_name)!!
                val tvPartyLead = partyNameItemView.findViewById<TextView>(R.id.tv_party_lead_number)!!
                val viewLineVertical = partyNameItemView.findViewById<View>(R.id.view_line_vertical)!!
                partyNameLeadCount.text = partyName
                partyNameLeadCount.setTextColor(colorCode)
                tvPartyLead.text = pTotalseats

                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // Width
                    LinearLayout.LayoutParams.WRAP_CONTENT, // Height
                    1f
                )
                // The last party gets no divider line after it
                if (index == stateData.getItems().size-1){
                    viewLineVertical.visibility = View.INVISIBLE
                }else{
                    viewLineVertical.visibility = View.VISIBLE
                }
                partyNameItemView.layoutParams = textParams
                linearLayoutPartyName.addView(partyNameItemView)

            }

            // With a weight sum of 100, each percent weight becomes that share of the bar: 40
            // fills 40 percent, and if the percents total under 100 the rest of the bar stays
            // empty.
            linearLayoutPartyColor.weightSum = 100f
            layoutElectionItem.setOnClickListener { view ->
                openElectionPage()
            }
        }
        /**
         * Does nothing when the stored URL is blank. Otherwise it logs the login state and phone
         * or tablet as event parameters, then passes the URL and the "topMenu" category as
         * fragment arguments; if the context is not a Home activity, the fragment is built but
         * never shown.
         */
        fun openElectionPage() {
            val url = SharedPrefManager.read("election_widget_page_url", "") ?: ""
            val cat = "topMenu"
            if (!url.isBlank()) {
                val sp = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE)

                val eventList = ArrayList<EventModel>()
                val connected =
                    if (sp?.getBoolean("isConnected", false) == true) "Logged in" else "Not logged in"
                eventList.add(EventModel("User_type", connected))

                val model = if (NetworkUtils.isTablet(context)) "Tablet" else "Phone"
                eventList.add(EventModel("Device_type", model))
                if (sp != null) {
                    Analytics.logEvent(context, "Election_result_widget", eventList)
                }
                val fragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("cat", cat)
                fragment.setArguments(bundle)
                (context as? Home)?.loadFragment(fragment, null)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.election_item_layout, parent, false)
        return ElectionViewHolder(view)
    }

    /**
     * elementAtOrNull walks the entries from the start on every bind, and a position past the end
     * binds nothing.
     */
    override fun onBindViewHolder(holder: ElectionViewHolder, position: Int) {
        states.entries.elementAtOrNull(position)?.let {
            val (_, stateData) = it
            holder.bind(stateData)
        }
    }

    override fun getItemCount(): Int = states.size

}
