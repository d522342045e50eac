/*
 * Shows the user's saved articles from the host Home activity's bookmark store in a list and
 * handles taps on them. onViewCreated runs setupList, which must come first because it sets home;
 * every later refreshItems call reads through home. onResume reloads the list on each return,
 * building a new ArticleAdapter over a new items snapshot. A bookmark tap updates the local store
 * and the view's selected state at once, then asks AppConfigLoader to save or remove the item on
 * the server; the callbacks hide the progress bar and, on failure, put the selected state back.
 */
package app.article.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdsHelper
import app.ads.AppConfigLoader
import app.ads.NetworkUtils
import app.ads.ShareUtils
import tracking.AnalyticsTracker
import app.articledetail.SingleArticleDetailFragment
import app.binding.FragmentSavedBinding
import app.epaper.BaseFragment
import app.epaper.MediaDetailFragment
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item
import com.belretra.android.utility.SharedPrefManager
import com.google.gson.Gson
import app.dialogs.BottomLoginDialogFragment

class SavedFragment : BaseFragment(), ArticleAdapter.OnArticleActionListener {

    private var _binding: FragmentSavedBinding? = null
    /**
     * Throws if read after onDestroyView and before the next onCreateView, so asynchronous
     * callbacks use _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: ArticleAdapter
    /**
     * Adapter positions index into this list, so refreshItems always replaces it together with the
     * adapter to keep the two in step.
     */
    private var items: List<Item> = emptyList()

    /**
     * Stays null until setupList runs, and stays null if the activity is not a Home; then clicks
     * do nothing and the list is empty.
     */
    private var home: Home? = null

    /**
     * Used for the fetch that refreshItems starts on an empty list; the result is only logged and
     * never written into items.
     */
    private class BookmarkCallbackLogger : ResponseCallback {
        override fun onSuccess(message: String?) {
            Log.d("Bookmarked", message ?: "No message")
        }

        override fun onFailure(message: String?) {
            Log.d("Bookmarked", message ?: "Unknown error")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSavedBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onResume() {
        super.onResume()
        configureHomeBars()
        // Reloading on every resume shows bookmarks changed on detail screens; fromChildScreen is
        // cleared after tracking, so the screen event fires once until the flag is set again.
        refreshItems()
        if (fromChildScreen) {
            AnalyticsTracker.trackScreen(requireContext(), "Your Saves", null, null, null)
            fromChildScreen = false
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHomeBars()
        setupList()
        if (fromChildScreen) {
            refreshItems()
        }
    }

    private fun showLoginDialog(source: String) {
        BottomLoginDialogFragment.newInstance(source)
            .show(requireActivity().supportFragmentManager, "BottomLoginDialogFragment")
    }

    override fun onArticleClick(view: View, position: Int) {
        // A missing Home or a stale position past the end of the list ends the click with no
        // effect.
        val activity = home ?: return
        val item = items.getOrNull(position) ?: return

        val bundle = Bundle().apply {
            putString("post_id", item.id.toString())
            putString("post_type", item.posttype)
            putString("KEY_GA_SOURCE", "Your Saves")
            putString("article_Saves_items", Gson().toJson(item))
        }

        // Only the post types "photo", "photos" and "picture-gallery" open MediaDetailFragment;
        // any other type, including null, opens the article detail.
        val fragment = if (listOf("photo", "photos", "picture-gallery").contains(item.posttype)) {
            MediaDetailFragment()
        } else {
            SingleArticleDetailFragment().apply { arguments = bundle }
        }

        // Gives both branches the same bundle, so MediaDetailFragment also gets the post id, type
        // and serialized item.
        fragment.arguments = bundle
        activity.openFragment(fragment, null)
    }

    override fun onShareClick(view: View, position: Int) {
        items.getOrNull(position)?.let { item ->
            ShareUtils.shareArticle(requireContext(), item.headline, item.postUrl, item.id)
        }
    }

    override fun onStoryClick(view: View, position: Int) {
        onArticleClick(view, position)
    }

    override fun onBookmarkClick(view: View, position: Int) {
        // The login and network checks run before anything is changed, so a rejected tap leaves
        // the view and the store as they were.
        if (!SharedPrefManager.read("is_logged_in_status", false)) {
            showLoginDialog("BookMark")
            return
        }

        if (!NetworkUtils.isOnline(requireContext())) {
            NetworkUtils.showToast(
                requireContext(),
                requireContext().getString(R.string.check_your_internet_connection)
            )
            return
        }

        try {
            val item = items.getOrNull(position) ?: return

            // The view's selected flag stands for the saved state. For example, an unselected icon
            // becomes selected and takes the add path.
            view.isSelected = !view.isSelected
            if (view.isSelected) {
                binding.progressBar.visibility = View.VISIBLE
                // The store changes before the server answers; a failure callback restores only
                // the view's selected flag.
                home?.bookmarkStore?.add(item)

                AppConfigLoader.saveBookmark2(requireContext(), item, object : ResponseCallback {
                    override fun onSuccess(message: String?) {
                        // Callbacks run outside the catch below, so they skip the binding and the
                        // toast once the view or the context is gone.
                        _binding?.progressBar?.visibility = View.GONE
                        // Once the fragment is detached, context is null and the toast is skipped.
                        NetworkUtils.showToast(context ?: return, message ?: "Bookmark saved successfully.")
                    }

                    override fun onFailure(message: String?) {
                        _binding?.progressBar?.visibility = View.GONE
                        view.isSelected = false
                        NetworkUtils.showToast(context ?: return, message ?: "Failed to save bookmark.")
                    }
                })
            } else {
                binding.progressBar.visibility = View.VISIBLE
                home?.bookmarkStore?.remove(item)

                AppConfigLoader.removeBookmark2(requireContext(), item, object : ResponseCallback {
                    override fun onSuccess(message: String?) {
                        _binding?.progressBar?.visibility = View.GONE
                        NetworkUtils.showToast(context ?: return, message ?: "Bookmark removed successfully.")
                    }

                    override fun onFailure(message: String?) {
                        _binding?.progressBar?.visibility = View.GONE
                        view.isSelected = true
                        NetworkUtils.showToast(context ?: return, message ?: "Failed to remove bookmark.")
                    }
                })
            }

            // Runs right after the request starts, not after it finishes, so the list shows the
            // local store change at once.
            refreshItems()
        } catch (e: Exception) {
            // Covers only the synchronous part; exceptions thrown inside the callbacks are not
            // caught here.
            binding.progressBar.visibility = View.GONE
            Log.e("Error", "An error occurred while processing the bookmark")
        }
    }

    private fun configureHomeBars() {
        (activity as? Home)?.apply {
            setToolbarVisible(true)
            setBottomNavVisible(false)
        }
    }

    private fun refreshItems() {
        // The store read and the adapter setup run inside one Realm transaction that is committed
        // before the visibility update.
        home?.realm?.beginTransaction()

        items = home?.bookmarkStore?.all() ?: emptyList()

        // With an empty store, a server fetch starts, but the list stays empty until a later
        // refresh.
        if (items.isEmpty()) {
            AppConfigLoader.fetchBookmarks(requireContext(), BookmarkCallbackLogger())
        }

        adapter = ArticleAdapter(requireContext(), this, null, items, "other")
        binding.rvArticles.adapter = adapter

        home?.realm?.commitTransaction()

        // Exactly one of the list and the empty message is visible.
        binding.rvArticles.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.tvNoArticle.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupList() {
        home = activity as? Home
        binding.rvArticles.layoutManager = LinearLayoutManager(requireContext())

        // A user who is not logged in gets the login dialog instead of the sticky ad at the
        // bottom.
        if (!SharedPrefManager.read("is_logged_in_status", false)) {
            showLoginDialog("SavedFragment")
        } else {
            val adView = binding.adViewBottom
            val adUnitId = AdsHelper.getHomeAdValue("other", 3)
            AdsHelper.loadStickyAdView(requireActivity(), adView.root, adUnitId)
        }
    }

    fun showProgress(show: Boolean) {
        // Throws if called while no view exists, because it uses the non-null binding.
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun refreshAdapter() {
        if (isAdded) {
            Log.d("SavedFragment", "Refreshing adapter")
            refreshItems()
            // Calls notifyDataSetChanged on the adapter that refreshItems has just created.
            binding.rvArticles.adapter?.notifyDataSetChanged()
        } else {
            Log.e("SavedFragment", "Fragment is not attached!")
        }
    }
}
