/*
 * Feeds a RecyclerView of articles, picking one of several row layouts for each position and
 * binding each row's image, title, badges, time and buttons. Callers grow the list with
 * appendItems, which skips ids an earlier call already added and replaces the top-stories list, or
 * reset it with clearItems; both then call notifyDataSetChanged. getItemViewType picks the row
 * kind from the position, the top-stories list and adInterval. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and requests ads for position 0 and for the ad
 * rows. Taps go to the ArticleListener with the row position and item, and read and bookmark state
 * is looked up through the Home activity that context must be.
 */
package app.adapters

import android.app.Activity
import android.content.Context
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
 * feedKey is passed to AdsHelper.getHomeAdValue with slot 0, 1 or 2 to pick the ad for each ad
 * position. context must be a Home activity, because binding casts it both to Home and to
 * Activity.
 */
class ArticleAdapter(
    private val context: Context,
    private val listener: ArticleListener,
    private val feedKey: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder. The five values
     * must stay distinct, or two layouts would share one recycling pool.
     */
    private val viewTypeLarge = 101
    private val viewTypeNormal = 102
    private val viewTypeFirst = 103
    private val viewTypeAd = 104
    private val viewTypeTopStories = 105
    /**
     * Spacing of ad rows, kept as a string and parsed with toInt on every getItemViewType call and
     * every ad bind, so it must hold a positive whole number. With 5, rows 5 and 10 become ad
     * rows.
     */
    private var adInterval = "5"

    /**
     * Articles in display order, one per adapter position. Ad rows add no entries: they show the
     * article at their own position plus an ad.
     */
    private var items: MutableList<Item>? = ArrayList()
    /**
     * Replaced on every appendItems call that gets a non-null list. Only its emptiness, which
     * decides row 0's type, and its entries in the top-stories strip are used.
     */
    private var topStories: MutableList<Item>? = ArrayList()
    /**
     * When true, only the last bound row shows its load-more spinner.
     */
    private var showProgress = false
    /**
     * Ids already added to items. appendItems uses them to skip articles from earlier calls, which
     * keeps the stable ids from getItemId apart. Cleared together with items in clearItems.
     */
    private var seenIds: MutableSet<Int> = HashSet()

    init {
        // Must run before the adapter is attached, which is why it sits in init: RecyclerView
        // rejects this change once observers are registered.
        setHasStableIds(true)
        try {
            // An empty stored value falls back to 5, and an exception while reading leaves the
            // default 5 in place.
            adInterval = SharedPrefManager.read(SharedPrefManager.PREF_LPAP_URL, "")
            if (adInterval == "") {
                adInterval = "5"
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Clearing seenIds too lets the same articles be appended again after a refresh. Without it,
     * appendItems would filter them all out and the list would stay empty.
     */
    fun clearItems() {
        items?.clear()
        topStories?.clear()
        seenIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag and sends no notify, so visible rows change their spinner on their next
     * bind. appendItems sets the flag and notifies in one step.
     */
    fun setShowProgress(showProgress: Boolean) {
        this.showProgress = showProgress
    }

    /**
     * Only articles are counted. The top-stories strip and the ads live inside rows rather than
     * taking extra positions.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Stable ids are on, so RecyclerView uses this value to match rows across
     * notifyDataSetChanged. The row's article id serves as its id. Out-of-range positions return
     * -1.
     */
    override fun getItemId(position: Int): Long {
        return if (items != null && position in 0..(items!!.size - 1)) {
            items!![position].id.toLong()
        } else {
            -1
        }
    }

    /**
     * Example with adInterval 5: position 0 is the first-article or top-stories row. Positions 5
     * and 10 give quotient 1 and 2 with remainder 0, so they are ad rows. Position 15 gives
     * quotient 3, so it is normal like every later row. Row 0 uses the top-stories layout only
     * when topStories is non-null and non-empty.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            if (this.topStories == null || topStories!!.size <= 0) {
                this.viewTypeFirst
            } else {
                this.viewTypeTopStories
            }
        } else {
            // Ad rows are placed every adInterval items within the first three intervals
            if (position / adInterval.toInt() < 3 && position % adInterval.toInt() == 0) {
                this.viewTypeAd
            } else {
                viewTypeNormal
            }
        }
    }

    /**
     * Views are looked up once per holder. Both item_article and item_article_large inflate into
     * this holder, so every id here must exist in both layouts.
     */
    inner class ArticleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val liveLayout: LinearLayout =  itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredText: TextView =  itemView.findViewById(R.id.tvSponsored)
        val picture: ImageView =  itemView.findViewById(R.id.ivPicture)
        val bookmark: ImageView =  itemView.findViewById(R.id.ivBookmark)
        val share: ImageView =  itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta =  itemView.findViewById(R.id.tvTitle)
        val time: TextView =  itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar =  itemView.findViewById(R.id.pbLoadMore)
    }

    /**
     * Built from item_article_ad, which carries the usual article views plus the two containers
     * handed to AdsHelper.loadAdView.
     */
    inner class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val liveLayout: LinearLayout = itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredText: TextView =  itemView.findViewById(R.id.tvSponsored)
        val picture: ImageView =  itemView.findViewById(R.id.ivPicture)
        val bookmark: ImageView =  itemView.findViewById(R.id.ivBookmark)
        val share: ImageView =  itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta =  itemView.findViewById(R.id.tvTitle)
        val time: TextView =  itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar =  itemView.findViewById(R.id.pbLoadMore)
        val adRectangle: RelativeLayout =  itemView.findViewById(R.id.adRectangle)
        val adViewLayout: RelativeLayout =  itemView.findViewById(R.id.adViewLayout)
    }

    /**
     * Built from item_first_article. adView receives the sticky ad for slot 0.
     */
    inner class FirstArticleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val liveLayout: LinearLayout =  itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredText: TextView =  itemView.findViewById(R.id.tvSponsored)
        val picture: ImageView =  itemView.findViewById(R.id.ivPicture)
        val bookmark: ImageView =  itemView.findViewById(R.id.ivBookmark)
        val share: ImageView =  itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta =  itemView.findViewById(R.id.tvTitle)
        val time: TextView =  itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar =  itemView.findViewById(R.id.pbLoadMore)
        val adView: RelativeLayout =  itemView.findViewById(R.id.adView)
    }

    /**
     * Built from top_stories_layout, which holds the top-stories strip as well as the views of the
     * article at position 0 and the sticky ad container.
     */
    inner class TopStoriesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topStoriesListLayout: LinearLayout =  itemView.findViewById(R.id.llTopStoriesList)
        val topStoriesLayout: LinearLayout =  itemView.findViewById(R.id.llTopStories)
        val liveLayout: LinearLayout =  itemView.findViewById(R.id.live)
        val liveRipple: ImageView = itemView.findViewById(R.id.liveRipple)
        val sponsoredText: TextView =  itemView.findViewById(R.id.tvSponsored)
        val picture: ImageView =  itemView.findViewById(R.id.ivPicture)
        val bookmark: ImageView =  itemView.findViewById(R.id.ivBookmark)
        val share: ImageView =  itemView.findViewById(R.id.ivShare)
        val title: TextviewEkmukta =  itemView.findViewById(R.id.tvTitle)
        val time: TextView =  itemView.findViewById(R.id.tvTime)
        val loadMore: ProgressBar =  itemView.findViewById(R.id.pbLoadMore)
        val adView: RelativeLayout =  itemView.findViewById(R.id.adView)
    }

    /**
     * A null items list returns at once and keeps the old topStories and progress flag. Otherwise
     * topStories is replaced by ts even when ts is null, which turns row 0 back into the plain
     * first-article layout. Example: with seenIds {1, 2} and items [2, 3, 4], only 3 and 4 are
     * appended and their ids recorded.
     */
    fun appendItems(items: List<Item>?, ts: MutableList<Item>?, progress: Boolean) {
        items ?: return
        topStories = ts
        if (this.items == null) {
            this.items = ArrayList()
        }
        val newItems = ArrayList<Item>()

        for (item in items) {
            if (!seenIds.contains(item.id)) {
                newItems.add(item)
            }
        }

        this.items!!.addAll(newItems)
        // seenIds is updated only after the filtering loop, and only from the articles actually
        // appended.
        seenIds.addAll(newItems.map { it.id })
        this.showProgress = progress
        // A full refresh is used because row 0's type can change with topStories, and the spinner
        // moves to the new last row.
        notifyDataSetChanged()
    }


    /**
     * A position past the end of items binds nothing. Each branch fills the same article views,
     * and the ad and first-row branches then add their extras. The click listeners capture
     * position and item at bind time, so a tap reports the values from the latest bind of that
     * holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position) ?: return
        if (viewHolder is ArticleHolder) {
            if (showProgress) {
                // The spinner shows only on the last row. A list of 20 articles with showProgress
                // true shows it at position 19 and hides it everywhere else.
                if (position == (items?.size ?: 0) - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            // Every row uses the first image's medium size. A missing first image loads nothing
            // and leaves the placeholder.
            Glide.with(context)
                .load(item.images?.getOrNull(0)?.mediumImage)
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_other)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.picture)
            try {

                // Only the exact string "yes" counts as sponsored. The else branch also clears the
                // text, so a recycled holder does not keep the previous row's label.
                if (item.is_sponsored == "yes") {
                    viewHolder.sponsoredText.visibility = View.VISIBLE
                    viewHolder.sponsoredText.setText(R.string.sponsored_text)
                } else {
                    viewHolder.sponsoredText.visibility = View.GONE
                    viewHolder.sponsoredText.text = ""
                }
            } catch (error: java.lang.Exception) {
                Log.e("Exception", error.message.toString())
            }
            // Live rows play the live_ripple raw resource through Glide. Other rows hide the whole
            // live layout, so the ripple needs no reset.
            if (item.liveBlog == "yes") {
                viewHolder.liveLayout.visibility = View.VISIBLE

                Glide.with(context)
                    .load(R.raw.live_ripple)
                    .into(viewHolder.liveRipple)
            } else {
                viewHolder.liveLayout.visibility = View.GONE
            }

            try {
                val originalTitle = item.headline
                // Premium titles are built by PremiumTitle. Other headlines are parsed as compact
                // HTML, and a null headline becomes empty text.
                if (item.is_premium == "yes") {
                    viewHolder.title.text = PremiumTitle.createPremiumTitle(originalTitle, context)
                } else {
                    viewHolder.title.text = HtmlCompat.fromHtml(originalTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "Unknown error")
            }

            viewHolder.time.text = NetworkUtils.formatDate((1000 * item.updationdate))

            try {
                // The title's selected state marks an article as already read. A failure here, for
                // example when context is not Home, is logged and leaves the holder's previous
                // state.
                viewHolder.title.isSelected = (context as Home).appState.isRead(item)
            } catch (error: java.lang.Exception) {
                Log.e("Exception", error.message ?: "")
            }
            viewHolder.itemView.tag = position
            // The tap also selects the title at once, so the row looks read without waiting for a
            // rebind.
            viewHolder.itemView.setOnClickListener { view: View? ->
                listener.onItemSelected(view, position, item)
                viewHolder.title.isSelected = (true)
            }
            viewHolder.share.setOnClickListener { view: View? ->
                listener.onItemClick(
                    view,
                    position,
                    item
                )
            }
            viewHolder.bookmark.setOnClickListener { view: View? ->
                listener.onItemShare(view, position,
                    item
                )
            }

            // Videos and picture galleries hide the bookmark button. Other rows show it.
            if (item.posttype == "videos" || item.posttype == "picture-gallery") {
               viewHolder.bookmark.visibility=View.GONE
            } else {
               viewHolder.bookmark.visibility=View.VISIBLE
            }

            // Binding needs context to be Home here, because unlike the read check this cast has
            // no try around it.
            viewHolder.bookmark.isSelected = (context as Home).appState.isBookmarked(item)

            if (showProgress) {
                if (position == items!!.size - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
        } else if (viewHolder is AdHolder) {
            Glide.with(context)
                .load(item.images?.getOrNull(0)?.mediumImage)
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_other)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.picture)
            try {
                if (item.is_sponsored == "yes") {
                    viewHolder.sponsoredText.visibility = View.VISIBLE
                    viewHolder.sponsoredText.setText(R.string.sponsored_text)
                } else {
                    viewHolder.sponsoredText.visibility = View.GONE
                    viewHolder.sponsoredText.text = ""
                }
            }catch (error:java.lang.Exception){

            }
            if (item.liveBlog == "yes") {
                viewHolder.liveLayout.visibility = View.VISIBLE

                Glide.with(context)
                    .load(R.raw.live_ripple)
                    .into(viewHolder.liveRipple)
            } else {
                viewHolder.liveLayout.visibility = View.GONE
            }

            try {
                val originalTitle = item.headline
                if (item.is_premium == "yes") {
                    viewHolder.title.text = PremiumTitle.createPremiumTitle(originalTitle, context)
                } else {
                    viewHolder.title.text = HtmlCompat.fromHtml(originalTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "Unknown error")
            }
            // updationdate is multiplied by 1000 and widened to Long before
            // NetworkUtils.formatDate turns it into the time label.
            viewHolder.time.text = NetworkUtils.formatDate((1000 * item.updationdate).toLong())

            try {
                viewHolder.title.isSelected = (context as Home).appState.isRead(item)
            } catch (error: java.lang.Exception) {
                Log.e("Exception", "Unknown error")
            }
            viewHolder.itemView.tag = position
            viewHolder.itemView.setOnClickListener { view: View? ->
                listener.onItemSelected(view, position, item)
                viewHolder.title.isSelected = (true)
            }
            viewHolder.share.setOnClickListener { view: View? ->
                listener.onItemClick(
                    view,
                    position,
                    item
                )
            }
            viewHolder.bookmark.setOnClickListener { view: View? ->
                listener.onItemShare(view, position,
                    item
                )
            }
            if (item.posttype == "videos" || item.posttype == "picture-gallery") {
                viewHolder.bookmark.visibility=View.GONE
            } else {
                viewHolder.bookmark.visibility=View.VISIBLE
            }
            viewHolder.bookmark.isSelected = (context as Home).appState.isBookmarked(item)

            if (showProgress) {
                if (position == (items?.size ?: 0) - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            // Example with adInterval 5: the ad row at position 5 gives quotient 1 and requests
            // slot 1, and position 10 gives 2 and requests slot 2. Any other quotient loads
            // nothing.
            if ((position / adInterval.toInt()) == 1) {
                //Add ad for the second ad interval
                if (viewHolder.adViewLayout.visibility == View.GONE) {
                    AdsHelper.loadAdView(
                        context as Activity,
                        viewHolder.adViewLayout, viewHolder.adRectangle, AdsHelper.getHomeAdValue(feedKey, 1)
                    )
                }
            } else if ((position / adInterval.toInt()) == 2) {
                //Add ad for the third ad interval
                if (viewHolder.adViewLayout.visibility == View.GONE) {
                    AdsHelper.loadAdView(
                        context as Activity,
                        viewHolder.adViewLayout, viewHolder.adRectangle, AdsHelper.getHomeAdValue(feedKey, 2)
                    )
                }
            }
        } else if (viewHolder is FirstArticleHolder) {
            if (showProgress) {
                if (position == items!!.size - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            Glide.with(context)
                .load(item.images?.getOrNull(0)?.mediumImage)
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_other)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.picture)
            try {
                if (item.is_sponsored == "yes") {
                    viewHolder.sponsoredText.visibility = View.VISIBLE
                    viewHolder.sponsoredText.setText(R.string.sponsored_text)
                } else {
                    viewHolder.sponsoredText.visibility = View.GONE
                    viewHolder.sponsoredText.text = ""

                }
            }catch (error:java.lang.Exception){
                Log.e("Exception", error.message.toString())

            }
            if (item.liveBlog == "yes") {
                viewHolder.liveLayout.visibility = View.VISIBLE

                Glide.with(context)
                    .load(R.raw.live_ripple)
                    .into(viewHolder.liveRipple)
            } else {
                viewHolder.liveLayout.visibility = View.GONE
            }
            try {
                val originalTitle = item.headline
                if (item.is_premium == "yes") {
                    viewHolder.title.text = PremiumTitle.createPremiumTitle(originalTitle, context)
                } else {
                    viewHolder.title.text = HtmlCompat.fromHtml(originalTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "Unknown error")
            }

            viewHolder.time.text = NetworkUtils.formatDate(1000 * item.updationdate)

            try {
                // The nullable cast followed by !! throws when context is null or not Home. The
                // catch logs this and binding carries on.
                viewHolder.title.isSelected = (context as Home?)!!.appState.isRead(item)
            } catch (error: java.lang.Exception) {
                Log.e("Exception", error.message.toString())

            }
            viewHolder.itemView.tag = position
            viewHolder.itemView.setOnClickListener { view: View? ->
                listener.onItemSelected( view, position, item )
                viewHolder.title.isSelected = (true)
            }
            viewHolder.share.setOnClickListener { view: View? ->
                listener.onItemClick(
                        view,
                        position,
                        item)
            }
            viewHolder.bookmark.setOnClickListener { view: View? ->
                listener.onItemShare(view, position,
                        item) }
            if (item.posttype == "videos" || item.posttype == "picture-gallery") {
                viewHolder.bookmark.visibility=View.GONE

            } else {
                viewHolder.bookmark.visibility=View.VISIBLE
            }
            viewHolder.bookmark.isSelected = (context as Home).appState.isBookmarked(item)

            if (showProgress) {
                if (position == items!!.size - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            //Add sticky ad at top
            if (position == 0 && viewHolder.adView.visibility == View.GONE) {
                // Only position 0 ever gets FirstArticleHolder, so the position check holds on
                // every bind here. The GONE test keeps a visible sticky ad from being requested
                // again.
                AdsHelper.loadStickyAdView(
                    context as Activity,
                    viewHolder.adView, AdsHelper.getHomeAdValue(feedKey, 0)
                )
            }
        } else if (viewHolder is TopStoriesHolder) {
            // The strip's children are rebuilt on every bind. Removing them first keeps a rebound
            // holder from stacking a second copy of the stories.
            viewHolder.topStoriesListLayout.removeAllViews()
            if (showProgress) {
                if (position == items!!.size - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            try {
                // The strip shows only for 1 to 10 stories. A null list, an empty one or one with
                // more than 10 entries hides it and adds no children.
                if (topStories == null || topStories!!.size !in 1..10) {
                    viewHolder.topStoriesLayout.visibility = View.GONE
                } else {
                    viewHolder.topStoriesLayout.visibility = View.VISIBLE
                    for (i in 0 until topStories!!.size) {
                        val v: View =
                            LayoutInflater.from(context).inflate(R.layout.top_stories_item, null, false)
                        // The tag holds the story's index in topStories. The click handler reads
                        // it back and passes it to onStoryTagClick.
                        v.tag = i
                        val ivPicture: ImageView = v.findViewById(R.id.ivPicture)
                        val tvTitle: TextviewEkmukta = v.findViewById(R.id.tvTitle)
                        val tvSponsored: TextviewEkmukta = v.findViewById(R.id.tvSponsored)
                        // A story is hidden only when both its first image URL and its headline
                        // are null or empty. A story with either one is shown.
                        if (topStories!![i].images[0]?.mediumImage.isNullOrEmpty()) {
                            if (topStories!![i].headline.isNullOrEmpty()) {
                                v.visibility = View.GONE
                            } else {
                                v.visibility = View.VISIBLE
                            }
                        } else {
                            v.visibility = View.VISIBLE
                        }
                        // Without an image URL nothing is loaded, so the inflated view keeps
                        // whatever its layout sets.
                        if (!topStories!![i].images[0]?.mediumImage.isNullOrEmpty()) {
                            Glide.with(context)
                                .load(topStories!![i].images[0]?.mediumImage)
                                .centerCrop()
                                .skipMemoryCache(false)
                                .placeholder(R.drawable.placeholder_other)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivPicture)
                        }
                        try {
                            if (topStories!![i].is_sponsored == "yes") {
                                tvSponsored.visibility = View.VISIBLE
                                tvSponsored.setText(R.string.sponsored_text)
                            } else {
                                tvSponsored.visibility = View.GONE
                                tvSponsored.text = ""
                            }
                        } catch (error: java.lang.Exception) {
                            Log.e("Exception", error.message ?: "")
                        }
                        // A null headline becomes empty text before the HTML parse.
                        val topStoryTitle = topStories!![i].headline ?: ""
                        tvTitle.text = HtmlCompat.fromHtml(topStoryTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        v.setOnClickListener { view ->
                            val tag = view.tag as? Int ?: return@setOnClickListener
                            listener.onStoryTagClick( view, tag)
                        }
                        viewHolder.topStoriesListLayout.addView(v)
                    }
                }
            } catch (error: java.lang.Exception) {
                Log.e("Exception", error.message ?: "")
            }

            // After the strip, the row binds the article at position 0 the same way
            // FirstArticleHolder does.
            Glide.with(context)
                .load(item.images?.getOrNull(0)?.mediumImage)
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_other)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.picture)
            try {
                if (item.is_sponsored == "yes") {
                    viewHolder.sponsoredText.visibility = View.VISIBLE
                    viewHolder.sponsoredText.setText(R.string.sponsored_text)
                } else {
                    viewHolder.sponsoredText.visibility = View.GONE
                    viewHolder.sponsoredText.text = ""
                }
            } catch (error: java.lang.Exception) {
                Log.e("Exception", error.message ?: "")
            }
            if (item.liveBlog == "yes") {
                viewHolder.liveLayout.visibility = View.VISIBLE

                Glide.with(context)
                    .load(R.raw.live_ripple)
                    .into(viewHolder.liveRipple)
            } else {
                viewHolder.liveLayout.visibility = View.GONE
            }
            try {
                val originalTitle = item.headline
                if (item.is_premium == "yes") {
                    viewHolder.title.text = PremiumTitle.createPremiumTitle(originalTitle, context)
                } else {
                    viewHolder.title.text = HtmlCompat.fromHtml(originalTitle ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "Unknown error")
            }
            viewHolder.time.text = NetworkUtils.formatDate(1000 * item.updationdate)

            try {
                // Any failure here is dropped without logging and keeps the holder's previous
                // selected state.
                viewHolder.title.isSelected = (context as Home?)!!.appState.isRead(item)
            } catch (error: java.lang.Exception) {
            }
            viewHolder.itemView.tag = position
            viewHolder.itemView.setOnClickListener { view: View? ->
                listener.onItemSelected( view, position, item )
                viewHolder.title.isSelected = (true)
            }
            viewHolder.share.setOnClickListener { view: View? ->
                listener.onItemClick(
                        view,
                        position,
                        item)
            }
            viewHolder.bookmark.setOnClickListener { view: View? ->
                listener.onItemShare(view, position,
                        item) }
            if (item.posttype == "videos" || item.posttype == "picture-gallery") {
                viewHolder.bookmark.visibility=View.GONE

            } else {
                viewHolder.bookmark.visibility=View.VISIBLE
            }
            viewHolder.bookmark.isSelected = (context as Home).appState.isBookmarked(item)

            if (showProgress) {
                if (position == items!!.size - 1)
                    viewHolder.loadMore.visibility = View.VISIBLE
                else
                    viewHolder.loadMore.visibility = View.GONE
            } else viewHolder.loadMore.visibility = View.GONE
            //Add sticky ad at top
            if (position == 0 && viewHolder.adView.visibility == View.GONE) {
                // As with the first-article row, slot 0 is requested only while adView is still
                // GONE.
                AdsHelper.loadStickyAdView(
                    context as Activity,
                    viewHolder.adView, AdsHelper.getHomeAdValue(feedKey, 0)
                )
            }
        }
    }

    /**
     * Maps each type from getItemViewType to its layout and holder. viewTypeLarge and
     * viewTypeNormal share ArticleHolder with different layouts, and any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeLarge -> ArticleHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_article_large, viewGroup, false))
            viewTypeNormal -> ArticleHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_article, viewGroup, false))
            viewTypeFirst -> FirstArticleHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_first_article, viewGroup, false))
            viewTypeAd -> AdHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_article_ad, viewGroup, false))
            viewTypeTopStories -> TopStoriesHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.top_stories_layout, viewGroup, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Callbacks for taps. The row callbacks get the adapter position and its item, while
     * onStoryTagClick gets an index into the current topStories list instead of an adapter
     * position.
     */
    interface ArticleListener {
        fun onItemSelected(view: View?, position: Int, item: Item)
        fun onItemShare(view: View?, position: Int, item: Item)
        fun onItemClick(view: View?, position: Int, item: Item)
        fun onStoryTagClick( view: View?, position: Int)
    }
}
