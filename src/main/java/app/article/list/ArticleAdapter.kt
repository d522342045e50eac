/*
 * Feeds a RecyclerView of article cards from displayItems, one row per entry. Row 0 becomes a
 * header card that also carries a story strip built from items, and some early rows are inflated
 * from an ad layout. getItemViewType picks a layout per position, onCreateViewHolder maps it to
 * one of two holder types, and onBindViewHolder fills that holder from displayItems at the same
 * position. Clicks go with their positions to the caller's OnArticleActionListener; the adapter
 * itself only marks a title selected. Read and bookmark state comes from the hosting Home
 * activity, so mContext must be that activity.
 */
package app.article.list

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.views.TextviewEkmukta
import app.ads.AdsHelper
import app.ads.NetworkUtils
import app.ads.PremiumTitle

/**
 * items feeds only the top stories strip and adds no rows, displayItems supplies every row
 * including row 0 and ad rows, and key picks the sticky ad value for the header.
 */
class ArticleAdapter(
    private val mContext: Context,
    private val listener: OnArticleActionListener,
    items: List<Item>?,
    displayItems: List<Item>?,
    private val key: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Item>?
    private var displayItems: List<Item>?
    var showLoadMore: Boolean = false

    /**
     * Kept as text and parsed again on each getItemViewType call; it is the row spacing used to
     * place ad layouts.
     */
    private var adInterval: String

    init {
        this.displayItems = displayItems
        this.items = items
        // The "5" fallback applies when read returns null or an empty string.
        this.adInterval = SharedPrefManager.read("lpap_url", "").takeUnless { it.isNullOrEmpty() } ?: "5"
    }

    /**
     * Article, share and bookmark callbacks get adapter positions into displayItems, while
     * onStoryClick gets an index into items.
     */
    interface OnArticleActionListener {
        fun onArticleClick(view: View, position: Int)
        fun onShareClick(view: View, position: Int)
        fun onStoryClick(view: View, position: Int)
        fun onBookmarkClick(view: View, position: Int)
    }

    /**
     * Built for both item_article and item_article_ad inflations, so both layouts must contain
     * every id looked up here; a missing id fails when the non-null property is assigned.
     */
    inner class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val liveContainer: LinearLayout = itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredLabel: TextView = itemView.findViewById(R.id.tvSponsored)
        val image: ImageView = itemView.findViewById(R.id.ivPicture)
        val bookmarkButton: ImageView = itemView.findViewById(R.id.ivBookmark)
        val shareButton: ImageView = itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta = itemView.findViewById(R.id.tvTitle)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar = itemView.findViewById(R.id.pbLoadMore)

        init {
            // The position is read at click time rather than bind time, so it follows later moves;
            // RecyclerView reports -1 when the row has left the adapter.
            bookmarkButton.setOnClickListener {
                listener.onBookmarkClick(
                    it!!,
                    adapterPosition
                )
            }
            shareButton.setOnClickListener { listener.onShareClick(it!!, adapterPosition) }
        }
    }

    /**
     * Holder for top_stories_layout: the same card views as an article row, plus the strip
     * containers and an adView slot for the sticky ad.
     */
    inner class TopStoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val storiesList: LinearLayout = itemView.findViewById(R.id.llTopStoriesList)
        val storiesContainer: LinearLayout = itemView.findViewById(R.id.llTopStories)
        val liveContainer: LinearLayout = itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredLabel: TextView = itemView.findViewById(R.id.tvSponsored)
        val image: ImageView = itemView.findViewById(R.id.ivPicture)
        val bookmarkButton: ImageView = itemView.findViewById(R.id.ivBookmark)
        val shareButton: ImageView = itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta = itemView.findViewById(R.id.tvTitle)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar = itemView.findViewById(R.id.pbLoadMore)
        val adView: RelativeLayout = itemView.findViewById(R.id.adView)

        init {
            bookmarkButton.setOnClickListener {
                listener.onBookmarkClick(
                    it!!,
                    adapterPosition
                )
            }
            shareButton.setOnClickListener { listener.onShareClick(it!!, adapterPosition) }
        }
    }

    override fun getItemCount(): Int {
        // Both a null list and an empty list give zero rows.
        return displayItems?.size ?: 0
    }


    override fun getItemId(position: Int): Long {
        // The item's updationdate serves as the row id; 0 is returned only when displayItems is
        // null.
        displayItems?.get(position)?.let { return it.updationdate.toLong() }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Worked example with adInterval "5": row 0 is the header when items has entries,
        // otherwise an ad; rows 5 and 10 are ads because 5/5=1 and 10/5=2 are below 3; row 15
        // gives 15/5=3, so it and later rows are plain articles.
        if (position == 0) {
            // 105 marks the top stories header row
            return if (!items.isNullOrEmpty()) 105 else R.layout.item_article_ad
        } else if (position / adInterval.toInt() < 3 && position % adInterval.toInt() == 0) {
            return R.layout.item_article_ad
        }
        return R.layout.item_article
    }

    /**
     * Ad rows arrive here as ArticleViewHolder, so they are filled from displayItems exactly like
     * article rows.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ArticleViewHolder) {
            displayItems?.get(position)?.let { bindArticleItem(viewHolder, it) }
        } else if (viewHolder is TopStoriesViewHolder) {
            displayItems?.get(position)?.let { bindTopStoriesItem(viewHolder, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val finalItemViewType: Int
        when (viewType) {
            // Layout ids double as view types and pass through unchanged; only the 105 header code
            // is translated to a layout.
            R.layout.item_article, R.layout.item_article_ad, R.layout.item_article_large -> finalItemViewType =
                viewType

            105 -> finalItemViewType = R.layout.top_stories_layout
            else -> throw IllegalArgumentException("Invalid view type")
        }

        val view =
            LayoutInflater.from(parent.context).inflate(finalItemViewType, parent, false)
        // Only the header layout gets TopStoriesViewHolder; each other accepted layout becomes
        // ArticleViewHolder.
        return if (finalItemViewType == R.layout.top_stories_layout) {
            TopStoriesViewHolder(view)
        } else {
            ArticleViewHolder(view)
        }
    }

    /**
     * Each visibility and text is set in both branches, because a recycled holder still shows
     * whatever the previous item left in it.
     */
    private fun bindArticleItem(holder: ArticleViewHolder, item: Item) {
        Glide.with(mContext)
            .load(item.images[0]?.mediumImage)
            .clone()
            .skipMemoryCache(false)
            .placeholder(R.drawable.placeholder_other)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.image)

        try {
            // Only the exact string "yes" counts as sponsored; any other value, null included,
            // hides the label.
            if (item.is_sponsored == "yes") {
                holder.sponsoredLabel.visibility = View.VISIBLE
                holder.sponsoredLabel.setText(R.string.sponsored_text)
            } else {
                holder.sponsoredLabel.visibility = View.GONE
                // The text is cleared as well as hidden, so a recycled row keeps no stale label.
                holder.sponsoredLabel.text = ""
            }
        } catch (e: Exception) {
        }


        // The ripple animation from the raw resource is loaded only for live blogs; otherwise its
        // container is hidden.
        if (item.liveBlog == "yes") {
            holder.liveContainer.visibility = View.VISIBLE
            Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple)
        } else {
            holder.liveContainer.visibility = View.GONE
        }

        try {
            val headlineText = item.headline
            // Premium headlines are styled by PremiumTitle; all others are parsed as HTML in
            // compact mode, and a parse failure leaves the previous title text.
            if (!TextUtils.isEmpty(item.is_premium) && "yes" == item.is_premium) {
                holder.title.text =
                    PremiumTitle.createPremiumTitle(
                        headlineText,
                        mContext
                    )
            } else {
                val parsedText = HtmlCompat.fromHtml(
                    headlineText,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                holder.title.text = parsedText
            }
        } catch (e: Exception) {
            Log.e("Exception", "Unknown error")
        }

        // updationdate is scaled by 1000, from seconds to milliseconds, before formatting; for
        // example 90 becomes 90000.
        holder.time.text = NetworkUtils.formatTime(item.updationdate * 1000.toLong())

        try {
            // A selected title marks the article as read; when the Home lookup fails, the error is
            // logged and the old selection stays.
            holder.title.isSelected = (mContext as Home).itemStatus.isRead(item)
        } catch (e: Exception) {
            Log.e("Exception", "Unknown error")
        }

        holder.itemView.tag = holder.adapterPosition
        holder.itemView.setOnClickListener { view ->
            listener.onArticleClick(view, holder.adapterPosition)
            // The title shows as read right away, without waiting for the data to be rebound.
            holder.title.isSelected = true
        }

        // Videos and galleries hide the bookmark button; other posts show it again.
        if (item.posttype == "videos" || item.posttype == "picture-gallery") {
            holder.bookmarkButton.visibility = View.GONE
        } else {
            holder.bookmarkButton.visibility = View.VISIBLE
        }

        // This cast has no try around it, so binding throws here when mContext is not Home.
        holder.bookmarkButton.isSelected = (mContext as Home).itemStatus.isBookmarked(item)

        // The progress bar shows only when showLoadMore is set and the holder position equals the
        // displayItems size.
        if (showLoadMore && holder.adapterPosition == (displayItems?.size ?: -1)) {
            holder.loadMore.visibility = View.VISIBLE
        } else {
            holder.loadMore.visibility = View.GONE
        }
    }

    private fun bindTopStoriesItem(holder: TopStoriesViewHolder, item: Item?) {
        // The strip is rebuilt from scratch on each bind; without this a recycled header would
        // pile up duplicate story views.
        holder.storiesList.removeAllViews()

        try {
            // The strip shows only for 1 to 10 top stories; with none or more than 10 the whole
            // container is hidden.
            if ((items?.size ?: 0) > 0) {
                if ((items?.size ?: 0) <= 10) {
                    holder.storiesContainer.visibility = View.VISIBLE
                    items?.forEachIndexed { index, item ->
                        val storyView = LayoutInflater.from(mContext)
                            .inflate(R.layout.top_stories_item, null, false)
                        // The tag holds the story's index in items and is what onStoryClick later
                        // receives.
                        storyView.tag = index


                        val imageView = storyView.findViewById<ImageView>(R.id.ivPicture)
                        val textView = storyView.findViewById<TextviewEkmukta>(R.id.tvTitle)
                        val sponsoredLabel = storyView.findViewById<TextView>(R.id.tvSponsored)

                        // A story with neither an image URL nor a headline is kept in the strip
                        // but hidden.
                        if (item.images[0]!!.mediumImage.isEmpty() && item.headline.isEmpty()) {
                            storyView.visibility = View.GONE
                        } else {
                            storyView.visibility = View.VISIBLE
                        }

                        // An empty URL skips the load, and the freshly inflated view keeps its
                        // layout default.
                        if (item.images[0]!!.mediumImage.isNotEmpty()) {
                            Glide.with(mContext)
                                .load(item.images[0]!!.mediumImage)
                                .clone()
                                .skipMemoryCache(false)
                                .placeholder(R.drawable.placeholder_other)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView)
                        }

                        try {
                            if (item.is_sponsored == "yes") {
                                sponsoredLabel.visibility = View.VISIBLE
                                sponsoredLabel.setText(R.string.sponsored_text)
                            } else {
                                sponsoredLabel.visibility = View.GONE
                                sponsoredLabel.text = ""
                            }
                        } catch (e: Exception) {
                        }

                        textView.text = HtmlCompat.fromHtml(
                            item.headline,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                        // Set click listener for the story item
                        storyView.setOnClickListener { storiesView ->
                            val position = storiesView.tag as Int
                            // Any exception while building the strip is swallowed, so stories
                            // added before the failure stay on screen.
                            listener.onStoryClick(storiesView, position)
                        }

                        // Add the story view to the stories list
                        holder.storiesList.addView(storyView)
                    }
                } else {
                    holder.storiesContainer.visibility = View.GONE
                }
            } else {
                holder.storiesContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        // The header's own card, bound from displayItems[0], repeats the article-row steps for
        // sponsored, live, title, time, read, bookmark and load-more state.
        item?.let {
            Glide.with(mContext)
                .load(item.images[0]!!.mediumImage)
                .clone()
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_other)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image)

            try {
                if (item.is_sponsored == "yes") {
                    holder.sponsoredLabel.visibility = View.VISIBLE
                    holder.sponsoredLabel.setText(R.string.sponsored_text)
                } else {
                    holder.sponsoredLabel.visibility = View.GONE
                    holder.sponsoredLabel.text = ""
                }
            } catch (e: Exception) {
            }

            if (item.liveBlog == "yes") {
                holder.liveContainer.visibility = View.VISIBLE
                Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple)
            } else {
                holder.liveContainer.visibility = View.GONE
            }

            try {
                val headlineText = item.headline
                if (!TextUtils.isEmpty(item.is_premium) && "yes" == item.is_premium) {
                    holder.title.text = PremiumTitle.createPremiumTitle(
                        headlineText,
                        mContext
                    )
                } else {
                    val parsedText = HtmlCompat.fromHtml(
                        headlineText,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    holder.title.text = parsedText
                }
            } catch (e: Exception) {
                Log.e("Exception", "Unknown error")
            }

            holder.time.text = NetworkUtils.formatTime(item.updationdate * 1000.toLong())

            try {
                holder.title.isSelected = (mContext as Home).itemStatus.isRead(item)
            } catch (e: Exception) {
                Log.e("Exception", "Unknown error")
            }

            holder.itemView.tag = holder.adapterPosition
            holder.itemView.setOnClickListener { view ->
                listener.onArticleClick(view, holder.adapterPosition)
                holder.title.isSelected = true
            }

            if (item.posttype == "videos" || item.posttype == "picture-gallery") {
                holder.bookmarkButton.visibility = View.GONE
            } else {
                holder.bookmarkButton.visibility = View.VISIBLE
            }

            holder.bookmarkButton.isSelected = (mContext as Home).itemStatus.isBookmarked(item)

            if (showLoadMore && holder.adapterPosition == (displayItems?.size ?: -1)) {
                holder.loadMore.visibility = View.VISIBLE
            } else {
                holder.loadMore.visibility = View.GONE
            }

            // The sticky ad loads only for position 0 while adView is GONE, so a visible adView is
            // left alone on rebinds; mContext must be an Activity here.
            if (holder.adapterPosition == 0 && holder.adView.visibility == View.GONE) {
                AdsHelper.loadStickyAdView(
                    mContext as Activity,
                    holder.adView,
                    AdsHelper.getHomeAdValue(key, 0)
                )
            }
        }
    }

}
