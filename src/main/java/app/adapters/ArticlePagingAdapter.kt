package app.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.ShareUtils
import app.binding.ArticleDetailPagingItemBinding
import app.dialogs.BottomLoginDialogFragment
import app.epaper.ArticleListFragment
import app.tts.TtsPlayer
import com.belretra.android.R
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.appmodels.model.Item
import com.belretra.android.utility.SharedPrefManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.chip.Chip
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utils.ArticleUtils

/**
 * Paged article stream of ArticleDetailFragment: one article per row (the article_detail_paging_item
 * layout). It binds the article itself, with the speaker, save, zoom, live blog and tag chips of the
 * first commit's InfiniteAdapter; after each bind the listener fills the rest of the row (the
 * "also read" strip).
 */
class ArticlePagingAdapter(private val listener: Listener) :
    PagingDataAdapter<Item, ArticlePagingAdapter.ViewHolder>(Diff()) {

    interface Listener {
        fun onBindArticle(binding: ArticleDetailPagingItemBinding, item: Item?)
    }

    private var activity: Activity? = null
    private var source = ""
    private var email = ""
    private var mobile = ""
    private var isTelmeDex = false

    /** Must be called before the first bind: the activity opens the image, sign-in and share screens. */
    fun setDefaults(activity: Activity, source: String, email: String, mobile: String, isTelmeDex: Boolean) {
        this.activity = activity
        this.source = source
        this.email = email
        this.mobile = mobile
        this.isTelmeDex = isTelmeDex
    }

    /** [layout] is the whole row, [text] the "also read" algorithm label. */
    class ViewHolder(val binding: ArticleDetailPagingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val layout: View = binding.root
        val text: TextView = binding.algoTextview
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ArticleDetailPagingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging placeholders (null items) are not bound.
        val item = getItem(position) ?: return
        bind(holder.binding, item)
        listener.onBindArticle(holder.binding, item)
    }

    private fun bind(binding: ArticleDetailPagingItemBinding, item: Item) {
        val context = binding.root.context
        val nightMode = SharedPrefManager.read("setting_night_mode", false)
        val loggedIn = context.getSharedPreferences("login_credential", android.content.Context.MODE_PRIVATE)
            .getBoolean("isConnected", false)

        // Both ad slots load against the story's URL; each shows once its ad loads and hides when it fails.
        for (adView in listOf(binding.adViewTopSticky, binding.adViewMidFirst)) {
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    adView.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                }
            }
            if (!item.postUrl.isNullOrBlank()) {
                adView.loadAd(AdRequest.Builder().setContentUrl(item.postUrl).build())
            }
        }

        binding.tvSponsored.visibility = if (item.is_sponsored == "yes") View.VISIBLE else View.GONE
        binding.tvSponsored.text = SharedPrefManager.read("articleDetailsSponsored", "")
        val category = item.categories?.getOrNull(0)?.name ?: ""
        binding.tvCategory.text = category
        binding.tvCategory.visibility = if (category.isNotBlank()) View.VISIBLE else View.GONE
        binding.tvPremium.visibility = if (item.is_premium == "yes") View.VISIBLE else View.GONE
        binding.tvPremium.text = SharedPrefManager.read("infiniteScrollPremium", "")

        val imageUrl = item.images?.getOrNull(0)?.mediumImage ?: ""
        if (item.featured_video == "yes" || imageUrl.isBlank()) {
            binding.imageViewLayout.visibility = View.GONE
        } else {
            binding.imageViewLayout.visibility = View.VISIBLE
            Glide.with(context).load(imageUrl).into(binding.imageView)
        }
        binding.imageCaption.text =
            HtmlCompat.fromHtml(item.images?.getOrNull(0)?.captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val openImage = View.OnClickListener {
            if (imageUrl.isNotBlank()) {
                activity?.startActivity(
                    Intent(activity, FullScreenImageActivity::class.java).putExtra("fullScreenImageActivityURL", imageUrl)
                )
            }
        }
        binding.imageView.setOnClickListener(openImage)
        binding.imageViewZoomIn.setOnClickListener(openImage)

        binding.live.visibility = if (item.liveBlog == "yes") View.VISIBLE else View.GONE
        binding.tvTitle.text = item.title ?: ""
        binding.tvDescription.text = item.introduction ?: ""

        // "Written by A | B" (at most two bylines) above "Updated: <date>".
        val author = item.byline?.take(2)?.joinToString(" | ") { it?.name ?: "" } ?: ""
        var updated = SharedPrefManager.read("articleDetailsUpdated", "Updated") + ": " +
            SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault()).format(Date(item.updationdate * 1000))
        if (author.isNotBlank()) {
            val color = if (nightMode) "#FFFFFF" else "#000000"
            updated = SharedPrefManager.read("articleDetailsWrittenBy", "Written by") +
                " <font color='" + color + "'>" + author + "</font><br />" + updated
        }
        binding.tvUpdateText.text = HtmlCompat.fromHtml(updated, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The speaker shows as on only while the reader speaks this article's title.
        val tts = TtsPlayer.getInstance()
        val speaking = tts.currentTitle == item.title && tts.isPlaying()
        binding.ttsImageView.setBackgroundResource(if (speaking) R.drawable.voice_on else R.drawable.voice_off)
        binding.ttsTextview.setTextColor(ContextCompat.getColor(context, if (speaking) R.color.red_ie else R.color.black))
        binding.ttsParentLayout.setOnClickListener {
            (activity as Home).toggleTextToSpeech(item, binding.ttsTextview, binding.ttsImageView)
        }

        // Saving asks a guest to log in; a signed-in reader's save goes to the server and the Saves list.
        showBookmark(binding.bookmarkIcon, (activity as Home).articleStore.isBookmarked(item))
        binding.bookmarkParentLayout.setOnClickListener {
            if (!SharedPrefManager.read("is_logged_in_status", false)) {
                BottomLoginDialogFragment().show((activity as Home).supportFragmentManager, "BottomLoginDialogFragment")
            } else if (binding.bookmarkIcon.isSelected) {
                ArticleUtils.removeBookmark(context, item) { showBookmark(binding.bookmarkIcon, false) }
            } else {
                ArticleUtils.addBookmark(context, item) {
                    binding.bookmarkIcon.isSelected = true
                    binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
                }
            }
        }

        binding.whatsappParentLayout.setOnClickListener {
            ShareUtils.shareOnWhatsApp(activity, item.headline, item.postUrl, item.id)
        }
        binding.shareAllParentLayout.setOnClickListener {
            ShareUtils.shareArticle(activity, item.headline, item.postUrl, item.id)
        }

        // Premium articles are cut off behind the sign-in block for readers who are not logged in.
        val gated = item.is_premium == "yes" && !loggedIn
        binding.premiumBlockerLayout.visibility = if (gated) View.VISIBLE else View.GONE
        binding.tagLayoutBottom.visibility = if (gated) View.GONE else View.VISIBLE
        val params = binding.webViewBody.layoutParams
        params.height = if (gated) 1600 else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.webViewBody.layoutParams = params
        val signIn = View.OnClickListener {
            SharedPrefManager.write("callbackFromSignInArticleId", item.id.toString())
            activity?.startActivity(
                Intent(activity, SignInActivity::class.java)
                    .putExtra("from", "premium_login").putExtra("cat", "").putExtra("storyUrl", item.postUrl)
            )
        }
        binding.loginEvolok.setOnClickListener(signIn)
        binding.tvSignEvolok.setOnClickListener(signIn)

        // The article HTML goes into a day or night page; the row's web view loads it against the
        // embed base URL.
        val textColor = if (nightMode) "white" else "black"
        if (nightMode) binding.webViewBody.setBackgroundColor(Color.parseColor("#222222"))
        val html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
            "<style type=\"text/css\">a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} " +
            "iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head>" +
            "<body style=\"margin: 0; padding: 0;\"><font color=\"" + textColor + "\">" + (item.body1 ?: "") +
            "</font></body></html>"
        binding.webViewBody.settings.defaultFontSize = SharedPrefManager.read("setting_font_size", "18").toIntOrNull() ?: 18
        binding.webViewBody.loadDataWithBaseURL(html)

        // A live blog shows the first entry that InfinitePageSource fetched with the article.
        val entries = item.liveBlogRoot?.list
        if (item.liveBlog == "yes" && !gated && !entries.isNullOrEmpty()) {
            val first = entries[0]!!
            val feed = "<div class=\"wp-site-blocks\"><div id=\"wpcom-liveblog-container\"><div class=\"liveblog-welcome-note\">Live Updates</div>" +
                "<div class=\"liveblog-feed\"><article class=\"liveblog-entry\"><div class=\"liveblog-entry-main\"><div><span class=\"liveblog-meta-time\">" +
                first.time_markup + "</span></div><div class=\"liveblog-entry-heading\">" + first.heading + "</div><div class=\"liveblog-entry-content\">" +
                first.render + "</div><div class=\"liveblog-entry-share\">" + (first.socialshare ?: "") + "</div></div></article></div></div></div>"
            val page = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/" +
                (if (nightMode) "liveblog_nightmode.css" else "liveblog_ls.css") + "\"/>\n" +
                "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto}</style></head>" +
                "<body><font color=\"" + textColor + "\">" + feed + "</font></body></html>"
            binding.webViewLiveBlog.visibility = View.VISIBLE
            binding.webViewLiveBlog.settings.javaScriptEnabled = true
            binding.webViewLiveBlog.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webViewLiveBlog.loadDataWithBaseURL(
                SharedPrefManager.read("articleDetailsSiteUrl", "https://www.newsportal.example/"), page, "text/html", "UTF-8", "")
            binding.continueReading.visibility = View.VISIBLE
            binding.liveBlogShadow.visibility = View.VISIBLE
        } else {
            binding.continueReading.visibility = View.GONE
            binding.liveBlogShadow.visibility = View.GONE
            binding.webViewLiveBlog.visibility = View.GONE
        }

        // Tag chips: each opens the list of its tag (tag_posts + slug).
        val tags = item.tags
        binding.topicGroup.removeAllViews()
        binding.tagId.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        tags?.forEach { tag ->
            val chipView = LayoutInflater.from(context).inflate(R.layout.item_tag_layout, null, false)
            val chip = chipView.findViewById<Chip>(R.id.chip)
            chip.text = tag?.name?.trim() ?: ""
            chip.setOnClickListener {
                val fragment = ArticleListFragment()
                val args = android.os.Bundle()
                args.putString("title", tag?.name?.trim())
                args.putString("url", SharedPrefManager.read("tag_posts", "") + (tag?.slug ?: "").trim() + "/")
                args.putString("topStoriesUrl", "")
                args.putBoolean("header", true)
                args.putString("from", "article")
                args.putString("KEY_GA_KEY", "")
                fragment.arguments = args
                (activity as Home).addFragment(fragment, null)
            }
            binding.topicGroup.addView(chipView)
        }
    }

    /** The layout's icon has no image of its own, so the unsaved state clears the saved image. */
    private fun showBookmark(icon: ImageView, selected: Boolean) {
        icon.isSelected = selected
        if (selected) icon.setImageResource(R.drawable.bookmark_selected) else icon.setImageDrawable(null)
    }

    class Diff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.id == newItem.id
    }
}
