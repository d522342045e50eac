/*
 * Shows topic chips in a RecyclerView and keeps its own list of selected keys. updateItems
 * replaces the items and seeds that list from the saved keys. A chip is drawn selected when either
 * its own flag is set or its key is in the list. A tap flips both the flag and the list entry,
 * then hands a fresh copy of the whole selection to the listener.
 */
package ce

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInterestSelectionBinding
import com.belretra.android.R
import com.belretra.android.appmodels.userjourney.UserFlowItem

/**
 * Topic chips of the "customize topics" screen: shows each item selected when its flag is set or its
 * key is among the saved topics, toggles on tap and reports the whole selection to the listener.
 */
class TopicsAdapter(private val listener: TopicSelectionListener? = null) :
    RecyclerView.Adapter<TopicsAdapter.ViewHolder>() {

    private var items: List<UserFlowItem> = emptyList()
    private var context: Context? = null
    private var selectedTopics = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<UserFlowItem>, context: Context, selected: List<String>) {
        this.items = items
        this.context = context
        // A copy, so toggles here do not change the caller's saved list until it is reported.
        this.selectedTopics = ArrayList(selected)
        // The whole list is redrawn because the items and the selection can both change in one
        // call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemInterestSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        holder.binding.cityName.text = item.name
        showSelected(holder, item.selected || selectedTopics.contains(item.key))
        holder.binding.root.setOnClickListener {
            // The item is looked up again by the holder's position at tap time, because the
            // position captured at bind time can be stale; a holder with no valid position gets
            // null here and the tap does nothing.
            val current = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            // The new state is the opposite of what the chip shows; for example, with the flag
            // false but the key saved, a tap clears the flag and removes the key.
            val nowSelected = !(current.selected || selectedTopics.contains(current.key))
            current.selected = nowSelected
            if (nowSelected) {
                // Guarding the add keeps each key in the list at most once, even when the flag and
                // the list disagreed before the tap.
                if (!selectedTopics.contains(current.key)) selectedTopics.add(current.key)
            } else {
                selectedTopics.remove(current.key)
            }
            showSelected(holder, nowSelected)
            // A copy is reported, so the listener cannot change the adapter's selection and later
            // taps cannot change a list it kept.
            listener?.onTopicsSelected(ArrayList(selectedTopics))
        }
    }

    /**
     * Colours the chip's border and text for the given state; both branches set both, so a
     * recycled holder never keeps the other state's look.
     */
    private fun showSelected(holder: ViewHolder, selected: Boolean) {
        if (selected) {
            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
            holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
            holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
        }
    }

    interface TopicSelectionListener {
        fun onTopicsSelected(selectedTopicsData: List<String>)
    }

    class ViewHolder(val binding: ItemInterestSelectionBinding) : RecyclerView.ViewHolder(binding.root)
}
