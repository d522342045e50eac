/*
 * Shows either a photo gallery or a video detail inside the Home activity, depending on the
 * "post_type" argument. onCreateView reads the arguments (a JSON PhotoDetailRoot, a post id and a
 * "from" source), applies night mode from shared preferences, and builds the request URL by
 * putting the post id into a stored template. Video posts go through videoDetailApi to setData,
 * which fills a WebView, texts and ads. Other posts either render the passed-in notification data
 * directly or go through photoDetailApi to addPhotos. Both request paths wire the share button and
 * push an analytics event labelled from "from", and onResume reports a screen view only after the
 * back button has set the shared RESUME_FROM_ACTIVITY_AND_BACK flag.
 */
package com.belretra.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.Home
import com.belretra.android.databinding.PhotoDetailFragmentBinding
import com.belretra.android.model.photo.PhotoDetailRoot
import com.belretra.android.model.photo.PhotoItem
import com.belretra.android.model.photo.PhotoList
import com.belretra.android.model.videodetailmodel.Item
import com.belretra.android.model.videodetailmodel.VideoRoot
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.ShareContent
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.utility.ShowAd
import com.belretra.android.webapi.ApiInterface
import com.belretra.android.webapi.RetrofitClientInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoDetailFragment : BaseFragment() {
    /**
     * Nullable view binding, assigned at the start of onCreateView and dereferenced with ?. or !!
     * everywhere else.
     */
    private var binding: PhotoDetailFragmentBinding? = null
    private lateinit var mContext: Context
    private var homeActivity: Home? = null
    /**
     * Parsed from the "photoDetailRootJson" argument; read by the notification path in
     * onCreateView and by the screen event in onResume.
     */
    private var photoDetailRoot: PhotoDetailRoot? = null
    /**
     * Stays "" unless a "from" argument is present; it chooses the header visibility, the
     * notification path and the analytics label.
     */
    private var from: String? = ""
    /**
     * Stays "" unless a non-blank post id is given, in which case it holds the template with the
     * id substituted.
     */
    private var url: String = ""
    private var storyId: String? = ""
    private var postType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoDetailFragmentBinding.inflate(inflater, container, false)
        // The host must be a Home activity, otherwise this cast throws a ClassCastException.
        homeActivity = requireActivity() as Home
        mContext = requireContext()

        binding?.ivBack?.setOnClickListener {
            try {
                // The shared flag is set before the back stack is popped; onResume reads it and
                // then clears it.
                RESUME_FROM_ACTIVITY_AND_BACK = true
                requireActivity().supportFragmentManager.popBackStack()

            } catch (e: Exception) {
            }
        }

        homeActivity?.showBackButton(true)

        binding?.tvTitle?.visibility = View.GONE
        binding?.tvCategory?.visibility = View.GONE
        // Gson returns null for a null JSON string, so photoDetailRoot is null when that argument
        // is missing.
        if (arguments != null) {
            val gson = Gson()
            photoDetailRoot =
                gson.fromJson(arguments?.getString("photoDetailRootJson"), PhotoDetailRoot::class.java)
            postType = arguments?.getString("post_type")
            storyId = arguments?.getString("post_id")
            if (arguments?.getString("from") != null) {
                from = arguments?.getString("from")
            }
        }

        // This is a case-sensitive exact match, so only "webview" hides the header.
        if (from != null && from.equals("webview", ignoreCase = false)) {
            binding?.articleDetailHeader?.visibility = View.GONE
        } else {
            binding?.articleDetailHeader?.visibility = View.VISIBLE
        }

        if (SharedPrefManager.read("setting_night_mode", false)) {
            // The mode is set both process-wide and on the activity's local delegate, and
            // applyDayNight then applies it to the current activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            homeActivity?.delegate?.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            homeActivity?.delegate?.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        homeActivity?.delegate?.applyDayNight()


        // The stored template can be overridden through preferences; the default carries a
        // {photo_id} placeholder.
        val detailUrl = SharedPrefManager.read(
            "detail_photo_url",
            "https://www.news-site.example/wp-json/wp/v2/single/{photo_id}/"
        )
        // isNullOrBlank already rules out an empty id, so the second check adds nothing.
        if (!storyId.isNullOrBlank() && storyId!!.isNotEmpty())
        {

            /* Replace content between {} brackets */
            val regex = Regex("\\{.*?\\}")
            // The lazy pattern replaces every {...} group with the id; for example
            // ".../single/{photo_id}/" with id "123" becomes ".../single/123/". If the template
            // has no braces, it is used unchanged.
            url = regex.replace(detailUrl, storyId!!)

        }

        // This exact "video" match selects the WebView layout; any other value, null included,
        // takes the photo branch.
        if (postType == "video") {


            binding?.scrollView?.visibility = View.GONE
            binding?.videoDisplay?.visibility = View.VISIBLE
            binding?.pbLoading?.visibility = View.GONE

            // For video
            binding?.videoView?.settings?.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // JavaScript and mixed content are enabled because setData loads the item's video
            // markup into this WebView as an HTML page.
            binding?.videoView?.settings?.javaScriptEnabled = true

            // With no post id, url is still "" here and the request is sent with that.
            videoDetailApi(url)

        } else {
            binding?.scrollView?.visibility = View.VISIBLE
            binding?.videoDisplay?.visibility = View.GONE

            // The notification path renders the data passed in the arguments and makes no network
            // request, using only the first list entry.
            if (from == "Notification" && photoDetailRoot != null && photoDetailRoot!!.list != null) {

                // The category shows only when the first entry has a non-empty name.
                if (photoDetailRoot?.list?.get(0)?.name != null && photoDetailRoot?.list?.get(0)?.name != "") {
                    binding?.tvCategory?.visibility = View.VISIBLE
                    binding?.tvCategory?.text = (photoDetailRoot!!.list!![0] as PhotoList).name
                } else {
                    binding?.tvCategory?.visibility = View.GONE
                }

                if (photoDetailRoot?.list?.get(0)?.title != null) {
                    binding?.tvTitle?.visibility = View.VISIBLE
                    binding?.tvTitle?.text =
                        HtmlCompat.fromHtml((photoDetailRoot!!.list!![0] as PhotoList).title, 0)
                } else {
                    binding?.tvTitle?.visibility = View.GONE
                }


                // Position 0 makes addPhotos use the custom-parameter ad loaders.
                addPhotos(binding!!.llPhotos, (photoDetailRoot!!.list!![0] as PhotoList).items, 0)
            } else if (binding!!.llPhotos.childCount == 0) {
                photoDetailApi(url, binding!!.llPhotos)
            }
        }

        // When the live TV preference is on, the activity's player is stopped and hidden while
        // this screen is shown.
        if (SharedPrefManager.read("enable_live_tv_aos",false))
        {
            homeActivity?.stopVideo()
            homeActivity?.hideVideoPlayerLayout()
        }

        return binding!!.root
    }


    /**
     * Builds a service on each call and renders only the first entry of a successful, non-empty
     * response. Failed and unsuccessful responses leave the view as it was.
     */
    private fun photoDetailApi(url: String, llPhotos: ViewGroup) {

        val apiService = RetrofitClientInstance.getRetrofitInstance().create(
            ApiInterface::class.java
        )
        apiService.getPhotoDetail(url).enqueue(object : Callback<PhotoDetailRoot?> {
            override fun onResponse(call: Call<PhotoDetailRoot?>, response: Response<PhotoDetailRoot?>) {
                if (response.isSuccessful && response.body() != null) {
                    val root = response.body()
                    if (root != null && !root.list.isNullOrEmpty()) {

                        // The category comes from the first category's name and is HTML-decoded;
                        // with no categories it stays hidden.
                        if ((root.list!![0] as PhotoList).categories.firstOrNull()?.name != null) {
                            binding?.tvCategory?.visibility = View.VISIBLE
                            binding?.tvCategory?.text =
                                HtmlCompat.fromHtml((root.list!![0] as PhotoList).categories[0].name, 0)
                        }

                        // The title falls back to the headline. For example, a null title with
                        // headline "X" gives "X", and if both are null the title view stays
                        // hidden.
                        var photoTitle = if ((root.list!![0] as PhotoList).title != null) {
                            (root.list!![0] as PhotoList).title
                        } else {
                            ""
                        }
                        if (photoTitle == "" && (root.list!![0] as PhotoList).headline != null) {
                            photoTitle = (root.list!![0] as PhotoList).headline
                        }
                        if (photoTitle != "") {
                            binding?.tvTitle?.text = HtmlCompat.fromHtml(photoTitle, 0)
                            binding?.tvTitle?.visibility = View.VISIBLE
                        }
                        addPhotos(llPhotos, (root.list!![0] as PhotoList).items, 0)

                        // The share icon is shown only when the entry has a non-empty link.
                        if ((root.list!![0] as PhotoList).link != null && (root.list!![0]  as PhotoList).link != "") {
                            binding?.ivShare?.visibility = View.VISIBLE
                        } else {
                            binding?.ivShare?.visibility = View.GONE
                        }

                        // The listener captures root, so sharing uses this response's title and
                        // link, with the id parsed as an Integer.
                        binding?.ivShare?.setOnClickListener {
                            ShareContent.shareAll(
                                requireContext(),
                                (root.list!![0] as PhotoList).title,
                                (root.list!![0] as PhotoList).link,
                                Integer.valueOf((root.list!![0] as PhotoList).id)
                            )
                        }

                        try {

                            // The analytics label depends on from: "Home" gives "Top Nav:Photos",
                            // "Webview article" gives "In Article:Photos", and anything else gives
                            // from + ":Photos", so the default "" gives ":Photos". Reading
                            // categories[0] throws on an empty category list, and that exception
                            // is swallowed below.
                            when (from) {
                                "Home" -> {
                                    CaptureUserData.pushUaMob(
                                        mContext,
                                        (root.list!![0] as PhotoList).id ?: "",
                                        "",
                                        "Top Nav:Photos",
                                        "photos",
                                        (root.list!![0] as PhotoList).link ?: "",
                                        (root.list!![0] as PhotoList).categories[0].name ?: "",
                                        "",
                                        "",
                                        (root.list!![0] as PhotoList).title ?: ""
                                    )
                                }

                                "Webview article" -> {
                                    CaptureUserData.pushUaMob(
                                        mContext,
                                        (root.list!![0] as PhotoList).id ?: "",
                                        "",
                                        "In Article:Photos",
                                        "photos",
                                        (root.list!![0] as PhotoList).link ?: "",
                                        (root.list!![0] as PhotoList).categories[0].name ?: "",
                                        "",
                                        "",
                                        (root.list!![0] as PhotoList).title ?: ""
                                    )
                                }
                                else -> {
                                    CaptureUserData.pushUaMob(
                                        mContext,
                                        (root.list!![0] as PhotoList).id ?: "",
                                        "",
                                        from + ":Photos",
                                        "photos",
                                        (root.list!![0] as PhotoList).link ?: "",
                                        (root.list!![0] as PhotoList).categories[0].name ?: "",
                                        "",
                                        "",
                                        (root.list!![0] as PhotoList).title ?: ""
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }

                    }
                }
            }

            // Failures are ignored, so the gallery stays empty.
            override fun onFailure(call: Call<PhotoDetailRoot?>, t: Throwable) {}
        })
    }


    /**
     * Clears the container and adds one inflated row per item, in list order. The position
     * argument only chooses which ad loader runs.
     */
    private fun addPhotos(
        llPhotos: ViewGroup,
        photoLists: List<PhotoItem>,
        position: Int
    ) {
        llPhotos.removeAllViews()

        var photoView: View
        var ivPicture: ImageView
        var tvCaption: TextView
        var tvArticleNumber: TextView
        for (i in photoLists.indices) {
            try {
                // The first three even positions use the ad layout; ads load in the second and third of them
                photoView = if (i / "2".toInt() < 3 && i % "2".toInt() == 0) {
                    val layoutInflate =
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.item_photo_ad, null)
                    val adRectangle =
                        layoutInflate.findViewById<RelativeLayout>(R.id.adRectangle)
                    val adViewLayout =
                        layoutInflate.findViewById<RelativeLayout>(R.id.adViewLayout)
                    if (i / "2".toInt() == 1) {
                        // Position 0 (the notification path and the request path) uses the
                        // custom-parameter variant; any other position uses the plain loader.
                        if (position == 0) {
                            ShowAd.loadAdArticlePageMidWithCustomParams(
                                requireActivity(),
                                adViewLayout,
                                adRectangle,
                                ShowAd.getAdCodeArticlePage("photos", 1)
                            )
                        } else {
                            ShowAd.loadAdArticlePageMid(
                                requireActivity(),
                                adViewLayout,
                                adRectangle,
                                ShowAd.getAdCodeArticlePage("photos", 1)
                            )
                        }
                    } else if (i / "2".toInt() == 2) {
                        if (position == 0) {
                            ShowAd.loadAdArticlePageMidWithCustomParams(
                                requireActivity(),
                                adViewLayout,
                                adRectangle,
                                ShowAd.getAdCodeArticlePage("photos", 2)
                            )
                        } else {
                            ShowAd.loadAdArticlePageMid(
                                requireActivity(),
                                adViewLayout,
                                adRectangle,
                                ShowAd.getAdCodeArticlePage("photos", 2)
                            )
                        }
                    }
                    // The ad layout is returned as the row, so its own picture, caption and
                    // counter views are filled in below like any other row.
                    layoutInflate
                } else {
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_photo, null)
                }


                ivPicture = photoView.findViewById(R.id.ivPicture)
                tvCaption = photoView.findViewById(R.id.tvCaption)
                tvArticleNumber = photoView.findViewById(R.id.tvArticleNumber)
                // Glide is allowed to use both the memory cache and the disk cache, for the source
                // and for transformed images.
                Glide.with(requireContext())
                    .load(photoLists[i].image)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPicture)
                // Captions are parsed as HTML.
                tvCaption.text =
                    HtmlCompat.fromHtml(photoLists[i].caption, 0)
                // The counter is 1-based; for example, i = 2 in a five-item list shows "3/5".
                tvArticleNumber.text = (i + 1).toString() + "/" + photoLists.size
                // The try wraps each item separately, so a failing item is skipped, the rest are
                // still added, and the counters keep their original indices.
                llPhotos.addView(photoView)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Fetches the video detail and passes the first item of the first list entry to setData.
     */
    private fun videoDetailApi(url: String) {

        val apiService = RetrofitClientInstance.getRetrofitInstance().create(
            ApiInterface::class.java
        )

        apiService.getVideoArticleList(url).enqueue(object : Callback<VideoRoot> {
            override fun onResponse(call: Call<VideoRoot>, response: Response<VideoRoot>) {
                // isAdded is checked because setData calls requireActivity and requireContext,
                // which throw once the fragment is detached.
                if (response.isSuccessful && response.body() != null && isAdded) {
                    val root = response.body()

                    // The fully qualified model List is named here to tell it apart from Kotlin's
                    // List.
                    setData((root!!.list[0] as com.belretra.android.model.videodetailmodel.List).items[0] as Item)

                }
            }

            override fun onFailure(call: Call<VideoRoot>, t: Throwable) {
            }
        })
    }

    /**
     * Fills the video screen from one item: share button, texts, embedded player page and two ad
     * slots, and then pushes a ":Videos" analytics event whose id defaults to "0".
     */
    fun setData(videoRoot: Item) {


        // The share icon is shown only for a non-empty post URL; the comparison ignores case,
        // which makes no difference against "".
        if (videoRoot.postUrl != null && !videoRoot.postUrl.equals("", ignoreCase = true)) {
            binding?.ivShare?.visibility = View.VISIBLE
        } else {
            binding?.ivShare?.visibility = View.GONE
        }

        binding?.ivShare?.setOnClickListener {
            ShareContent.shareAll(
                requireContext(),
                videoRoot.title,
                videoRoot.postUrl,
                Integer.valueOf(videoRoot.id)
            )
        }


        binding?.tvCategoryVideo?.text = videoRoot.parentsection

        binding?.tvTitleVideo?.text = videoRoot.headline
        binding?.tvDesc?.text = videoRoot.introduction

        // For video
        val html =
            "<html><head>" +
                    "<style> iframe{width:100%; height:auto} </style>" +
                    "</head><body style=\"margin: 0; padding: 0;\">" +
                    videoRoot.videoUrl +
                    "</body></html>"

        // An empty base URL is passed, so relative references in the markup have no base to
        // resolve against.
        binding?.videoView?.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

        // Slot 0 fills the ad view placed with the video, and slot 3 below fills the bottom ad
        // view.
        ShowAd.loadTopStickyAdWithCustomParams(
            requireActivity(),
            binding?.adViewVideo?.adViewInside,
            ShowAd.getAdCodeArticlePage("videos", 0)
        )

        ShowAd.loadTopStickyAdWithCustomParams(
            requireActivity(),
            binding?.adViewBottom?.adViewInside,
            ShowAd.getAdCodeArticlePage("videos", 3)
        )

        // Custom Analytics Event table data push
        CaptureUserData.pushUaMob(
            mContext,
            videoRoot.id?:"0",
            "",
            from + ":Videos",
            "videos",
            videoRoot.postUrl?:"",
            "Videos",
            "",
            "",
            videoRoot.title ?:""
        )
    }

    override fun onResume() {
        super.onResume()
        // The home header is hidden on every resume, not just the first.
        homeActivity?.showHomeHeader(false)
        try {
            // A screen event is sent only when the back button set the flag, and it uses the name
            // of the first list entry.
            if (RESUME_FROM_ACTIVITY_AND_BACK && photoDetailRoot!!.list != null) {
                BaseActivity.sendScreensGAFirebaseArticleDetail(
                    requireContext(),
                    from,
                    "",
                    (photoDetailRoot!!.list!![0] as PhotoList).name,
                    storyId
                )
            }
            // The flag is cleared so that later resumes do not send the event again.
            RESUME_FROM_ACTIVITY_AND_BACK = false
        } catch (e: Exception) {
        }

    }
}
