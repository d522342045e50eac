/*
 * Shows selectable items as tappable rows and keeps track of which item keys are chosen. The
 * caller passes in the items, a context and a key list through updateList. onBindViewHolder draws
 * a row as chosen when the item's selected flag is set or its key is in that key list. A tap flips
 * the flag, redraws the row and passes the key to saveOrRemoveTopics, which updates the key list
 * and reports it to the optional listener.
 */
package com.belretra.android.kotlin.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.databinding.ItemInterestSelectionBinding
import com.belretra.android.kotlin.introduction.model.Item

/**
 * The listener may be null; taps then still change the flags and keys, but no one is told.
 */
class SettingInterestSelectionAdapter(private val listener: CityItemClickListener? = null) :
    RecyclerView.Adapter<SettingInterestSelectionAdapter.ViewHolder>() {

    /**
     * Stays null until updateList runs, so getItemCount reports zero until then.
     */
    private var list: List<Item>? = null
    private var applicationContext: Context? = null
    /**
     * After updateList this is the caller's own list, so keys added or removed here also appear in
     * the caller's list.
     */
    private var selectedTopics: ArrayList<String> = arrayListOf()
    fun updateList(
        list: List<Item>?,
        applicationContext: Context,
        selectedTopics: ArrayList<String>
    ) {
        this.list = list
        this.applicationContext = applicationContext
        this.selectedTopics = selectedTopics
        // Every row is rebound, because both the items and the key list may have been replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: ItemInterestSelectionBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_interest_selection,
                parent,
                false
            )

        return ViewHolder(binding)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding is skipped if the list is null or the position is out of range.
        val mItem = list?.getOrNull(position) ?: return
        holder.binding.cityName.text = mItem.name
        // The item's own flag is checked first; it must be non-null, since the !! assertion throws
        // on null.
        if (mItem.selected!!) {
            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
            holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))

        } else if (selectedTopics.size > 0) {
            // Highlight items whose key is already among the saved topics
            val sp = selectedTopics.filter { it -> it == mItem.key }
            // For example, with keys [a, b] and an item keyed b, the filter gives [b], so the row
            // is drawn as chosen even though its flag is false.
            if (sp.isNotEmpty()) {
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
            }
        } else {
            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
            holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
        }

        // The tag stores the bound position, so the click handler knows which item this row shows.
        holder.binding.row.tag = position
        holder.binding.row.setOnClickListener {
            val layout = it as LinearLayout
            // A row drawn as chosen only through the key list still has a false flag, so the first
            // tap goes to the else branch and marks it selected.
            if (list?.get(layout.tag as Int)?.selected == true) {
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
                list?.get(layout.tag as Int)?.selected = false
                saveOrRemoveTopics(list?.get(layout.tag as Int)?.key ?: "", false)
            } else {
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))
                list?.get(layout.tag as Int)?.selected = true

                saveOrRemoveTopics(list?.get(layout.tag as Int)?.key ?: "", true)
            }
        }
    }

    /**
     * The contains checks prevent duplicate keys. The listener is called after every tap, even
     * when the list did not change.
     */
    private fun saveOrRemoveTopics(code: String, selected: Boolean) {
        if (selected) {
            if (!selectedTopics.contains(code)) {
                selectedTopics.add(code)
            }
        } else if (selectedTopics.contains(code)) {
            selectedTopics.remove(code)
        }
        // The listener gets this same list object, which the adapter keeps changing.
        listener?.onItemClick(selectedTopics)
    }

    inner class ViewHolder(val binding: ItemInterestSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface CityItemClickListener {
        fun onItemClick(item: ArrayList<String>)
    }
}
