/*
 * Shows article items as horizontal cards with a title and a featured image, and reports card
 * clicks to a listener. Each report carries the referrer values and every article id loaded so
 * far. setData must supply a response before any item is counted.
 */
package telmedex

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
import com.belretra.android.appmodels.article.TelmeDexResponse
import com.belretra.android.appmodels.article.TelmeDexResponseItem

class TelmeDexAdapter(private val onTelmeDexItemClick: TelmeDexClickListener) :
    RecyclerView.Adapter<TelmeDexAdapter.TelmeDexViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder, so it is set before any bind; image loading
     * is skipped while it is null.
     */
    var context: Context? = null
    var response: TelmeDexResponse? = null
    var readOutArticleStoryId: String? = null
    var referrerSection: String? = null
    var referrerPage: String? = null

    /**
     * Grows with every setData call and is never cleared, so repeated responses leave duplicate
     * ids; the listener receives this same list object.
     */
    private val loadedArticleIds: MutableList<String?> = ArrayList()

    private fun handleItemClick(item: TelmeDexResponseItem?, position: Int, view: View) {
        // Null items or fields become empty strings, and the position becomes one-based: the card
        // bound at position 0 reports 1.
        onTelmeDexItemClick.onItemClick(
            item?.articleId ?: "",
            item?.algorithm ?: "",
            readOutArticleStoryId,
            item?.articleUrl ?: "",
            position + 1,
            referrerSection,
            referrerPage,
            loadedArticleIds
        )
    }
    override fun onBindViewHolder(holder: TelmeDexViewHolder, position: Int) {
        // getOrNull yields null past the end of the response, which blanks the title instead of
        // throwing.
        val item = response?.getOrNull(position)
        holder.titleView.text = item?.articleTitle
        context?.let {
            Glide.with(it)
                .load(item?.articleFeaturedImage)
                .into(holder.imageView)
        }
        // The click handler keeps the item and position from this bind, not the holder's current
        // adapter position.
        holder.cardView.setOnClickListener { view -> handleItemClick(item, position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelmeDexViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.infinite_item_horizontal, parent, false)
        context = parent.context
        return TelmeDexViewHolder(view)
    }

    class TelmeDexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageview)
        val cardView: CardView = itemView.findViewById(R.id.also_read_item)
    }

    interface TelmeDexClickListener {
        fun onItemClick(
            articleId: String,
            algorithm: String,
            readOutStoryId: String?,
            articleUrl: String,
            position: Int,
            referrerSection: String?,
            referrerPage: String?,
            loadedArticleIds: List<String?>
        )
    }

    private fun addArticleIds(response: TelmeDexResponse) {
        for (item in response) {
            loadedArticleIds.add(item.articleId)
        }
    }

    fun setData(
        dataList: TelmeDexResponse,
        readOutArticleStoryId: String,
        referrerSection: String?,
        referrerPage: String?
    ) {
        this.response = dataList
        this.readOutArticleStoryId = readOutArticleStoryId
        this.referrerSection = referrerSection
        this.referrerPage = referrerPage
        addArticleIds(dataList)
    }

    override fun getItemCount(): Int {
        // Zero until setData supplies a response.
        return response?.size ?: 0
    }
}
