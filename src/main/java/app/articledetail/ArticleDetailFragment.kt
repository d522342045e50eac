/*
 * Shows a vertically scrolling, paged feed of article details, starting from the post id in its
 * arguments and loading more pages through InfiniteFlowViewModel into ArticlePagingAdapter.
 * onCreateView reads login details from the "login_credential" preferences and from the arguments,
 * then builds the adapter with a bind callback that fetches a related-article strip for each item.
 * It wires the RecyclerView in setupRecyclerView before getArticleDetail starts collecting the
 * flow, so the wrapped adapter is already attached when data arrives. A scroll listener reports
 * each item's appearance through UserTracker and stores a referrer URL in referUrl, which
 * openTelmeDexArticle later sends with click events. Clicking a related article opens a new
 * instance of this fragment, and onResume reloads the feed when a sign-in callback has left a
 * story id in SharedPrefManager.
 */
package app.articledetail

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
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
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.model.Item
import com.belretra.android.kotlin.article_detail_page.view.ApiService
import com.belretra.android.utility.SharedPrefManager
import telmedex.TelmeDexAdapter
import app.adapters.ArticlePagingAdapter
import telmedex.RetryLoadStateAdapter
import app.ads.UserTracker
import app.analytics.Analytics
import app.binding.ArticleDetailPagingItemBinding
import app.binding.ArticleDetailScreenBinding
import app.epaper.BaseFragment
import network.ApiClient
import app.session.UserSession
import galsalix.InfiniteFlowViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticleDetailFragment : Fragment() {

    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var binding: ArticleDetailScreenBinding
    private lateinit var articlePaginationViewModel: InfiniteFlowViewModel

    private lateinit var userSession: UserSession
    private lateinit var mContext: Context

    private var loginPrefs: SharedPreferences? = null

    private var userEmail: String? = null
    private var userMobile: String? = null

    private var isTelmeDex: Boolean = false
    /**
     * Strings from the "articleList" argument, passed unchanged to getGalsaLixFlow when the feed
     * loads.
     */
    private var articleList: List<String> = mutableListOf()

    private var homeActivity: Home? = null
    /**
     * Overwritten on every adapter bind, so it holds the most recently bound item, which is not
     * necessarily the one on screen.
     */
    var currentItem: Item = Item()
    private var voiceIcon: ImageView? = null
    private var voiceLabel: TextView? = null

    /**
     * pageReferUrl comes from the arguments, referUrl is rewritten by the scroll tracker, and
     * loginStatus is a label sent with analytics events.
     */
    private var pageReferUrl = ""
    private var referUrl = ""
    private var loginStatus = ""

    private lateinit var apiService: ApiService

    private var pagingAdapter: ArticlePagingAdapter? = null
    /**
     * Holds the coroutine collecting the paging flow, so a later reload can cancel it before
     * starting another.
     */
    private var pagingJob: Job? = null

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ArticleDetailScreenBinding.inflate(inflater, container, false)

        hideLoading()

        mContext = requireContext()
        homeActivity = activity as Home

        // A failure here is only logged and view creation carries on.
        try {
            apiService = ApiClient.getApiService()
        } catch (e: Exception) {
            Log.e("Exception", e.message.toString())
        }

        loginPrefs = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)

        // Email and mobile are set only when the stored value is non-empty; otherwise they stay
        // null and setDefaults later receives "".
        if (!loginPrefs?.getString("user_email", "").isNullOrEmpty()) {
            userEmail = loginPrefs?.getString("user_email", "") ?: ""
        }

        // The status depends only on whether a non-empty bearer token is stored.
        loginStatus = if (!loginPrefs?.getString("bearer_token", "").isNullOrEmpty())
            "Logged in"
        else
            "Not logged in"

        if (!loginPrefs?.getString("user_mobile", "").isNullOrEmpty()) {
            userMobile = loginPrefs?.getString("user_mobile", "") ?: ""
        }

        val postId = arguments?.getString("post_id") ?: ""
        val gaSource = arguments?.getString("KEY_GA_SOURCE") ?: ""
        pageReferUrl = arguments?.getString("page_refer_url") ?: ""

        articlePaginationViewModel = ViewModelProvider(this)[InfiniteFlowViewModel::class.java]
        userSession = UserSession.getInstance(requireActivity())

        arguments?.let { args ->
            isTelmeDex = args.getBoolean("isTelmeDex", false)
            // Copies the bundle's list so later changes to the fragment's list do not touch the
            // arguments.
            articleList = args.getStringArrayList("articleList")?.let {
                it.toMutableList()
            } ?: mutableListOf()
        }

        pagingAdapter = ArticlePagingAdapter(object : ArticlePagingAdapter.Listener {
            // Runs on every bind, so the related-article request is repeated each time a row is
            // bound again.
            override fun onBindArticle(binding: ArticleDetailPagingItemBinding, item: Item?) {
                item?.let {
                    currentItem = it
                }
                val readMoreText = SharedPrefManager.read("infiniteScrollTelmeDex", "")
                // A blank or missing preference value clears the label instead of showing an empty
                // string.
                binding.telmeDex.text = if (readMoreText.isNullOrBlank()) null else readMoreText

                lifecycleScope.launch(Dispatchers.Main) {
                    // Any stored value other than the exact string "true" skips the request and
                    // leaves the strip as it was.
                    if (!SharedPrefManager.read("isTelmeDexApiEnable", "false").equals("true")) {
                        return@launch
                    }
                    // The request URL is the stored "telmeDexApi" value, or the default, with the
                    // item id and a fixed query suffix appended.
                    val response = articlePaginationViewModel.fetchTelmeDexData(
                        SharedPrefManager.read(
                            "telmeDexApi",
                            "https://api.newsportal.example/api/druid/article/summary?channelId=8&hour=24&algo=2&limit=4&articleId="
                        ) + item?.id + "&sourceId=3",
                        apiService
                    )
                    if (response != null) {
                        if (response.isNotEmpty()) {
                            // The first entry is dropped before display, and the strip shows only
                            // if more than one entry remains; for example, four results leave
                            // three and show the strip, while two leave one and hide it.
                            response.removeAt(0)

                            if (response.size > 1) {
                                binding.telmeDexContainer.visibility = View.VISIBLE
                                binding.algoTextview.text =
                                    response[0].algorithm ?: ""

                                binding.telmeDexRecyclerView.layoutManager = LinearLayoutManager(
                                    activity,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )

                                val adapter = TelmeDexAdapter(object :
                                    TelmeDexAdapter.TelmeDexClickListener {
                                    override fun onItemClick(
                                        articleId: String,
                                        algoName: String,
                                        sourceArticleId: String?,
                                        clickArticleUrl: String,
                                        position: Int,
                                        sourceArticleUrl: String?,
                                        sourceSection: String?,
                                        articleList: List<String?>
                                    ) {
                                        // Passes the adapter's list on with nulls removed, because
                                        // openTelmeDexArticle takes non-null strings.
                                        openTelmeDexArticle(
                                            articleId,
                                            algoName,
                                            sourceArticleId,
                                            clickArticleUrl,
                                            position,
                                            sourceArticleUrl,
                                            sourceSection,
                                            articleList.filterNotNull()
                                        )
                                    }
                                })

                                // The bound item's id, URL and section go to the adapter as the
                                // source article for later click tracking.
                                adapter.setData(
                                    response,
                                    item?.id.toString(),
                                    item?.postUrl,
                                    item?.parentsection
                                )
                                binding.telmeDexRecyclerView.adapter = adapter
                            } else binding.telmeDexContainer.visibility = View.GONE
                        }
                    } else {
                        binding.telmeDexContainer.visibility = View.GONE
                    }
                }
            }
        })

        // setupRecyclerView must run after pagingAdapter exists, because it wraps that adapter
        // with the load-state header and footer.
        setupRecyclerView()

        pagingAdapter?.setDefaults(requireActivity(), gaSource, userEmail ?: "", userMobile ?: "", isTelmeDex)
        getArticleDetail(postId)

        // The list is shown only once refresh is NotLoading and the spinner only while it is
        // Loading, so a refresh Error hides both; append and prepend errors go to handleLoadState.
        pagingAdapter?.addLoadStateListener { loadState ->
            binding.recyclerview.isVisible = loadState.source.refresh is LoadState.NotLoading
            binding.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
            handleLoadState(loadState)
        }

        // Tells the activity first, sets the shared BaseFragment flag, pops this fragment, then
        // reports the close.
        binding.backButton.setOnClickListener {
            (requireActivity() as Home).onArticleBackPressed()
            BaseFragment.fromChildScreen = true

            requireActivity().supportFragmentManager.popBackStack()
            (activity as? Home)?.onArticleClosed()
        }

        (requireActivity() as Home).onArticleScreenOpened()
        return binding.root
    }

    /**
     * Starts or restarts the paged feed for postId, replacing any earlier collection.
     */
    private fun getArticleDetail(postId: String) {
        var detailArticleRelativeApi = SharedPrefManager.read("detail_article_url", "wp-json/wp/v2/single/")
        // Strips a "{storyId}/" placeholder if the stored path has one; for example
        // "api/{storyId}/detail" becomes "api/detail".
        if (detailArticleRelativeApi.contains("{storyId}/")) {
            detailArticleRelativeApi = detailArticleRelativeApi.replace("{storyId}/", "")
        }

        // Cancelling first keeps a single flow feeding the adapter when this is called again from
        // onResume.
        pagingJob?.cancel()
        // collectLatest cancels work for an older PagingData as soon as a newer one arrives.
        pagingJob = lifecycleScope.launchWhenCreated {

            articlePaginationViewModel.getGalsaLixFlow(
                detailArticleRelativeApi,
                postId,
                ApiClient.getApiService(),
                ApiClient.getClient().create(ApiService::class.java),
                isTelmeDex,
                articleList
            ).collectLatest { pagingData ->
                val transformedPagingData = pagingData.map { it }
                binding.progressBar.isVisible = false
                binding.recyclerview.isVisible = true
                pagingAdapter?.submitData(transformedPagingData)
            }
        }
    }

    /**
     * Attaches the adapter inside a header/footer wrapper whose retry buttons both call retry on
     * the paging adapter, then installs the appearance tracker.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerview.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter =
                pagingAdapter?.withLoadStateHeaderAndFooter(
                    header =
                        RetryLoadStateAdapter {
                            pagingAdapter!!.retry()
                        },
                    footer =
                        RetryLoadStateAdapter {
                            pagingAdapter!!.retry()
                        }
                )
        }

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Positions already reported as fully visible
            private val seen = mutableSetOf<Int>()

            private fun isFullyVisible(view: View): Boolean {
                val r = Rect()
                // A view counts as fully visible only when its visible height equals its whole
                // height; for example, a view 800 pixels tall with 600 on screen does not count.
                return view.getGlobalVisibleRect(r) && view.height == r.height()
            }

            private fun trackArticleAppear(
                item: Item,
                previousUrl: String,
                pos: Int,
                algoName: CharSequence
            ) {
                // The stored referrer is later sent by openTelmeDexArticle as the referrer of a
                // related-article click.
                referUrl = if (pos == 0) pageReferUrl else previousUrl

                UserTracker.trackEvent(
                    requireContext(),
                    "",
                    algoName.toString(),
                    "appear",
                    "",
                    item.parentsection ?: "",
                    "",
                    item.postUrl,
                    if (pos == 0) pageReferUrl else previousUrl
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set in setupRecyclerView.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val start = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()

                // Covers every partly or fully visible position, including header and footer rows,
                // which the ViewHolder check skips.
                for (pos in start..last) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(pos) ?: continue
                    if (holder !is ArticlePagingAdapter.ViewHolder) continue

                    val v = holder.layout
                    val algoName: CharSequence = holder.text.text

                    // peek reads the loaded item without triggering a page load.
                    val item = pagingAdapter?.peek(pos)
                    val previousUrl =
                        if (start > 0) pagingAdapter?.peek(pos - 1)?.postUrl.orEmpty()
                        else ""

                    if (isFullyVisible(v)) {
                        if (pos !in seen) {
                            item?.let { trackArticleAppear(it, previousUrl, start, algoName) }
                            seen.add(pos)
                        }
                    } else {
                        seen.remove(pos)
                    }
                }
            }

        })
    }

    /**
     * Only append and prepend errors are toasted, and when both exist the append error is chosen;
     * refresh errors are left to the visibility logic in the listener.
     */
    private fun handleLoadState(loadState: CombinedLoadStates) {
        var error: LoadState.Error? = null

        if (loadState.source.append is LoadState.Error) {
            error = loadState.source.append as LoadState.Error
        }

        if (error == null && loadState.source.prepend is LoadState.Error) {
            error = loadState.source.prepend as LoadState.Error
        }

        error?.let {
            Toast.makeText(requireContext(), it.error.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Hides the host activity's progress indicator, and any exception from it is ignored.
     */
    private fun hideLoading() {
        val act = activity
        if (act is Home) {
            try {
                act.setProgressVisible(false)

                act.hideProgress()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The value "on" selects the active background and colour; any other value selects the
     * inactive style, and null views are skipped.
     */
    fun updateVoiceIcon(voiceStatus: String) {
        val color: Int
        val drawable: Int
        if (voiceStatus == "on") {
            color = R.color.red_ie
            drawable = R.drawable.circle_active_bg
        } else {
            color = R.color.black
            drawable = R.drawable.circle_inactive_bg
        }

        voiceIcon?.setBackgroundResource(drawable)
        voiceLabel?.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Logs the click to UserTracker and Analytics, then opens a new instance of this fragment for
     * the chosen article with the related-article list.
     */
    fun openTelmeDexArticle(
        articleId: String,
        algoName: String,
        sourceArticleId: String?,
        clickArticleUrl: String,
        position: Int,
        sourceArticleUrl: String?,
        sourceSection: String?,
        articleList: List<String>
    ) {
        UserTracker.trackEvent(
            requireContext(),
            sourceArticleId ?: "",
            algoName,
            "clicked",
            clickArticleUrl,
            sourceSection ?: "",
            position.toString(),
            sourceArticleUrl ?: "",
            referUrl
        )
        EventModel(
            "User_type",
            loginStatus
        ).also { parameter ->
            Analytics.logEvent(
                requireContext(),
                "Also_read_widget",
                arrayListOf(parameter)
            )
        }

        // Move the clicked article to the front of the list
        val copiedArticleList = articleList.toMutableList()
        // Position is treated as one-based; for example, list [a, b, c] with position 3 gives
        // index 2 and becomes [c, a, b].
        val index = position - 1
        copiedArticleList.add(0, copiedArticleList.removeAt(index))

        val bundle = Bundle().apply {
            putString("post_id", articleId)
            putString("post_type", "article")
            putString("KEY_GA_SOURCE", "article")
            // Marks the new screen as opened from the related-article strip, which getGalsaLixFlow
            // receives along with the reordered list.
            putBoolean("isTelmeDex", true)
            putStringArrayList("articleList", ArrayList(copiedArticleList))
        }

        val fragment = ArticleDetailFragment().apply {
            arguments = bundle
        }

        (activity as Home).openFragment(fragment, null)
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
        try {
            // A sign-in flow is expected to leave these two preference values behind for this
            // screen to pick up.
            val callbackFromSignIn = SharedPrefManager.read("callbackFromSignIn", "")
            val storyId = SharedPrefManager.read("callbackFromSignInArticleId", "")
            if (callbackFromSignIn == "true" && storyId.isNotEmpty()) {
                // Only ids of 5 to 10 characters trigger a reload; for example "123456" reloads,
                // while "1234" is ignored and both flags stay stored.
                if (storyId.length in 5..10) {
                    binding.recyclerview.apply {
                        setHasFixedSize(true)
                        setLayoutManager(
                            LinearLayoutManager(
                                binding.recyclerview.context
                            )
                        )
                        // Setting the adapter to null and then to the bare paging adapter drops
                        // the header and footer wrapper from setupRecyclerView.
                        adapter = null
                        adapter = pagingAdapter
                    }

                    getArticleDetail(storyId)
                    // Both flags are cleared only after the reload starts, so later resumes do not
                    // reload again.
                    SharedPrefManager.write("callbackFromSignIn", "")
                    SharedPrefManager.write("callbackFromSignInArticleId", "")
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", e.message.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }
}
