/*
 * Shows interest chips from a list of UserFlowItem and tracks which keys are selected. setItems
 * swaps in a new item list through DiffUtil and can replace the selected-key list. That list is
 * kept by reference, so later adds and removes also change the caller's list. Binding colours a
 * chip red when its key is listed, while a click toggles the item's own flag, updates the keys and
 * reports them.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInterestHomeBinding
import com.belretra.android.R
import com.belretra.android.appmodels.userjourney.UserFlowItem

class InterestAdapter(private val onInterestHomeItemListener: InterestListener) : RecyclerView.Adapter<InterestAdapter.InterestViewHolder>() {

    private lateinit var context: Context
    private var homepageItems: List<UserFlowItem> = ArrayList()

    /**
     * Keys of the selected interests; this list, not each item's selected flag, decides the
     * colours drawn on bind.
     */
    private var interestList: ArrayList<String> = arrayListOf()

    /**
     * A null interestList keeps the current selection keys.
     */
    fun setItems(updatedHomepageItems: List<UserFlowItem>?, interestList: ArrayList<String>?) {
        val oldHomeList = this.homepageItems
        if (interestList != null) {
            this.interestList = interestList
        }
        val diffCallback = InterestDiffCallback(oldHomeList, updatedHomepageItems ?: oldHomeList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // A null new list leaves the old items in place, and the diff is taken against them, so no
        // rows change.
        if (updatedHomepageItems != null) {
            // toList copies the list, so the caller changing its own list later does not alter the
            // rows; the item objects themselves are shared.
            this.homepageItems = updatedHomepageItems.toList()
        }
        // Dispatching after the new list is stored lets getItemCount report the new size while the
        // RecyclerView applies the inserts and removals.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class InterestViewHolder(val binding: ItemInterestHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val binding = ItemInterestHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return InterestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        val item: UserFlowItem? = homepageItems.getOrNull(position)
        if (item != null) {
            holder.binding.interestHome.text  = item.name
        }else{
            return
        }
        // An empty selection list gives the same gray style as a key that is not in it.
        if (interestList.size > 0){
           val isSelected = interestList.filter { it == item.key }
            if (isSelected.isNotEmpty()){
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounder_button_corner_1)
                holder.binding.interestHome.setTextColor(Color.parseColor("#dc0505"))
            }else{
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect)
                holder.binding.interestHome.setTextColor(Color.parseColor("#696969"))
            }
        }else{
            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect)
            holder.binding.interestHome.setTextColor(Color.parseColor("#696969"))
        }
        // The position is stored on the container, and the click handler refreshes it from the
        // holder's current adapter position.
        holder.binding.container.tag = position
        // The toggle reads the item's selected flag rather than interestList, so a chip drawn red
        // only because its key was listed, with the flag false, stays red and its key is not added
        // twice.
        holder.binding.container.setOnClickListener { view ->
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, such as during removal,
            // so the click is ignored rather than indexing the list.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            view.tag = currentPosition
            val selected = homepageItems[(view as LinearLayout).tag as Int].selected
            if (selected) {
                // Toggle state to false after click
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect) // Action for true
                holder.binding.interestHome.setTextColor(Color.parseColor("#696969"))
                homepageItems[view.tag as Int].selected = false // Set to false
                val key  = homepageItems[view.tag as Int].key.orEmpty() // item key or ""
                updateSelection(key,false)
            } else {
                // Toggle state to true after click
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounder_button_corner_1) // Action for false
                holder.binding.interestHome.setTextColor(Color.parseColor("#dc0505"))
                homepageItems[view.tag as Int].selected = true // Set to true
                val key  = homepageItems[view.tag as Int].key.orEmpty() // item key or ""
                updateSelection(key,true)
            }
        }

    }

    /**
     * Adding skips a key already present and removing drops only the first match; the listener is
     * called every time, even when nothing changed, and receives the live list rather than a copy.
     */
    fun updateSelection(key: String, isSelected: Boolean) {
        if (isSelected) {
            if (!interestList.contains(key)) {
                interestList.add(key)
            }
        } else {
            if (interestList.contains(key)) {
                interestList.remove(key)
            }
        }
        onInterestHomeItemListener.onSelectionChanged(interestList)
    }

    interface InterestListener {
        fun onSelectionChanged(selectedInterests: ArrayList<String>)
    }

    override fun getItemCount(): Int = homepageItems.size

    /**
     * Rows count as the same item when the objects are equal by ==, and their contents count as
     * unchanged when the keys match; a null new list is treated as empty.
     */
    class InterestDiffCallback(private val oldList: List<UserFlowItem>, private val newList: List<UserFlowItem>?) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList?.get(newItemPosition)
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition].key
            val newItem = newList?.get(newItemPosition)?.key
            return oldItem == newItem
        }
    }

}
