/*
 * Shows one photo gallery or one video post in a detail screen hosted by Home. onCreateView reads
 * the post type, id and source from the arguments and builds the request URL from a stored
 * template. It then either fetches a video and binds it to a WebView, or fills a photo list from
 * gallery data already in the arguments or from a network fetch. Both fetch paths run in Retrofit
 * callbacks that hide the progress bar, fill the header views, set up the share button and report
 * the view to UserTracker. addPhotoItems builds one row per photo, mixes ad slots in near the top
 * and opens the full-screen viewer on tap, while onResume reports a screen view only while
 * fromChildScreen is true.
 */
package app.epaper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.ads.AdsHelper
import app.ads.ShareUtils
import app.ads.UserTracker
import tracking.AnalyticsTracker
import app.binding.PhotoDetailFragmentBinding
import network.ApiClient
import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.photo.PhotoDetailRoot
import com.belretra.android.appmodels.model.photo.PhotoItem
import com.belretra.android.appmodels.model.videodetailmodel.Item
import com.belretra.android.appmodels.model.videodetailmodel.VideoRoot
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import androidx.core.text.HtmlCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MediaDetailFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Every other access goes through binding?., and onCreateView's
     * return asserts that it is non-null.
     */
    private var binding: PhotoDetailFragmentBinding? = null
    /**
     * Parsed from the photoDetailRootJson argument. It is read only on the Notification path and
     * by onResume's screen-view tracking; loadPhotoDetail works on its own local of the same name.
     */
    private var photoDetailRoot: PhotoDetailRoot? = null
    /**
     * The value "video" selects the WebView layout and the video fetch. Any other value, including
     * the empty default, selects the photo list.
     */
    private var postType = ""
    /**
     * Substituted into the URL template. When it is blank, articleUrl keeps its empty default.
     */
    private var postId = ""
    /**
     * Taken from the "from" argument. It picks the tracking label, and when it contains "webview"
     * the header is hidden.
     */
    private var source = ""
    private var articleUrl = ""
    /**
     * Cast from the host activity with a plain as in onCreateView, so a host other than Home
     * throws ClassCastException.
     */
    private var homeActivity: Home? = null
    private var appContext: Context? = null


    private fun navigateBack(view: View) {
        try {
            // Raised before popping. onResume in this class reads the flag and then resets it to
            // false.
            fromChildScreen = true
            // requireActivity throws when the fragment is not attached. The catch logs that case
            // instead of crashing on the tap.
            requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            Log.e("Exception", "error")
        }
    }

    /**
     * Starts FullScreenImageActivity with the tapped photo's image URL under the key
     * fullScreenImageActivityURL. overridePendingTransition(0, 0) then turns off the transition
     * animation, and both calls are skipped when the host is not Home.
     */
    private fun onZoomInClick(photoLists: List<PhotoItem>, position: Int, view: View) {

        val intent = Intent(
            activity,
            FullScreenImageActivity::class.java
        )
        intent.putExtra(
            "fullScreenImageActivityURL",
            photoLists[position].image
        )
        (activity as? Home)?.startActivity(intent)
        (activity as? Home)?.overridePendingTransition(
            0,
            0
        )
    }

    /**
     * Behaves the same as onZoomInClick but is wired to the photo itself. position indexes
     * photoLists, so it must lie within that list's range.
     */
    private fun onPhotoImageClick(photoLists: List<PhotoItem>, position: Int, view: View) {

        val intent = Intent(
            activity,
            FullScreenImageActivity::class.java
        )
        intent.putExtra(
            "fullScreenImageActivityURL",
            photoLists[position].image
        )
        (activity as? Home)?.startActivity(intent)
        (activity as? Home)?.overridePendingTransition(
            0,
            0
        )
    }

    /**
     * Fetches gallery data for articleUrl asynchronously and fills the header and container from
     * the first list entry. The progress bar stays visible until one of the two callbacks runs.
     */
    private fun loadPhotoDetail(articleUrl: String, container: ViewGroup) {
        binding?.progressBar?.visibility = View.VISIBLE
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        val call = apiService.getPhotoDetail(articleUrl)
        call.enqueue(object : Callback<PhotoDetailRoot?> {
            override fun onResponse(
                call: Call<PhotoDetailRoot?>,
                response: Response<PhotoDetailRoot?>
            ) {
                binding?.progressBar?.visibility = View.GONE
                // Non-2xx responses and empty bodies only hide the progress bar.
                if (response.isSuccessful() && response.body() != null) {
                    val photoDetailRoot = response.body()
                    if (photoDetailRoot != null) {

                        // If the list, its first entry or its first category is missing, the
                        // category view stays hidden, as onCreateView left it.
                        if (photoDetailRoot.list.getOrNull(0)?.categories?.getOrNull(0)?.name != null) {
                            binding?.category?.visibility = View.VISIBLE
                            binding?.category?.text = HtmlCompat.fromHtml(photoDetailRoot.list[0].categories[0].name, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }

                        // Fall back to the headline when the title is missing or empty
                        var menuItemTitle = if (photoDetailRoot.list.getOrNull(0)?.title != null) {
                            photoDetailRoot.list.getOrNull(0)?.title ?: ""
                        } else {
                            ""
                        }
                        if (menuItemTitle == "") {
                            if (photoDetailRoot.list.getOrNull(0)?.headline != null) {
                                menuItemTitle = photoDetailRoot.list.getOrNull(0)?.headline ?: ""
                            }
                        }
                        // For example, title "" with headline "Flood photos" shows "Flood photos".
                        // When both are empty, the title view stays hidden.
                        if (menuItemTitle!="") {
                            binding?.title?.text = HtmlCompat.fromHtml(menuItemTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            binding?.title?.visibility = View.VISIBLE
                        }

                        // Passing 0 as adId makes the ad slots in the rows load through
                        // loadAdManagerView.
                        addPhotoItems(container, photoDetailRoot.list.getOrNull(0)?.items ?: emptyList(), 0)

                        // Share is shown only when the link is non-null and non-empty.
                        if (photoDetailRoot.list.getOrNull(0)?.link != null && photoDetailRoot.list.getOrNull(0)?.link != ""){
                            binding?.ivShare?.visibility = View.VISIBLE
                        }else{
                            binding?.ivShare?.visibility = View.GONE
                        }

                        // The listener captures this response, so a tap shares the first entry's
                        // title, link and numeric id from the most recent load.
                        binding?.ivShare?.setOnClickListener {
                            ShareUtils.shareArticle(requireContext(), photoDetailRoot.list.getOrNull(0)?.title, photoDetailRoot.list.getOrNull(0)?.link, photoDetailRoot.list.getOrNull(0)?.id?.toInt())
                        }

                        // Any exception from tracking is swallowed here, after the UI has already
                        // been bound.
                        try {
                            val detail = photoDetailRoot.list.getOrNull(0)
                            // source picks the placement label. "Home" gives "Top Nav:Photos",
                            // "Webview article" gives "In Article:Photos" and also sends the
                            // category names, and anything else gives source plus ":Photos", e.g.
                            // "Search:Photos".
                            if (source == "Home") {
                                // The sections argument prefers the first item's all_sections.
                                // Otherwise it uses the category slugs lowercased and
                                // comma-joined, e.g. slugs "World" and "Sport" become
                                // "world,sport".
                                UserTracker.trackTelmeDex(appContext, detail?.id ?: "", "", "Top Nav:Photos", "photos", detail?.link ?: "", detail?.items?.getOrNull(0)?.all_sections ?: detail?.categories?.joinToString(",") { it.slug.lowercase() } ?: "", "", "", detail?.title ?: "")
                            } else if (source == "Webview article") {
                                UserTracker.trackTelmeDex(appContext, detail?.id ?: "", detail?.categories?.joinToString(",") { it.name ?: "" } ?: "", "In Article:Photos", "photos", detail?.link ?: "", detail?.items?.getOrNull(0)?.all_sections ?: detail?.categories?.joinToString(",") { it.slug.lowercase() } ?: "", "", "", detail?.title ?: "")
                            } else {
                                UserTracker.trackTelmeDex(appContext, detail?.id ?: "", "", source + ":Photos", "photos", detail?.link ?: "", detail?.items?.getOrNull(0)?.all_sections ?: detail?.categories?.joinToString(",") { it.slug.lowercase() } ?: "", "", "", detail?.title ?: "")
                            }
                        } catch (e: Exception) { }
                    }
                }
            }

            // A network or parse failure only hides the progress bar and logs the throwable.
            // Nothing is retried.
            override fun onFailure(call: Call<PhotoDetailRoot?>, t: Throwable) {
                binding?.progressBar?.visibility = View.GONE
                Log.e("Exception", "error", t)

            }
        })
    }

    /**
     * Binds one video item: the share button, category, headline, introduction, the embed page,
     * two sticky ads and a tracking call.
     */
    fun bindVideoDetail(videoRoot: Item) {

        // Read up front; the bottom ad is loaded into it after the video is set up.
        val linearLayoutAdViewBottom = binding?.adViewBottom?.rootCopy
        if (videoRoot.postUrl != null && videoRoot.postUrl != "") {
            binding?.ivShare?.visibility = View.VISIBLE
        } else {
            binding?.ivShare?.visibility = View.GONE
        }
        binding?.ivShare?.setOnClickListener { view: View ->
            onShareVideoClick(
                videoRoot, view
            )
        }
        binding?.categoryVideo?.text = videoRoot.parentsection
        binding?.titleVideo?.text = videoRoot.headline
        binding?.description?.text = videoRoot.introduction
        // videoUrl is inserted as raw HTML, so it is expected to hold the embed markup. The style
        // makes any iframe full width with automatic height.
        val videoIFrame = "<html><head><style> iframe{width:100%; height:auto} </style></head><body style=\"margin: 0; padding: 0;\">" +
                videoRoot.videoUrl +
                "</body></html>"
        // Loaded with an empty base URL and an empty history URL. JavaScript and mixed content
        // were already enabled in onCreateView before this runs.
        binding?.videoView?.loadDataWithBaseURL(
            "", videoIFrame, "text/html", "UTF-8", ""
        )


        // Falls back to requireActivity when homeActivity is null, which throws if the fragment is
        // detached.
        val activity = homeActivity ?: requireActivity()
        // Slot 0 of the videos section fills adViewVideo; slot 3 fills the bottom ad view read
        // above.
        AdsHelper.loadStickyAdManagerView(activity, binding?.adViewVideo?.rootCopy, AdsHelper.getSectionAdValue("videos", 0))

        val activity1 = homeActivity ?: requireActivity()
        AdsHelper.loadStickyAdManagerView(activity1, linearLayoutAdViewBottom, AdsHelper.getSectionAdValue("videos", 3))

        // Missing values default to id "0" and sections "Videos", and other missing strings become
        // empty. Byline names and tag names are each joined with commas.
        UserTracker.trackTelmeDex(appContext, videoRoot.id ?: "0", videoRoot.byline?.joinToString(",") { it.name ?: "" } ?: "", source + ":Videos", "videos", videoRoot.postUrl ?: "", videoRoot.all_sections ?: "Videos", videoRoot.slug ?: "", videoRoot.tags?.joinToString(",") { it.name ?: "" } ?: "", videoRoot.title ?: "")
    }

    private fun onShareVideoClick(videoRoot: Item, view: View) {
        // Integer.valueOf needs the id to be a numeric string.
        ShareUtils.shareArticle(requireContext(), videoRoot.title, videoRoot.postUrl, Integer.valueOf(videoRoot.id))
    }

    /**
     * Fetches the video list and binds only the first item of the first list. If any level is
     * missing, the screen stays unbound.
     */
    private fun loadVideoDetail(articleUrl: String) {
        binding?.progressBar?.visibility = View.VISIBLE
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        val call = apiService.getVideoArticleList(articleUrl)
        call.enqueue(object : Callback<VideoRoot?> {
            override fun onResponse(call: Call<VideoRoot?>, response: Response<VideoRoot?>) {
                // Exceptions thrown while binding are logged here instead of propagating out of
                // the callback.
                try {
                    binding?.progressBar?.visibility = View.GONE
                    if (response.isSuccessful() && response.body() != null) {
                        val videoRoot = response.body()
                        if (videoRoot != null) {
                            val videoItem = videoRoot.list?.getOrNull(0)?.items?.getOrNull(0)
                            if (videoItem != null){
                                bindVideoDetail(videoItem)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Exception", "error")
                }
            }

            override fun onFailure(call: Call<VideoRoot?>, t: Throwable) {
                // As on the photo path, a failure only hides the progress bar and logs.
                binding?.progressBar?.visibility = View.GONE
                Log.e("Exception", "error", t)

            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoDetailFragmentBinding.inflate(inflater, container, false)
        // requireActivity and requireContext are safe to call here because onCreateView runs only
        // while the fragment is attached.
        homeActivity = requireActivity() as Home
        appContext = requireContext()

        binding?.ivBack?.setOnClickListener { view: View ->
            navigateBack(
                view
            )
        }
        homeActivity?.setHeaderHidden(true)
        binding?.title?.visibility = View.GONE
        binding?.category?.visibility = View.GONE

        // Without arguments, postType, postId and source keep their empty defaults, so the photo
        // path runs with an empty URL.
        if (arguments != null) {
            photoDetailRoot = Gson().fromJson(
                arguments?.getString("photoDetailRootJson"),
                PhotoDetailRoot::class.java
            )
            postType = arguments?.getString("post_type") ?: ""
            postId = arguments?.getString("post_id") ?: ""
            if (arguments?.getString("from") != null) source =
                arguments?.getString("from") ?: ""
        }

        if (source.contains("webview")) {
            binding?.articleDetailHeader?.visibility = View.GONE
        } else {
            binding?.articleDetailHeader?.visibility = View.VISIBLE
        }

        // Both the app-wide default mode and Home's local mode are set from the stored setting.
        // applyDayNight then applies that mode to Home.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            homeActivity?.delegate?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            homeActivity?.delegate?.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        homeActivity?.delegate?.applyDayNight()
        // The default template is used only when nothing is stored under detail_photo_url.
        val detailPhotoUrl: String =
            SharedPrefManager.read("detail_photo_url", "https://www.news-portal.example/wp-json/wp/v2/single/{photo_id}/")
        if (postId.isNotBlank()) {

            // Put the post id in place of the {photo_id} placeholder
            articleUrl = detailPhotoUrl.replace("\\{.*?\\}".toRegex(), postId)
        }
        if (postType == "video") {

            binding?.scrollView?.visibility = View.GONE
            binding?.videoDisplay?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
            // These settings are changed before loadVideoDetail, so the embed page loaded later
            // can run scripts and load mixed content.
            binding?.videoView?.settings?.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            binding?.videoView?.settings?.javaScriptEnabled = true
            loadVideoDetail(articleUrl)
        } else {
            binding?.scrollView?.visibility = View.VISIBLE
            binding?.videoDisplay?.visibility = View.GONE

            // Notification opens arrive with the gallery already in the arguments, so no request
            // is made. Here the category text comes from the entry's name rather than its first
            // category.
            if (source == "Notification" && photoDetailRoot?.list != null){

                if (!photoDetailRoot?.list?.getOrNull(0)?.name.isNullOrBlank()){
                    binding?.category?.visibility = View.VISIBLE
                    binding?.category?.text = photoDetailRoot?.list?.getOrNull(0)?.name
                }else{
                    binding?.category?.visibility = View.GONE
                }

                // isNullOrBlank() == false shows the title only when there is non-blank text,
                // rendered as HTML.
                if (photoDetailRoot?.list?.getOrNull(0)?.title.isNullOrBlank() == false){
                    binding?.title?.visibility = View.VISIBLE
                    binding?.title?.text = HtmlCompat.fromHtml(photoDetailRoot?.list?.getOrNull(0)?.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    binding?.title?.visibility = View.GONE
                }

                binding?.photoList?.let {
                    addPhotoItems(it, photoDetailRoot?.list?.getOrNull(0)?.items ?: emptyList(), 0)
                }
            }else {

                // The fetch runs only when the list has no rows yet.
                if (binding?.photoList?.childCount == 0) {
                    binding?.photoList?.let {
                        loadPhotoDetail(articleUrl, it)
                    }
                }
            }
        }
        homeActivity?.refreshMenu()
        // binding was assigned at the top of this method, so the assertion holds.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar is shown on every resume, including the first.
        homeActivity?.setBottomBarHidden(false)

        try {
            // A screen view is reported only on a resume flagged by fromChildScreen, and only when
            // preloaded gallery data exists. The flag is then reset, unless tracking throws before
            // that line.
            if (fromChildScreen) {
                if (photoDetailRoot?.list != null) {
                    AnalyticsTracker.trackScreenView(requireContext(), source, "", photoDetailRoot?.list?.getOrNull(0)?.name, postId)
                }
            }
            fromChildScreen = false
        } catch (e: Exception) {
            Log.e("Exception", "error")
        }
    }

    /**
     * Rebuilds container with one inflated row per photo. An adId of 0 selects loadAdManagerView
     * for the ad slots, and any other value selects loadAdView.
     */
    private fun addPhotoItems(
        container: ViewGroup,
        photoLists: List<PhotoItem>,
        adId: Int
    ) {
        // Clearing first means repeated calls replace the rows instead of appending to them.
        container.removeAllViews()
        for (position in photoLists.indices) {
            try {
                val view: View
                // Every second item among the first six gets the layout with an ad slot
                if (position / "2".toInt() < 3 && position % "2"
                        .toInt() == 0
                ) {
                    // Positions 0, 2 and 4 pass the test above, giving position / 2 values of 0, 1
                    // and 2. Only 1 (position 2) and 2 (position 4) load an ad, using photos slots
                    // 1 and 2; position 0 gets the ad layout with no ad loaded.
                    view = LayoutInflater.from(requireContext()).inflate(R.layout.item_photo_ad, null)

                    val rectangleAd = view.findViewById<RelativeLayout>(R.id.adRectangle)
                    val adView = view.findViewById<RelativeLayout>(R.id.adViewLayout)
                    if (position / "2".toInt() == 1) {
                        if (adId == 0) {
                            AdsHelper.loadAdManagerView(requireActivity(), adView, rectangleAd, AdsHelper.getSectionAdValue("photos", 1))
                        } else {
                            AdsHelper.loadAdView(requireActivity(), adView, rectangleAd, AdsHelper.getSectionAdValue("photos", 1))
                        }
                    } else if (position / "2".toInt() == 2) {
                        if (adId == 0) {
                            AdsHelper.loadAdManagerView(requireActivity(), adView, rectangleAd, AdsHelper.getSectionAdValue("photos", 2))
                        } else {
                            AdsHelper.loadAdView(requireActivity(), adView, rectangleAd, AdsHelper.getSectionAdValue("photos", 2))
                        }
                    }
                } else {
                    view = LayoutInflater.from(requireContext()).inflate(R.layout.item_photo, null)
                }
                // Both layouts must contain these ids. If one is missing, the row throws and the
                // empty catch drops only that row.
                val imageView = view.findViewById<ImageView>(R.id.ivPicture)
                val tvCaption = view.findViewById<TextView>(R.id.tvCaption)
                val tvArticleNumber = view.findViewById<TextView>(R.id.tvArticleNumber)
                val imageViewZoomIn = view.findViewById<ImageView>(R.id.imageViewZoomIn)
                // Caching is enabled both in memory and on disk, for source and transformed
                // images.
                Glide.with(requireContext())
                    .load(photoLists[position].image)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                // Captions are rendered as HTML in legacy mode, so tags in the caption become
                // styled text.
                tvCaption.text = HtmlCompat.fromHtml(photoLists[position].caption, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // The counter is 1-based, e.g. the third of ten photos shows "3/10".
                tvArticleNumber.text = (position + 1).toString() + "/" + photoLists.size
                // Each listener captures the position from its own loop pass, so a tap opens the
                // matching photo.
                imageView.setOnClickListener { v: View ->
                    onPhotoImageClick(
                        photoLists,
                        position,
                        v
                    )
                }
                imageViewZoomIn.setOnClickListener { v: View ->
                    onZoomInClick(
                        photoLists,
                        position,
                        v
                    )
                }
                // Rows are added in list order, so the on-screen order matches photoLists.
                container.addView(view)
            } catch (e: Exception) {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
