/*
 * Shows newsletter blocks, each with a title, a horizontal nested list of its items driven by
 * NewsLetterChildAdapter, and a row of dot indicators. Taps in a nested list are passed unchanged
 * to the listener given to the constructor. Every bind rebuilds the dots to match the block's item
 * count, with the first dot selected. A scroll listener then moves the selection as the nested
 * list scrolls. setBlocks only swaps the list reference and notifies no observers.
 */
package app.newsletter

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
import com.belretra.android.appmodels.newsletter.Block

class NewsLetterParentAdapter(private val onNewsLetterParentItemListener: OnNewsLetterParentItemListener) :
    RecyclerView.Adapter<NewsLetterParentAdapter.ParentViewHolder>() {

    private var context: Context? = null
    private var blocks: List<Block>? = null

    interface OnNewsLetterParentItemListener {
        fun onItemClick(id: String, postType: String, link: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_letter_parent, parent, false)
        context = parent.context
        return ParentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        // getOrNull yields null past the end; the row then gets a null title, no dots and an empty
        // nested list.
        val block = blocks?.getOrNull(position)

        holder.getTitleView().text = block?.title

        // A new layout manager and child adapter are made on every bind, so a recycled holder
        // starts its nested list from a fresh state.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.getRecyclerView().layoutManager = layoutManager

        // Relays the child adapter's callback to the parent listener, keeping the argument order.
        val itemListener = object : NewsLetterChildAdapter.OnNewsLetterChildItemClick {
            override fun onItemClick(id: String, posttype: String, link: String) {
                onNewsLetterParentItemListener.onItemClick(id, posttype, link)
            }
        }
        val adapter = NewsLetterChildAdapter(itemListener)

        // If the block or its items are null the count is 0, and the dots container is left empty.
        addDotIndicators(holder.getDotsContainer(), block?.items?.size ?: 0)

        // With null items the child adapter keeps no list and shows no rows.
        block?.items?.let { adapter.setItems(it) }
        holder.getRecyclerView().adapter = adapter

        // A recycled holder must not keep the listener of the block it showed before
        holder.getRecyclerView().clearOnScrollListeners()
        holder.getRecyclerView().addOnScrollListener(ParentScrollListener(holder, block))
    }

    /**
     * Keeps the holder and block it was bound with; onScrolled casts the holder's layout manager
     * to LinearLayoutManager, which onBindViewHolder sets before adding this listener.
     */
    class ParentScrollListener(
        private val holder: ParentViewHolder,
        private val block: Block?
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = holder.getRecyclerView().layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // Middle of the visible range, rounded down; with first 2 and last 5 this gives (3 /
            // 2) + 2 = 3.
            val position = ((lastVisibleItem - firstVisibleItem) / 2) + firstVisibleItem

            // Selects the dot of the last item once the end is reached, else the middle visible one
            if ((block?.items?.size?.minus(1) ?: 0) == lastCompletelyVisibleItemPosition) {
                // With 6 items, the end is reached when the last fully visible position is 5, and
                // the dot at lastVisibleItem is selected. Every dot is reset first, so at most one
                // appears selected.
                block?.items?.indices?.forEach { i ->
                    (holder.getDotsContainer().getChildAt(i) as ImageView)
                        .setImageResource(R.drawable.dot_normal)
                }
                (holder.getDotsContainer().getChildAt(lastVisibleItem) as? ImageView)
                    ?.setImageResource(R.drawable.dot_selected)
            } else {
                // Before the end is reached the midpoint from above picks the selected dot, e.g.
                // dot 3 while positions 2 to 5 are visible.
                block?.items?.indices?.forEach { i ->
                    (holder.getDotsContainer().getChildAt(i) as ImageView)
                        .setImageResource(R.drawable.dot_normal)
                }
                (holder.getDotsContainer().getChildAt(position) as? ImageView)
                    ?.setImageResource(R.drawable.dot_selected)
            }
        }
    }

    override fun getItemCount(): Int {
        return blocks?.size ?: 0
    }

    /**
     * Looks up the title, nested list and dots container once per holder.
     */
    class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.textView)
        private val recyclerView: RecyclerView =
            itemView.findViewById(R.id.news_horizontal_recycler_view)
        private val dotsContainer: LinearLayout = itemView.findViewById(R.id.ll_dots_container)

        fun getTitleView(): TextView {
            return titleView
        }

        fun getRecyclerView(): RecyclerView {
            return recyclerView
        }

        fun getDotsContainer(): LinearLayout {
            return dotsContainer
        }
    }

    fun setBlocks(dataList: List<Block>) {
        this.blocks = dataList
    }

    /**
     * Old dots are removed first so a recycled holder never piles up indicators. One ImageView is
     * added per item, with 5 pixel side margins, and the first is selected to match a list that
     * starts at position 0. bringToFront raises the container above its siblings in its parent.
     */
    private fun addDotIndicators(dotsContainer: ViewGroup, numberOfItems: Int) {
        dotsContainer.removeAllViews()
        val dots = arrayOfNulls<ImageView>(numberOfItems)

        for (i in 0 until numberOfItems) {
            dots[i] = ImageView(context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(5, 0, 5, 0)
            dots[i]!!.layoutParams = params
            if (i == 0) {
                dots[i]!!.setImageResource(R.drawable.dot_selected)
            } else {
                dots[i]!!.setImageResource(R.drawable.dot_normal)
            }
            dotsContainer.addView(dots[i])
            dotsContainer.bringToFront()
        }
    }
}
