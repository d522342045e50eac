package com.belretra.android.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.databinding.ItemInterestHomeBinding
import com.belretra.android.kotlin.introduction.model.Item

class InterestHomeRecyclerAdapter(
    private val onInterestHomeItemListener: OnInterestHomeItemListener
) : RecyclerView.Adapter<InterestHomeRecyclerAdapter.ViewHolder>() {
    /**
     * Replaced only through updateList; the click handler changes the selected flag on its items
     * in place.
     */
    private var list: MutableList<Item> = mutableListOf()
    var context: Context? = null
    /**
     * Keys chosen by the user. updateList stores the list object it is given, so adds and removes
     * here also change the caller's list.
     */
    private var selectedTopics: ArrayList<String> = arrayListOf()

    interface OnInterestHomeItemListener {
        fun onInterestItemClick(item: ArrayList<String>)
    }

    inner class ViewHolder(val binding: ItemInterestHomeBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(newList: List<Item>?, selectedTopics: ArrayList<String>) {
        /**
         * The diff runs before this.list is swapped, so the callback compares the old contents
         * with the new list.
         */
        val diffCallback = InterestItemDiffCallback(this.list, newList)
        this.selectedTopics = selectedTopics
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        /**
         * A null newList clears the items, matching the diff that reports the new size as 0.
         */
        this.list = newList?.toMutableList() ?: mutableListOf()
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemInterestHomeBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_interest_home, parent, false)
        context = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.getOrNull(position) ?: return

        holder.binding.apply {
            interestHome.text = item.name

            // Handle selected and unselected states
            if (item.selected) {
                textBorderBox.setBackgroundResource(R.drawable.rounder_button_corner)
                interestHome.setTextColor(Color.parseColor("#dc0505"))
            } else {
                // An item also shows as selected when its key is in selectedTopics, even if its
                // selected flag is false.
                if (selectedTopics.size > 0) {
                    val selectedTopicList = selectedTopics.filter { s -> s == item.key }
                    if (selectedTopicList.isNotEmpty()) {
                        textBorderBox.setBackgroundResource(R.drawable.rounder_button_corner)
                        interestHome.setTextColor(Color.parseColor("#dc0505"))
                    } else {
                        textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect)
                        interestHome.setTextColor(Color.parseColor("#696969"))
                    }
                } else {
                    textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect)
                    interestHome.setTextColor(Color.parseColor("#696969"))
                }
            }
            // The tag holds the bound position and is reset on every bind; the click reads the
            // holder's current adapter position so it acts on the visible row's item.
            row.tag = position

            row.setOnClickListener { v ->
                val tagId = holder.adapterPosition
                if (tagId == RecyclerView.NO_POSITION) return@setOnClickListener
                // A row that shows as selected because its key is in selectedTopics is treated as
                // selected, so its first tap removes the key.
                if (list[tagId].selected || selectedTopics.any { it == list[tagId].key }) {
                    textBorderBox.setBackgroundResource(R.drawable.rounded_interest_unselect)
                    interestHome.setTextColor(Color.parseColor("#696969"))
                    list[tagId].selected = false
                    // A null key is stored or removed as "".
                    saveOrRemoveTopics(list[tagId].key?:"", false) // Remove the unselected topic
                } else {
                    textBorderBox.setBackgroundResource(R.drawable.rounder_button_corner)
                    interestHome.setTextColor(Color.parseColor("#dc0505"))
                    list[tagId].selected = true
                    saveOrRemoveTopics(list[tagId].key?:"", true) // Save the selected interest topic
                }
            }
        }
    }

    private fun saveOrRemoveTopics(topicKey: String, shouldAdd: Boolean) {
        // Add or remove the topic based on the selection
        if (shouldAdd) {
            // The contains check keeps one copy of each key, so the listener never sees the same
            // key twice.
            if (!selectedTopics.contains(topicKey)) {
                selectedTopics.add(topicKey)
            }
        } else {
            if (selectedTopics.contains(topicKey)) {
                selectedTopics.remove(topicKey)
            }
        }

        // Notify the interface of the change in the selected topics
        onInterestHomeItemListener.onInterestItemClick(selectedTopics)
    }


    override fun getItemCount(): Int = list.size

    class InterestItemDiffCallback(
        private var oldHomeList: List<Item>,
        private var newHomeList: List<Item>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldHomeList.size
        }

        override fun getNewListSize(): Int {
            return newHomeList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare unique identifiers of items
            return oldHomeList[oldItemPosition].key == newHomeList?.get(newItemPosition)?.key
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare the content of items
            return oldHomeList[oldItemPosition] == newHomeList?.get(newItemPosition)
        }
    }

}
