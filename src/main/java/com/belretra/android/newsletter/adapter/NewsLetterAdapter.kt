/*
 * Shows a vertical list of newsletter blocks. Each row holds a title, a horizontal carousel of the
 * block's items and a row of indicator dots. On every bind it builds a NewsLetterChildAdapter for
 * the block's items, passes that adapter's item clicks unchanged to the listener given in the
 * constructor, and rebuilds the dots to match the item count. A scroll listener on the carousel
 * then moves the selected dot to follow the visible item positions. The context saved in
 * onCreateViewHolder is reused during binding to create the layout manager and the dot views.
 */
package com.belretra.android.newsletter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.newsletter.model.Block

class NewsLetterAdapter(
    private val onNewsLetterParentItemListener: OnNewsLetterParentItemListener
) :
    RecyclerView.Adapter<NewsLetterAdapter.ViewHolder>() {
    /**
     * Null until setList is called. Every read goes through a null-safe call, so the adapter
     * reports zero rows before then.
     */
    private var dataList: List<Block>? = null
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind of that
     * holder, so binding always sees it set.
     */
    var context: Context?=null
    fun setList(dataList: List<Block>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_news_letter_parent,
                parent,
                false
            )
        ).also {
            context= parent.context
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an out-of-range position, which leaves a null title, zero dots
        // and an empty child adapter.
        val model =dataList?.getOrNull(position)
        holder.textView.text = model?.title

        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous block's items.
        val layoutManager= LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        holder.newsHorizontalRecyclerView.layoutManager=layoutManager
        val newsChildAdapter= NewsLetterChildAdapter(object :NewsLetterChildAdapter.OnNewsLetterChildItemListener{
            override fun onItemClick(id: String, posttype: String,link:String) {
                // Child clicks go up unchanged, so the parent listener gets the same id, posttype
                // and link strings, with empty strings for missing values.
                onNewsLetterParentItemListener.onItemClick(id, posttype,link)
            }
        })
        // Dots are built before the scroll listener is attached, so the listener can look up one
        // dot per item index.
        holder.llDots.setupPagerIndicatorDots(model?.items?.size ?: 0)
        if (model != null) {
            model.items?.let {
                newsChildAdapter.setList(it)
            }
        }

        holder.newsHorizontalRecyclerView.adapter=newsChildAdapter
        // A recycled holder would otherwise keep listeners from earlier binds that still update
        // the dots from an older block's items.
        holder.newsHorizontalRecyclerView.clearOnScrollListeners()
        // keep the indicator dots in step with the horizontal scroll position
        holder.newsHorizontalRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager: LinearLayoutManager =
                    holder.newsHorizontalRecyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition() //first item
                // NO_POSITION means nothing is laid out yet, so there is no dot to select.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                val lastVisibleItemPosition =
                    linearLayoutManager.findLastVisibleItemPosition() //last item
                val completelyvisible =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                // Halfway through the visible range, rounded down: first 2 and last 5 give 2 + 3 /
                // 2 = 3.
                val middle = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2

                // Index of the last item, or 0 when there are no items. With 5 items it is 4, and
                // once item 4 is fully visible the last visible dot is selected instead of the
                // middle one.
                val size =model?.items?.size?.minus(1) ?: 0
                if (size==completelyvisible){
                    // Every dot is reset to normal first, so only the dot chosen below ends up
                    // selected.
                    model?.items?.indices.let {
                        it?.forEach { position->
                            val dot = holder.llDots.getChildAt(position) as ImageView

                            dot.setImageResource(R.drawable.dot_normal)

                        }

                    }
                    (holder.llDots.getChildAt(lastVisibleItemPosition) as ImageView).setImageResource(R.drawable.dot_selected)
                }else{
                    model?.items?.indices.let {
                        it?.forEach { position->
                            val dot = holder.llDots.getChildAt(position) as ImageView

                            dot.setImageResource(R.drawable.dot_normal)

                        }
                    }
                    (holder.llDots.getChildAt(middle) as ImageView).setImageResource(R.drawable.dot_selected)
                }


            }
        })







    }

    /**
     * Clears the container first so that rebinding a recycled row does not add to the old dots. It
     * then adds one dot per item, with the first one selected. The margins are in pixels, 5 on
     * each side.
     */
    private fun ViewGroup.setupPagerIndicatorDots(count:Int){
        removeAllViews()
        val dots = arrayOfNulls<ImageView>(count)

        for (i in 0 until count) {
            dots[i] = ImageView(this@NewsLetterAdapter.context)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(5, 0, 5, 0)

            dots[i]!!.layoutParams = params

            if (i==0){
                dots[i]!!.setImageResource(R.drawable.dot_selected)
            }else{
                dots[i]!!.setImageResource(R.drawable.dot_normal)
            }
            this.addView(dots[i])
            this.bringToFront()
        }

    }


    override fun getItemCount(): Int {
        // Zero before setList, because the list is still null.
        return dataList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val newsHorizontalRecyclerView:RecyclerView=itemView.findViewById(R.id.news_horizontal_recycler_view)
        val llDots: LinearLayout = itemView.findViewById(R.id.ll_dots_container)
    }
    interface OnNewsLetterParentItemListener{
        fun onItemClick(id:String,posttype:String,link:String)
    }
}
