/*
 * Shows a newsletter block's items in a RecyclerView, drawing each one as either a web-story card
 * or a normal card with a post-type badge, and passes taps to the callback given to the
 * constructor. The list given to setItems is read by position in both onBindViewHolder and
 * onChildClicked. The Context saved in onCreateViewHolder is reused for Glide image loads.
 * setItems only swaps the list reference and notifies no observers, so refreshing the view is left
 * to the caller.
 */
package app.newsletter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.appmodels.newsletter.Item

class NewsLetterChildAdapter(private val onNewsLetterChildItemClick: OnNewsLetterChildItemClick) :
    RecyclerView.Adapter<NewsLetterChildAdapter.ChildViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; each Glide load is guarded by let and is skipped while it is null.
     */
    private var context: Context? = null
    /**
     * Null until setItems is called; getItemCount then reports 0 and nothing is bound.
     */
    private var items: List<Item>? = null


    /**
     * Gets the tapped item's id, post type and link; a missing value arrives as an empty string,
     * never null.
     */
    interface OnNewsLetterChildItemClick {
        fun onItemClick(id: String, postType: String, link: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_letter_child, parent, false)
        context = parent.context
        return ChildViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        // getOrNull gives a null item for a position past the list instead of throwing;
        // null.equals("web-story") is false, so such a row gets the normal layout with null title
        // and thumbnail.
        val item = items?.getOrNull(position)

        // Each branch sets the visibility of both containers, because a recycled holder may last
        // have shown the other kind of item.
        if (item?.posttype.equals("web-story")) {
            holder.getNormalContainer().visibility = View.GONE
            holder.getWebStoryContainer().visibility = View.VISIBLE
            holder.getWebStoryTitle().text = item?.title
            context?.let {
                Glide.with(it).load(item?.thumbnail).into(holder.getWebStoryImage())
            }
        } else {
            holder.getWebStoryContainer().visibility = View.GONE
            holder.getNormalContainer().visibility = View.VISIBLE
            holder.getTitleView().text = item?.title
            context?.let {
                Glide.with(it).load(item?.thumbnail).into(holder.getImageView())
            }

            // The badge is made visible again first, since a recycled holder may have hidden it
            // for an earlier item.
            holder.getPostTypeIcon().visibility = View.VISIBLE
            // "picture-gallery" gets the camera badge, "videos" the video badge and "podcast" the
            // audio badge; any other type, such as "article", hides the badge.
            if (item?.posttype.equals("picture-gallery")) {
                holder.getPostTypeIcon().setImageResource(R.drawable.news_letter_camera_icon)
            } else if (item?.posttype.equals("videos")) {
                holder.getPostTypeIcon().setImageResource(R.drawable.newsletter_video_icon)
            } else if (item?.posttype.equals("podcast")) {
                holder.getPostTypeIcon().setImageResource(R.drawable.news_letter_audio_icon)
            } else {
                holder.getPostTypeIcon().visibility = View.GONE
                holder.getWebStoryPostType().visibility = View.GONE
            }
        }

        // The listener is replaced on every bind and captures the position passed to this call.
        holder.getCardView().setOnClickListener { onChildClicked(position, it) }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The item is looked up again when the tap happens, so the callback gets whatever the current
     * list holds at that position.
     */
    private fun onChildClicked(position: Int, view: View?) {
        val item = items?.getOrNull(position)

        // Null fields, or a missing item, become empty strings so the callback's non-null
        // parameters are met.
        val id = item?.id ?: ""
        val posttype = item?.posttype ?: ""
        val link = item?.link ?: ""

        onNewsLetterChildItemClick.onItemClick(id, posttype, link)
    }

    /**
     * Looks up every view once when the holder is created; both layouts sit in the same item view,
     * and binding only toggles their visibility.
     */
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.textView)
        private val imageView: ImageView = itemView.findViewById(R.id.imageview)
        private val postTypeIcon: ImageView = itemView.findViewById(R.id.imageview_post_type)
        private val cardView: CardView =
            itemView.findViewById(R.id.item_news_letter_child)
        private val normalContainer: ConstraintLayout =
            itemView.findViewById(R.id.news_letter_child_container)
        private val webStoryContainer: ConstraintLayout =
            itemView.findViewById(R.id.news_letter_web_story_container)
        private val webStoryTitle: TextView =
            itemView.findViewById(R.id.textView_web_story)
        private val webStoryImage: ImageView =
            itemView.findViewById(R.id.imageview_web_story)
        private val webStoryPostType: ImageView =
            itemView.findViewById(R.id.imageview_post_type_webstory)

        fun getTitleView(): TextView {
            return titleView
        }

        fun getImageView(): ImageView {
            return imageView
        }

        fun getPostTypeIcon(): ImageView {
            return postTypeIcon
        }

        fun getCardView(): CardView {
            return cardView
        }

        fun getNormalContainer(): ConstraintLayout {
            return normalContainer
        }

        fun getWebStoryContainer(): ConstraintLayout {
            return webStoryContainer
        }

        fun getWebStoryTitle(): TextView {
            return webStoryTitle
        }

        fun getWebStoryImage(): ImageView {
            return webStoryImage
        }

        fun getWebStoryPostType(): ImageView {
            return webStoryPostType
        }
    }

    fun setItems(dataList: List<Item>) {
        this.items = dataList
    }
}
