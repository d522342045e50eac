/*
 * Horizontal list of related-article cards, each showing a title and a featured image loaded with
 * Glide. setList stores the response together with a story id, post URL and parent section.
 * onBindViewHolder attaches a click listener that sends the card's id, algorithm, URL and 1-based
 * position to the OnTelmeDexItemListener, along with those three stored values.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.kotlin.articleDetailPage.model.TelmeDexResponse

class TelmeDexHorizontalRecyclerViewAdapter(private val onTelmeDexItemClick: OnTelmeDexItemListener) : RecyclerView.Adapter<TelmeDexHorizontalRecyclerViewAdapter.ViewHolder>() {

    private  var dataList:TelmeDexResponse?=null
    /**
     * Captured from the parent in onCreateViewHolder and reused for Glide; it stays null until the
     * first holder is created.
     */
    var context:Context?=null
    private var readOutArticleStoryId: String? = null
    private var readOutPostUrl: String? = null
    private var readOutParentSection: String? = null
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageview)
        val telmeDexItem: CardView = itemView.findViewById(R.id.also_read_item)
    }

    /**
     * Only stores the values; nothing here calls a notify method, so holders already bound keep
     * their old content until the RecyclerView rebinds them.
     */
    fun setList(dataList: TelmeDexResponse, readOutArticleStoryId: String, readOutPostUrl: String?, readOutParentSection: String?) {
        this.dataList = dataList
        this.readOutArticleStoryId = readOutArticleStoryId
        this.readOutPostUrl = readOutPostUrl
        this.readOutParentSection = readOutParentSection
    }

    /**
     * currentArticleStoryId receives the value stored by setList, not a field of the clicked card.
     */
    interface OnTelmeDexItemListener{
        //For also article list item click
        fun telmeDexItem(
            articleId: String, algoName: String, currentArticleStoryId: String?, clickArticleUrl: String,
            position: Int,readOutPostUrl:String?,readOutParentSection:String?,

            )

    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the custom layout
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.infinite_item_horizontal, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val item = dataList?.getOrNull(position)
        holder.textView.text = item?.articleTitle
        if (context!=null){
            Glide.with(context!!)
                .load(item?.articleFeaturedImage)
                .into(holder.imageView)
        }
        // The listener is replaced on every bind and captures this item and position. Missing
        // fields are sent as empty strings, and the position is shifted by one, so the first card
        // reports 1.
        holder.telmeDexItem.setOnClickListener {
            onTelmeDexItemClick.telmeDexItem(
                item?.articleId ?: "",
                item?.algorithm ?: "",
                readOutArticleStoryId,
                item?.articleUrl ?: "",
                position + 1,
                readOutPostUrl, readOutParentSection
            )
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        // A list that was never set counts as empty.
        return dataList?.size?:0
    }
}
