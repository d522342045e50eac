/*
 * Shows an article as an endlessly paged list and hides the host activity's header and bottom bar
 * while it is open. onCreateView reads the stored login details, builds an InfiniteAdapter with a
 * listener for voice and recommendation clicks, and attaches the adapter to the RecyclerView with
 * loader rows. It then starts a paging flow from InfiniteFlowViewModel that feeds pages into the
 * adapter. A load-state listener switches between the progress bar and the list, and shows a toast
 * for paging errors. The tts fields remember which item is being read aloud, so that item can be
 * reset when another is tapped or when setVoiceIcon is called.
 */
package com.belretra.android.kotlin.articleDetailPage.fragment

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.databinding.ArticleDetailScreenBinding
import com.belretra.android.fragment.BaseFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.articleDetailPage.adapter.InfiniteAdapter
import com.belretra.android.kotlin.articleDetailPage.adapter.LoaderStateAdapter
import com.belretra.android.kotlin.articleDetailPage.view_model.InfiniteFlowViewModel
import com.belretra.android.kotlin.client.RetrofitClient
import com.belretra.android.model.Item
import com.belretra.android.texttospeech.TextToSpeechManager
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.SharedPrefManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class ArticleDetailScreen : Fragment() {
    lateinit var binding: ArticleDetailScreenBinding
    private lateinit var articlePaginationViewModel: InfiniteFlowViewModel
    var infiniteAdapter: InfiniteAdapter? = null
    private var textToSpeechManager: TextToSpeechManager? = null
    /**
     * Kept so each new load can cancel the collection that is already running before it starts
     * another one.
     */
    private var articleDetailJob: Job? = null

    /**
     * Adapter position of the item whose speech was last started. A later tap on the same position
     * turns speech off instead of switching to another item.
     */
    var ttsPosition: Int? = null

    /**
     * These three fields hold the views and item currently marked as speaking, so they can be
     * reset to voice_off and black later.
     */
    var ttsTextview: TextView? = null
    var ttsImageView: ImageView? = null
    var ttsItem: Item? = null
    private lateinit var mContext: Context
    private var spLogin: SharedPreferences? = null
    private var home: Home? = null
    private var email = ""
    private var mobile = ""
    /**
     * Becomes "Logged in" when a non-empty bearer_token is stored. It is sent with the also-read
     * MoEngage event.
     */
    var userType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ArticleDetailScreenBinding.inflate(inflater, container, false)
        // Exceptions are swallowed here so that view creation goes on even if changing the
        // activity's header or bottom bar fails.
        try {
            (requireActivity() as Home).showHomeHeader(false)
            (requireActivity() as Home).hideBottomBar()
        } catch (e: Exception) {
        }
        mContext = requireContext()!!
        home = activity as Home
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        // The email and mobile values are overwritten only when the stored value is non-empty;
        // otherwise they stay "".
        if (spLogin?.getString("user_email", "") != "") {
            email = spLogin?.getString("user_email", "") ?: ""
        }
        userType = if (spLogin?.getString("bearer_token", "") != "") "Logged in" else "Not logged in"
        if (spLogin?.getString("user_mobile", "") != "") {
            mobile = spLogin?.getString("user_mobile", "") ?: ""
        }
        // get the arguments
        val storyId = arguments?.getString("post_id").toString()
        // toString() on a missing argument gives the text "null", not a null value, so storyId and
        // refDeeplinkUrl are never null.
        val refDeeplinkUrl = arguments?.getString("KEY_GA_SOURCE").toString()

        // Scoped to this fragment, so the view model is kept across configuration changes of this
        // fragment only.
        articlePaginationViewModel = ViewModelProvider(this)[InfiniteFlowViewModel::class.java]
        textToSpeechManager = TextToSpeechManager.getInstance()
        infiniteAdapter = InfiniteAdapter(object : InfiniteAdapter.OnItemVoiceListener{
            override fun textToSpeechFun(
                items: Item?,
                textView: TextView?,
                position: Int?,
                imageView: ImageView?
            ) {
                // If speech is already running, it is stopped and the previous item's icon and
                // text colour are reset. Tapping the same position again only closes the reader
                // and returns, which toggles speech off.
                if (textToSpeechManager?.isSpeaking() == true) {
                    textToSpeechManager?.stop()
                    ttsImageView?.setBackgroundResource(R.drawable.voice_off)
                    ttsTextview?.setTextColor(ContextCompat.getColor(this@ArticleDetailScreen.requireContext(),R.color.black))
                    if (ttsPosition == position) {
                        (activity as Home).closeTextToSpeech()
                        return
                    }
                }
                // A null position leaves the previously stored position unchanged.
                if (position != null) {
                    ttsPosition = position
                }

                ttsTextview = textView
                ttsImageView = imageView
                ttsItem = items
                if(imageView != null) {
                    val imageBackground: Drawable? = imageView.background
                    // When the image has any background, the tapped item is switched on: any
                    // speech is stopped, the icon becomes voice_on, the text turns red, and the
                    // item is passed to Home to be read. Nothing is read when items is null.
                    if (imageBackground != null) {
                        if (textToSpeechManager?.isSpeaking() == true) {
                            textToSpeechManager?.stop()
                            (activity as Home).closeTextToSpeech()
                        }
                        imageView.setBackgroundResource(R.drawable.voice_on)
                        textView?.setTextColor(
                            ContextCompat.getColor(
                                this@ArticleDetailScreen.requireContext(),
                                R.color.red_ie
                            )
                        )

                        items?.let {
                            (activity as Home).textToSpeechButtonClicked(
                                it,
                                textView,
                                imageView
                            )
                        }
                    } else if (imageView.background != null) {
                        if (imageView.background.constantState?.equals(
                                ContextCompat.getDrawable(
                                    this@ArticleDetailScreen.requireContext(),
                                    R.drawable.voice_on
                                )?.constantState
                            ) == true
                        ) {
                            imageView.setBackgroundResource(R.drawable.voice_off)
                            textView?.setTextColor(
                                ContextCompat.getColor(
                                    this@ArticleDetailScreen.requireContext(),
                                    R.color.black
                                )
                            )
                            textToSpeechManager?.stop()
                            (activity as Home).closeTextToSpeech()
                        }
                    }
                }
            }

            // Records the recommendation click, sends an "Also_read_widget" event with the user
            // type, and opens the chosen article in a new SingleArticleDetailFragment.
            override fun telmeDexItemFun(
                articleId: String,
                algoName: String,
                readOutArticleStoryId: String?,
                clickArticleUrl: String,
                position: Int,
                readOutPostUrl: String?,
                readOutParentSection: String?
            ) {
                // Null optional values are replaced with "", the position is sent as text, and the
                // source is always "home".
                CaptureUserData.telmeDexTracking(
                    mContext,
                    readOutArticleStoryId ?: "",
                    algoName,
                    clickArticleUrl,
                    readOutParentSection ?: "",
                    position.toString(),
                    readOutPostUrl ?: "",
                    "home"
                )
                val internalCustomMap: ArrayList<EventModel> = ArrayList()
                internalCustomMap.add(EventModel("User_type", userType))
                AppUtilCommon.sendMoEngageEvent(requireContext(), "Also_read_widget", internalCustomMap)
                val articleDetailFragment: Fragment = SingleArticleDetailFragment()
                val bundle = Bundle()
                // These are the same keys this fragment reads, so the new fragment gets its
                // article id and a fixed GA source of "article".
                bundle.putString("post_id", articleId)
                bundle.putString("post_type", "article")
                bundle.putString("KEY_GA_SOURCE", "article")
                articleDetailFragment.arguments = bundle
                (activity as Home).singleLoadFragment(
                    articleDetailFragment,
                    null
                )
            }

        })
        // The RecyclerView gets its adapter first, and setData gives the adapter the activity and
        // user details; only then is the load started.
        initRecyclerview()
        infiniteAdapter?.setData(requireActivity(), refDeeplinkUrl, email, mobile)
        getArticleDetail(storyId)

        infiniteAdapter?.addLoadStateListener { loadState ->
            binding.apply {
                // The progress bar shows while refresh is Loading and the list shows when it is
                // NotLoading. On a refresh error, both are hidden.
                progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                recyclerview.isVisible = loadState.source.refresh is LoadState.NotLoading
                // Show error in case is needed
                handleError(loadState)

            }
        }

        binding.backButton.setOnClickListener {
            (requireActivity() as Home).playStoreReview()
            // This flag is set on BaseFragment before popping, so the screen underneath can tell
            // it was resumed by coming back.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            requireActivity().supportFragmentManager.popBackStack()
            (activity as? Home)?.showNotificationPopup()
        }

        // Defaults to false, so live TV is stopped and its layout hidden only when the flag was
        // stored as true.
        var enableLiveTvAOS = SharedPrefManager.read("enable_live_tv_aos", false)
        if (enableLiveTvAOS == true) {
            (requireActivity() as Home).stopVideo()
            (requireActivity() as Home).hideVideoPlayerLayout()
        }


        return binding.root
    }

    private fun getArticleDetail(storyId: String) {
        var articleRelativeUrl: String =
            SharedPrefManager.read(
                "detail_article_url",
                "wp-json/wp/v2/single/"
            )
        // A URL template such as "wp-json/wp/v2/single/{storyId}/" becomes
        // "wp-json/wp/v2/single/". The id is passed to the view model separately.
        if (articleRelativeUrl.endsWith("{storyId}/")) {
            articleRelativeUrl = articleRelativeUrl.replace("{storyId}/", "")
        }

        articleDetailJob?.cancel()
        // The block waits while the fragment is below STARTED, and it is cancelled with the
        // lifecycle.
        articleDetailJob = lifecycleScope.launchWhenStarted {
            val apiService = RetrofitClient.apiService
            val apiServiceWithHeader =
                RetrofitClient.apiServiceWithHeader

            articlePaginationViewModel.getData(articleRelativeUrl,storyId,apiService,apiServiceWithHeader)
                .collectLatest {
                    val transformedPagingData = it.map { item -> item }
                    // Visibility is also set here directly, and the load-state listener can change
                    // it again afterwards.
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerview.visibility = View.VISIBLE
                    infiniteAdapter?.submitData(transformedPagingData)
                }
        }
    }

    private fun initRecyclerview() {
        // The result is a ConcatAdapter with loader rows above and below the list. Both rows retry
        // through the same adapter.
        val concatAdapter = infiniteAdapter?.withLoadStateHeaderAndFooter(
            header = LoaderStateAdapter(infiniteAdapter!!::retry),
            footer = LoaderStateAdapter(infiniteAdapter!!::retry)
        )
        binding.recyclerview.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
        }
    }

    private fun handleError(loadState: CombinedLoadStates) {
        // Only append and prepend errors produce a toast, and append is checked first. Refresh
        // errors are handled only by the visibility rules.
        val errorState = when {
            loadState.source.append is LoadState.Error -> loadState.source.append as LoadState.Error
            loadState.source.prepend is LoadState.Error -> loadState.source.prepend as LoadState.Error
            else -> null
        }
        errorState?.let {
            Toast.makeText(requireContext(), it.error.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The header and bottom bar are hidden again on every resume, because another screen may
        // have shown them.
        try {
            (requireActivity() as Home).showHomeHeader(false)
            (requireActivity() as Home).hideBottomBar()
        } catch (e: Exception) {
        }
        val isFromLogin = SharedPrefManager.read("callbackFromSignIn", "")
        val articleId = SharedPrefManager.read("callbackFromSignInArticleId", "")
        // A reload happens only after sign-in stored "true" and an article id 5 to 10 characters
        // long. For example, "12345" qualifies and "1234" does not.
        if (isFromLogin == "true" && articleId != "" && (articleId.length >=5 && articleId.length <= 10)) {
            // This holds the plain InfiniteAdapter, not the ConcatAdapter, so after this step the
            // list has no loader header or footer.
            val concatAdapter = infiniteAdapter

            binding.recyclerview.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // The adapter is set to null and then back again so the RecyclerView detaches it
                // and binds its rows afresh.
                adapter = null
                adapter = concatAdapter
            }
            getArticleDetail(articleId)
            // Both flags are cleared so later resumes do not reload the article again.
            SharedPrefManager.write("callbackFromSignIn", "")
            SharedPrefManager.write("callbackFromSignInArticleId", "")

        }
    }

    /**
     * "on" marks the stored item as speaking. "off" and any other value reset it. The calls do
     * nothing while no item has been stored.
     */
    fun setVoiceIcon(voiceStatus: String) {
        if(voiceStatus == "off") {
            ttsImageView?.setBackgroundResource(R.drawable.voice_off)
            ttsTextview?.setTextColor(
                ContextCompat.getColor(
                    this@ArticleDetailScreen.requireContext(),
                    R.color.black
                )
            )
        } else if(voiceStatus == "on") {
            ttsImageView?.setBackgroundResource(R.drawable.voice_on)
            ttsTextview?.setTextColor(
                ContextCompat.getColor(
                    this@ArticleDetailScreen.requireContext(),
                    R.color.red_ie
                )
            )
        } else {
            ttsImageView?.setBackgroundResource(R.drawable.voice_off)
            ttsTextview?.setTextColor(
                ContextCompat.getColor(
                    this@ArticleDetailScreen.requireContext(),
                    R.color.black
                )
            )
        }
    }

}
