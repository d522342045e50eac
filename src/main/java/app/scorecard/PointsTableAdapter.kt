/*
 * Shows a points table in a RecyclerView from one flat list that mixes group headers
 * (GroupWithStageName) and team rows (Entity). getItemViewType maps each item's runtime class to a
 * view type. onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the
 * item at the same position back to its class to fill the holder. The list must hold only these
 * two classes, because any other item throws as soon as its view type is asked for.
 */
package app.scorecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.appmodels.cricket.workingmodel.Entity
import com.belretra.android.appmodels.cricket.workingmodel.Group
import com.belretra.android.appmodels.cricket.workingmodel.GroupWithStageName

class PointsTableAdapter(private val context: Context, private var items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_GROUP_HEADER = 0
        private const val VIEW_TYPE_POINTS_TABLE = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The runtime class picks the type, so a list of [header, entity, entity] yields view
        // types 0, 1, 1.
        return when (items[position]) {
            is GroupWithStageName -> VIEW_TYPE_GROUP_HEADER
            is Entity -> VIEW_TYPE_POINTS_TABLE
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides the cast. This relies on onCreateViewHolder having built the
        // holder from this position's view type, so the item here is always the class the holder
        // expects.
        when (holder) {
            is GroupHeaderViewHolder -> holder.bind((items[position] as GroupWithStageName).stageName,(items[position] as GroupWithStageName).group)
            is PointsViewHolder -> holder.bind(items[position] as Entity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_group_header, parent, false)
                GroupHeaderViewHolder(view)
            }
            VIEW_TYPE_POINTS_TABLE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_point_table, parent, false)
                PointsViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    class PointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val teamTextView: TextView = itemView.findViewById(R.id.team)
        private val plTextView: TextView = itemView.findViewById(R.id.pl)
        private val wTextView: TextView = itemView.findViewById(R.id.w)
        private val lTextView: TextView = itemView.findViewById(R.id.l)
        private val dTextView: TextView = itemView.findViewById(R.id.d)
        private val nrTextView: TextView = itemView.findViewById(R.id.nr)
        private val nrrTextView: TextView = itemView.findViewById(R.id.nrr)
        private val ptsTextView: TextView = itemView.findViewById(R.id.pts)

        /**
         * Puts the team's short name and the seven standings values from sport_specific_keys into
         * the row's columns as given, without formatting.
         */
        fun bind(entity: Entity) {
            teamTextView.text = entity.short_name
            plTextView.text = entity.sport_specific_keys.events_played
            wTextView.text = entity.sport_specific_keys.wins
            lTextView.text = entity.sport_specific_keys.lost
            dTextView.text = entity.sport_specific_keys.tied
            nrTextView.text = entity.sport_specific_keys.no_result
            nrrTextView.text = entity.sport_specific_keys.net_run_rate
            ptsTextView.text = entity.sport_specific_keys.points
        }
    }

    class GroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val groupNameTextView: TextView = itemView.findViewById(R.id.groupName)

        fun bind(headerName: String, group: Group) {
            // A null group name leaves only the stage name plus a trailing space, so "Final"
            // becomes "Final ".
            groupNameTextView.text = "$headerName ${group.name ?: ""}"
        }
    }
}
