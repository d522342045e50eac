/*
 * RecyclerView adapter that shows interest items as bordered labels and toggles them on tap. A row
 * looks selected when its item's selected flag is set or its key is in selectedTopics. A tap flips
 * both the flag and the key's presence, restyles the row in place and passes the whole
 * selectedTopics list to the listener. The list starts null, so no rows appear until updateList is
 * called.
 */
package com.belretra.android.kotlin.introduction.adapter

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
 * The listener is optional; without it, taps still change the flags and selectedTopics.
 */
class InterestSelectionAdapter(private val listener: CityItemClickListener? = null) :
    RecyclerView.Adapter<InterestSelectionAdapter.ViewHolder>() {
    private var list: List<Item>? = null
    private var applicationContext: Context? = null
    /**
     * updateList replaces this with the caller's own list object, so adds and removes in
     * saveOrRemoveTopics change the caller's list as well.
     */
    private var selectedTopics = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(
        list: List<Item?>?,
        applicationContext: Context,
        selectedTopics: ArrayList<String>,
    ) {
        // The unchecked cast keeps any null elements; onBindViewHolder skips those rows through
        // getOrNull and let.
        this.list = list as List<Item>?
        this.applicationContext = applicationContext
        this.selectedTopics = selectedTopics
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }


    override fun onCreateViewHolder(
        p0: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val layoutInflater = LayoutInflater.from(p0.context)
        return ViewHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_interest_selection,
                p0,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        list?.getOrNull(position)?.let { data ->
            holder.binding.cityName.text = data.name
            // The flag is checked first, so a row with selected true looks selected whatever
            // selectedTopics holds; otherwise its key must appear in selectedTopics.
            when {
                data.selected -> {
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))
                }

                selectedTopics.size > 0 -> {
                    selectedTopics.filter {
                        it == data.key
                    }.apply {
                        if (this.isNotEmpty()) {
                            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                            holder.binding.cityName.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                            holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
                        }
                    }

                }
                else -> {
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#696969"))
                }
            }
            // The bound position is kept in the tag so the click handler finds its item; each bind
            // replaces the handler.
            holder.binding.row.tag = position
            holder.binding.row.setOnClickListener {
                val layout = it as LinearLayout
                // A row counts as selected from its flag or from its key in selectedTopics,
                // matching how it is shown.
                val isSelected = list?.get(layout.tag as Int)?.selected == true ||
                    list?.get(layout.tag as Int)?.key?.let { key -> selectedTopics.contains(key) } == true
                // Example: an item with key art, flag false and selectedTopics [art] shows as
                // selected, so a tap clears the flag, removes art and sends an empty list to the
                // listener.
                if (isSelected) {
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
    }

    /**
     * Keeps selectedTopics free of duplicates, and notifies the listener after every call, even
     * when the list did not change.
     */
    private fun saveOrRemoveTopics(topic: String, shouldAdd: Boolean) {
        if (shouldAdd) {
            if (!selectedTopics.contains(topic)) selectedTopics.add(topic)
        } else {
            if (selectedTopics.contains(topic)) selectedTopics.remove(topic)
        }

        listener?.onItemClick(selectedTopics)
    }

    interface CityItemClickListener {
        fun onItemClick(item: ArrayList<String>)
    }

    inner class ViewHolder(val binding: ItemInterestSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

}
