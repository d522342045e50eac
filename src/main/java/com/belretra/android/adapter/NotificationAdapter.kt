/*
 * Shows a paged list of notifications in a RecyclerView. Each row gets an image, an HTML title
 * with an optional premium badge and a relative time, and tapping a row opens the detail screen
 * that matches its content type. All rows come from one backing list. While a loading footer is
 * active, addLoadingFooter has appended a blank NotificationItem, and getItemViewType treats the
 * last position as that footer. Navigation goes through the activity given to setData, and
 * removeLoadingFooter has to run before the next page is added so the footer stays last.
 */
package com.belretra.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.fragment.PhotoDetailFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen
import com.belretra.android.model.notification.NotificationItem
import com.belretra.android.utility.CommonFun
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.views.LocalDrawableImageGetter

/**
 * The context is used for Glide loads, string lookups, connectivity checks and toasts, even after
 * setData supplies an activity.
 */
class NotificationAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ARTICLE: String = "Article"
        private const val AUDIO: String = "Audio"
        private const val VIDEO: String = "Video"
        /**
         * These view-type codes are returned by getItemViewType and switched on in
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val LOADING: Int = 0
        private const val ITEM: Int = 1
    }

    /**
     * Holds real notifications and, while isLoadingAdded is true, the blank footer entry as the
     * last element, so getItemCount includes the footer.
     */
    private val movieResults: MutableList<NotificationItem> = ArrayList()

    private var isLoadingAdded = false
    /**
     * Stays null until setData is called. Fragment navigation happens only when this is a Home
     * instance.
     */
    private var activity: Activity? = null

    fun setData(activity: Activity) {
        this.activity = activity
    }

    /**
     * Inflates a layout per view type. Any code other than ITEM or LOADING throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_center_item, parent, false)
                NotificationViewHolder(view)
            }

            LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_load, parent, false)
                LoadingViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list returns without binding anything.
        val failNotification = movieResults.getOrNull(position) ?: return
        when (getItemViewType(position)) {
            ITEM -> {
                // Returns early if the recycled holder is not a NotificationViewHolder, for
                // example if the view types got out of step.
                val viewHolder = if (holder is NotificationViewHolder) holder else null
                viewHolder ?: return
                val image: String = failNotification.image
                // Both visibilities are set on every bind because holders are recycled, so a
                // previous row's image or placeholder state would otherwise linger.
                if (image.isEmpty()) {
                    viewHolder.imagePlaceHolder.visibility = View.VISIBLE
                    viewHolder.image.visibility = View.GONE
                } else {
                    viewHolder.imagePlaceHolder.visibility = View.GONE
                    viewHolder.image.visibility = View.VISIBLE
                    Glide.with(context).load(failNotification.image).into(viewHolder.image)
                }
                var title = failNotification.storyTitle;
                var ispremium = failNotification.isPremium
                // Only the exact lowercase string "yes" adds the badge. For example, a title of
                // Budget becomes Budget<img src="premium"/>, and the name premium is passed to
                // LocalDrawableImageGetter during HTML parsing.
                if ("yes" == ispremium) {
                     title = "" + title + "<img src=\"premium\"/> "

                }

                // The title is parsed as HTML, so any markup or entities in storyTitle are
                // rendered rather than shown literally. No tag handler is supplied.
                val spannedTitle = HtmlCompat.fromHtml(
                    title,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                   LocalDrawableImageGetter(context),
                    null
                )
                viewHolder.tStoryTitle.text = spannedTitle
                val time = failNotification.timestamp
                viewHolder.time.text = CommonFun.getTimeAgo(time)
                // The listener keeps the position from bind time and looks the item up again at
                // click time.
                viewHolder.listItem.setOnClickListener {
                    // When there is no connection, the tap shows the no-internet toast instead of
                    // navigating.
                    if (AppUtilCommon.isInternetConnected(context)) {
                        // A row with a blank siteType or storyId ignores taps silently.
                        if (failNotification.siteType.isNotEmpty() && failNotification.storyId.isNotEmpty()) {
                            if (AppUtilCommon.isInternetConnected(context)) {
                                val currentPosition = movieResults[position]
                                if (currentPosition.siteType.isNotEmpty() && currentPosition.storyId.isNotEmpty()) {
                                    val siteType = currentPosition.siteType
                                    val storyId = currentPosition.storyId
                                    // Open the matching detail screen for the notification's content type
                                    when (siteType) {
                                        "article","Text", "post", "Article" -> {
                                            // Several spellings of siteType route here, and
                                            // matching is case-sensitive, so a value such as
                                            // ARTICLE falls through to the else branch. The story
                                            // id, the type and a source label are passed as
                                            // fragment arguments.
                                            val fragment = ArticleDetailScreen()
                                            val bundle = Bundle()
                                            bundle.putString("post_id", storyId)
                                            bundle.putString("post_type", "article")
                                            bundle.putString("KEY_GA_SOURCE", "Notification")
                                            fragment.arguments = bundle
                                            if (activity is Home) {
                                                (activity as Home).singleLoadFragment(
                                                    fragment,
                                                    null
                                                )
                                            }
                                        }

                                        "podcast","Audio", "audio", "podcasts" -> {
                                            // Audio content opens the MyPodcast activity directly,
                                            // so it does not depend on the activity being Home,
                                            // unlike the fragment branches.
                                            val audioIntent = Intent(activity, MyPodcast::class.java);
                                            audioIntent.putExtra("id",storyId);
                                            audioIntent.putExtra("from","article");
                                            audioIntent.putExtra("source","Notification");
                                            activity?.startActivity(audioIntent);
                                        }

                                        "videos","Video", "video" -> {
                                            // Videos and photos share PhotoDetailFragment and
                                            // differ only in post_type. Both pass the source under
                                            // from rather than KEY_GA_SOURCE.
                                            val fragment = PhotoDetailFragment()
                                            val bundle = Bundle()
                                            bundle.putString("post_id", storyId)
                                            bundle.putString("post_type", "video")
                                            bundle.putString("from", "Notification")
                                            fragment.arguments = bundle
                                            if (activity is Home) {
                                                (activity as Home).singleLoadFragment(
                                                    fragment,
                                                    null
                                                )
                                            }
                                        }

                                        "Photo Gallery", "Photo", "photo" -> {
                                            val fragment = PhotoDetailFragment()
                                            val bundle = Bundle()
                                            bundle.putString("post_id", storyId)
                                            bundle.putString("post_type", "photo")
                                            bundle.putString("from", "Notification")
                                            fragment.arguments = bundle
                                            if (activity is Home) {
                                                (activity as Home).singleLoadFragment(
                                                    fragment,
                                                    null
                                                )
                                            }
                                        }

                                        else -> {
                                            // An unrecognised siteType ends the click with no
                                            // navigation and no message.
                                            return@setOnClickListener
                                        }
                                    }
                                }
                            } else {
                                // This branch runs only if connectivity drops between the outer
                                // and inner checks. The stored message is preferred, and the
                                // string resource is used when it is missing or empty.
                                var message = SharedPrefManager.read(
                                    "miscellaneousNoInternet",
                                    ""
                                )
                                if (message.isNullOrEmpty()) {
                                    message = context.getString(R.string.no_internet_connection)
                                }
                                showToast(message)
                            }
                        }
                    } else {
                        // The text comes from SharedPrefManager first and falls back to the
                        // bundled no-internet string when the stored value is null or empty.
                        var message = SharedPrefManager.read(
                            "miscellaneousNoInternet",
                            ""
                        )
                        if (message.isNullOrEmpty()) {
                            message = context.getString(R.string.no_internet_connection)
                        }
                        showToast(message)
                    }
                }
            }

            // The footer row only needs its progress bar made visible. It has no data to bind.
            LOADING -> {
                if (holder is LoadingViewHolder)
                    holder.progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return movieResults.size
    }

    // The last item is the loading footer while one has been added
    override fun getItemViewType(position: Int): Int {
        // With 11 entries and a footer added, position 10 is LOADING and positions 0 to 9 are
        // ITEM. Without a footer, every position is ITEM.
        return if (position == movieResults.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * The blank item only marks the footer row. Calling this twice leaves two blank rows, and only
     * the last one is typed as LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(NotificationItem())
    }

    /**
     * Removes whatever element is last, so nothing may be added between addLoadingFooter and this
     * call. On an empty list getItem returns null and nothing is removed.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = movieResults.size - 1
        val result = getItem(position)

        result?.let {
            movieResults.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Appends one item and notifies a single insertion at the new last index.
     */
    fun add(movie: NotificationItem) {
        movieResults.add(movie)
        notifyItemInserted(movieResults.size - 1)
    }

    /**
     * Each item goes through add, so one insertion notification is sent per item rather than one
     * range update.
     */
    fun addAll(moveResults: List<NotificationItem>) {
        for (result in moveResults) {
            add(result)
        }
    }

    /**
     * Returns null for any index outside the list, including minus one on an empty list.
     */
    private fun getItem(position: Int): NotificationItem? {
        return if (position in movieResults.indices) {
            movieResults[position]
        } else {
            null
        }
    }

    /**
     * Looks up the progress bar once per holder so that binding can reuse it.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById(R.id.progressBar1)
        }
    }

    /**
     * Looks up all row views once when the holder is created. listItem is the view that receives
     * the tap listener.
     */
    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tStoryTitle: TextView
        val time: TextView
        val image: ImageView
        val imagePlaceHolder: ImageView
        val listItem: LinearLayout

        init {
            tStoryTitle = itemView.findViewById(R.id.title)
            time = itemView.findViewById(R.id.time)
            image = itemView.findViewById(R.id.image)
            imagePlaceHolder = itemView.findViewById(R.id.image_placeholder)
            listItem = itemView.findViewById(R.id.list_item)
        }
    }
}
