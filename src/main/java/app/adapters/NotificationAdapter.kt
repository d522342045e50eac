/*
 * Feeds a RecyclerView of notifications, with an optional spinner row at the end for paging. Rows
 * come from an internal list filled through addItem and addItems. showLoadingRow appends a blank
 * NotificationItem to hold the spinner's slot, and hideLoadingRow removes it. The showingLoader
 * flag decides whether the last position inflates row_load or a notification row. Each
 * notification row shows an image or a placeholder, an HTML or premium-styled title and a relative
 * time, and a tap routes by siteType to an article fragment, a podcast activity or a media
 * fragment, all through the activity given to setActivity.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.articledetail.ArticleDetailFragment
import app.ads.AppConfigLoader
import app.ads.PremiumTitle
import app.epaper.MediaDetailFragment
import app.ads.NetworkUtils

import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.notification.NotificationItem
import com.belretra.android.audio.view.MyPodcast

class NotificationAdapter(
    private val context: Context,
    val notificationUrl: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the notifications plus, while loading, one trailing blank item that only occupies the
     * spinner row's slot.
     */
    private val items: MutableList<NotificationItem> = mutableListOf()
    private var activity: Activity? = null
    /**
     * True while the last element of items is the spinner placeholder; getItemViewType and
     * hideLoadingRow both rely on it.
     */
    private var showingLoader = false
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun addItem(item: NotificationItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Appends after whatever is last, so call hideLoadingRow first if the spinner is showing;
     * otherwise the blank placeholder ends up mid-list and is bound as a notification row.
     */
    fun addItems(newItems: List<NotificationItem>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun showLoadingRow() {
        showingLoader = true
        addItem(NotificationItem())
    }

    /**
     * Removes whatever element is last, trusting it to be the placeholder; a second call does
     * nothing because the flag is already cleared.
     */
    fun hideLoadingRow() {
        if (showingLoader) {
            showingLoader = false
            val index = items.size - 1
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is the spinner and applies only to the final position while loading; e.g. with 5
     * items and the loader on, position 4 gives 0 and positions 0 to 3 give 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == items.size - 1 && showingLoader) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return// Safely get the item
        if (holder is NotificationViewHolder) {
            holder.bind(item)
        } else if (holder is LoadingViewHolder) {
            // The flag is checked again so that a loading holder bound after hideLoadingRow keeps
            // its bar hidden.
            holder.progressBar.visibility = if (showingLoader) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_load,
                    parent,
                    false
                )
            )
        } else {
            NotificationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_center_item, parent, false)
            )
        }

    inner class NotificationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The !! calls make a layout that lacks any of these ids fail as soon as the holder is
         * created, not later in bind.
         */
        private val titleView = itemView.findViewById<TextView>(R.id.title)!!
        private val timeView = itemView.findViewById<TextView>(R.id.time)!!
        private val imageView = itemView.findViewById<ImageView>(R.id.image)!!
        private val imagePlaceholder = itemView.findViewById<ImageView>(R.id.image_placeholder)!!
        private val listItemLayout = itemView.findViewById<LinearLayout>(R.id.list_item)!!



        fun bind(item: NotificationItem) {
            // Image Handling
            if (item.image.isEmpty()) {
                imagePlaceholder.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            } else {
                imagePlaceholder.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                Glide.with(context).load(item.image).into(imageView)
            }

            // Title Handling
            try {
                val story_title = item.storyTitle;
                // Only the exact lowercase string yes marks a title as premium; any other value,
                // including Yes, takes the HTML path.
                if (!TextUtils.isEmpty(item.isPremium) && "yes" == item.isPremium) {

                    titleView.text = PremiumTitle.createPremiumTitle(story_title, context)


                } else {
                    // Compact mode turns the title's HTML markup into styled text for the
                    // TextView.
                    val fromHtml = HtmlCompat.fromHtml(story_title, HtmlCompat.FROM_HTML_MODE_COMPACT);

                    titleView.setText(fromHtml)
                }
            } catch (e: Exception) {
                Log.e("Exception", "Unknown error");
            }


            // Timestamp Handling

            timeView.text = AppConfigLoader.timeAgo(item.timestamp)
            // The listener captures this bind's item, so a recycled row opens the notification it
            // currently shows.
            listItemLayout.setOnClickListener {
                openItem(item)
            }
        }

        private fun openItem(item: NotificationItem) {
            // Without a connection nothing opens; the user only sees a toast.
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
            if (!isNetworkAvailable) {
                showToast(context.getString(R.string.no_internet_connection))
                return
            }
            val source = item.siteType
            val id = item.storyId
            // An empty type or id, or a type not in any list below, leaves the tap with no effect;
            // matching is exact, so e.g. ARTICLE is ignored.
            if (source.isNotEmpty() && id.isNotEmpty()) {
                when (source) {
                    "article", "post", "Article", "Text" -> openArticle(id)
                    "Audio", "audio", "podcasts", "podcast" -> openPodcast(id)
                    "photo", "Photo", "Photo Gallery" -> openPhotoGallery(id)
                    "Video", "videos", "video" -> openVideo(id)
                }
            }

        }

        private fun openArticle(id: String) {
            val fragment: Fragment = ArticleDetailFragment()
            val args = Bundle()
            args.putString("post_id", id)
            args.putString("post_type", "article")
            args.putString("KEY_GA_SOURCE", "Notification")
            args.putString("page_refer_url", notificationUrl)
            fragment.setArguments(args)
            // Navigation happens only when the activity given to setActivity is Home; otherwise
            // the tap does nothing.
            if (activity is Home) {
                (activity as Home).loadFragment(fragment, null)
            }
        }

        /**
         * Opens the podcast as a separate activity rather than a fragment, passing the story id
         * with fixed from and source extras.
         */
        private fun openPodcast(id: String) {
            val myPodcast = Intent(activity, MyPodcast::class.java)
            myPodcast.putExtra("id", id)
            myPodcast.putExtra("from", "article")
            myPodcast.putExtra("source", "Notification")
            activity?.startActivity(myPodcast)
        }

        private fun openPhotoGallery(id: String) {
            val fragment: Fragment = MediaDetailFragment()
            val args = Bundle()
            args.putString("post_id", id)
            args.putString("post_type", "photo")
            args.putString("from", "Notification")
            fragment.setArguments(args)
            if (activity is Home) {
                (activity as Home).loadFragment(fragment, null)
            }
        }

        /**
         * Same as openPhotoGallery except that post_type is video; both use MediaDetailFragment.
         */
        private fun openVideo(id: String) {
            val fragment: Fragment = MediaDetailFragment()
            val args = Bundle()
            args.putString("post_id", id)
            args.putString("post_type", "video")
            args.putString("from", "Notification")
            fragment.setArguments(args)
            if (activity is Home) {
                (activity as Home).loadFragment(fragment, null)
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar1)!!
    }

    private fun showToast(input: String) {
        Toast.makeText(context, input, Toast.LENGTH_SHORT).show()
    }


}
