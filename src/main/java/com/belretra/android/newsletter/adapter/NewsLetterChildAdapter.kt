/*
 * Binds the newsletter items of one block as cards in the horizontal carousel. Each card holds two
 * layouts in one view. Items whose posttype is web-story use the web-story container, and every
 * other item uses the standard container with a posttype icon picked from the posttype string.
 * Thumbnails load through Glide into whichever image view is shown. A click on a card reports the
 * item's id, posttype and link to the listener passed in the constructor.
 */
package com.belretra.android.newsletter.adapter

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
import com.belretra.android.newsletter.model.Item

class NewsLetterChildAdapter(private val onNewsLetterChildItemClick:OnNewsLetterChildItemListener) :
    RecyclerView.Adapter<NewsLetterChildAdapter.ViewHolder>() {
    private var dataList: List<Item>? = null
    /**
     * Set in onCreateViewHolder. Glide loads are skipped while it is null.
     */
    var context: Context?=null
    fun setList(dataList: List<Item>) {
        this.dataList = dataList

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_news_letter_child,
                parent,
                false
            )
        ).also {
            context= parent.context
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or an out-of-range position gives a null model. That falls through to the
        // standard layout with a null title and the posttype icon hidden.
        val model = dataList?.getOrNull(position)
        if (model?.posttype =="web-story"){
            // Both containers' visibility is set on every bind because a recycled card may last
            // have shown the other layout.
            holder.newsLetterChildContainer.visibility=View.GONE
            holder.newsLetterWebStoryContainer.visibility=View.VISIBLE
            holder.textViewWebStory.text=model?.title
            this.context?.let {
                Glide.with(it).load(model?.thumbnail)
                    .into(holder.imageViewWebStory)
            }

        }else{
            holder.newsLetterWebStoryContainer.visibility=View.GONE
            holder.newsLetterChildContainer.visibility=View.VISIBLE
            holder.textView.text = model?.title

            this.context?.let {
                Glide.with(it).load(model?.thumbnail)
                    .into(holder.imageView)
            }
            when {
                dataList?.getOrNull(position)?.posttype == "picture-gallery" -> {
                    holder.imageViewPostType.visibility = View.VISIBLE
                    holder.imageViewPostType.setImageResource(R.drawable.news_letter_camera_icon)
                }
                dataList?.getOrNull(position)?.posttype == "videos" -> {
                    holder.imageViewPostType.visibility = View.VISIBLE
                    holder.imageViewPostType.setImageResource(R.drawable.newsletter_video_icon)
                }
                dataList?.getOrNull(position)?.posttype == "podcast" -> {
                    holder.imageViewPostType.visibility = View.VISIBLE
                    holder.imageViewPostType.setImageResource(R.drawable.news_letter_audio_icon)
                }
                else -> {
                    holder.imageViewPostType.visibility = View.GONE
                    holder.imageViewPostTypeWebStory.visibility=View.GONE
                }
            }
        }

        // The listener uses the position from this bind. A missing id, posttype or link is sent as
        // an empty string rather than null.
        holder.itemNewsLetterChild.setOnClickListener {
            onNewsLetterChildItemClick.onItemClick(
                dataList?.getOrNull(position)?.id?:"",
                dataList?.getOrNull(position)?.posttype ?: "",
                dataList?.getOrNull(position)?.link ?: ""
            )
        }

    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageview)
        val imageViewPostType: ImageView = itemView.findViewById(R.id.imageview_post_type)
        val itemNewsLetterChild: CardView = itemView.findViewById(R.id.item_news_letter_child)
        val newsLetterChildContainer:ConstraintLayout=itemView.findViewById(R.id.news_letter_child_container)
        val newsLetterWebStoryContainer:ConstraintLayout=itemView.findViewById(R.id.news_letter_web_story_container)
        val textViewWebStory:TextView=itemView.findViewById(R.id.textView_web_story)
        val imageViewWebStory: ImageView = itemView.findViewById(R.id.imageview_web_story)
        val imageViewPostTypeWebStory:ImageView= itemView.findViewById(R.id.imageview_post_type_webstory)


    }
    /**
     * Implemented in NewsLetterAdapter, which passes the three values straight on to its own
     * listener.
     */
    interface OnNewsLetterChildItemListener{
        fun onItemClick(id:String,posttype:String,link:String)
    }
}
