/*
 * Shows newsletter blocks fetched from a feed URL and sends a tapped item to a screen chosen by
 * its post type. onViewCreated asks InfiniteFlowViewModel to load the feed. When the view model's
 * LiveData emits, it fills the RecyclerView with a NewsLetterParentAdapter whose click callback
 * calls openArticleByType. On that same emission, if the fragment arguments carry the newsletter
 * redirect flag, it also opens the item named in those arguments. updateHomeChrome runs in both
 * onViewCreated and onResume, so the host's bottom navigation is hidden again whenever this screen
 * returns to the foreground.
 */
package app.newsletter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.articledetail.SingleArticleDetailFragment
import app.binding.FragmentNewsLetterBinding
import app.epaper.MediaDetailFragment
import app.newsletter.NewsLetterParentAdapter

import galsalix.InfiniteFlowViewModel

import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.activity.WebStoriesActivity
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.utility.SharedPrefManager

import network.ApiClient

import app.ads.NetworkUtils

class NewsletterFragment : Fragment() {
    private lateinit var binding: FragmentNewsLetterBinding
    lateinit var articlePaginationViewModel: InfiniteFlowViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsLetterBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }
    override fun onResume() {
        super.onResume()
        updateHomeChrome()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateHomeChrome()
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned if the view is recreated while the fragment lives.
        articlePaginationViewModel = ViewModelProvider(this).get(InfiniteFlowViewModel::class.java)
        binding.backButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.progressBar.visibility = View.VISIBLE
        // A stored "newsLetterApi" preference overrides the built-in feed URL.
        val newsLetterApi = SharedPrefManager.read("newsLetterApi", "https://notification-cms.publisher.example/app/channel/4/newsletters.json")
        try {

            articlePaginationViewModel.getArticleDetailFeed(newsLetterApi, ApiClient.getApiService())
            // The observer is bound to viewLifecycleOwner, so it stops with the view; each
            // emission builds a new layout manager and adapter rather than updating the existing
            // ones.
            articlePaginationViewModel.getDetailLiveData().observe(viewLifecycleOwner) {
                val blocks = it.blocks
                binding.progressBar.visibility = View.GONE

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.newsLetterRecyclerView.layoutManager = layoutManager

                val adapter = NewsLetterParentAdapter(object : NewsLetterParentAdapter.OnNewsLetterParentItemListener {
                    override fun onItemClick(id: String, posttype: String, link: String) {
                        openArticleByType(id, posttype, link)
                    }
                })
                adapter.setBlocks(blocks)
                binding.newsLetterRecyclerView.adapter = adapter

                // Coming from a newsletter link: open the item passed in the arguments
                if (arguments?.getString("redirectFrom").equals("newsLetter")) {
                    // The flag is removed before navigating, so a later emission while this
                    // fragment lives does not open the same item again.
                    arguments?.remove("redirectFrom")
                    val webStoryLink = arguments?.getString("webStoryLink")
                    val postId = arguments?.getString("post_id")
                    val postType = arguments?.getString("post_type")
                    // The redirect item opens only when a non-blank webStoryLink is passed,
                    // whatever its post type; a missing id or type becomes an empty string, and an
                    // empty type falls to the article branch.
                    if (!webStoryLink.isNullOrBlank()) {
                        openArticleByType(postId ?: "", postType ?: "", webStoryLink)
                    }
                }
            }
        }
        catch (e:Exception) {
            // Only exceptions thrown while starting the load or registering the observer reach
            // here; code inside the observer lambda runs later, outside this try.
            Log.e("Exception",e.message.toString())
        }

    }

    /**
     * The safe cast skips the work for any host other than Home, and the catch covers
     * requireActivity throwing when the fragment is not attached.
     */
    fun updateHomeChrome() {
        try {
            (requireActivity() as? Home)?.run {
                showBottomNavigation(false)
                updateLayoutFlags()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openArticleByType(id: String, posttype: String, link: String) {
        // With a null context the connectivity check is skipped and routing still proceeds.
        val context = context

        // Check network availability
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.check_your_internet_connection),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // For example, "videos" opens MediaDetailFragment with post_type "video"; any unmatched
        // type, including an empty one, opens the article detail fragment.
        when (posttype) {
            "picture-gallery" -> {
                val galleryFragment = MediaDetailFragment()
                val bundle = Bundle().apply {
                    putString("post_id", id)
                    putString("post_type", "photo")
                    putString("from", "article")
                }
                galleryFragment.arguments = bundle
                (context as Home).addFragment(galleryFragment, null)
            }

            "videos" -> {
                val videoFragment = MediaDetailFragment()
                val bundle = Bundle().apply {
                    putString("post_id", id)
                    putString("post_type", "video")
                    putString("from", "article")
                }
                videoFragment.arguments = bundle
                (context as Home).addFragment(videoFragment, null)

            }

            "web-story" -> {
                val intent = Intent(context, WebStoriesActivity::class.java)
                // Web stories are identified by their link alone; the id is not passed.
                intent.putExtra("WebStoriesUrl", link)
                startActivity(intent)
            }

            "podcast" -> {
                val intent = Intent(context, MyPodcast::class.java)
                // Podcasts are identified by id alone; the link is not passed.
                intent.putExtra("id",  id)
                intent.putExtra("from", "Dynamic article")
                intent.putExtra("source", "Dynamic article")
                startActivity(intent)
            }

            else -> {
                // The gallery and video branches call addFragment, while this branch calls
                // replaceFragment on the host.
                val abstractActivity = SingleArticleDetailFragment()
                val bundle = Bundle().apply {
                    putString("post_id", id)
                    putString("post_type", "article")
                    putString("KEY_GA_SOURCE", "article")
                }
                abstractActivity.arguments = bundle
                (activity as Home).replaceFragment(abstractActivity, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
