/*
 * Shows a list of newsletter blocks fetched from an endpoint and sends item taps to the matching
 * detail screen. onViewCreated hides the host Home header and bottom bar and asks
 * InfiniteFlowViewModel to load the feed. On each LiveData emission it builds a vertical list
 * whose adapter reports clicks to openRespectivePage. openRespectivePage is also called once on
 * its own when the fragment arguments say the screen was opened from a newsletter with a web story
 * link. The host activity is cast to Home throughout, so any other host throws.
 */
package com.belretra.android.newsletter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.activity.WebStoriesActivity
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.databinding.FragmentNewsLetterBinding
import com.belretra.android.fragment.PhotoDetailFragment
import com.belretra.android.kotlin.articleDetailPage.fragment.SingleArticleDetailFragment
import com.belretra.android.kotlin.articleDetailPage.view_model.InfiniteFlowViewModel
import com.belretra.android.kotlin.client.RetrofitClient
import com.belretra.android.newsletter.adapter.NewsLetterAdapter
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager

class NewsLetterFragment : Fragment() {
    private lateinit var binding: FragmentNewsLetterBinding
    /**
     * Created in onViewCreated through ViewModelProvider(this), so the loaded feed is scoped to
     * this fragment instance.
     */
    private lateinit var articlePaginationViewModel: InfiniteFlowViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentNewsLetterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as Home).showHomeHeader(false)
        (requireActivity() as Home).hideBottomBar()

        articlePaginationViewModel = ViewModelProvider(this).get(InfiniteFlowViewModel::class.java)

        binding.backButton.setOnClickListener {
            // Pops the top back-stack entry synchronously, returning to the previous screen.
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }

        // The spinner stays visible until the first feed emission hides it in the observer below.
        binding.progressBar.setVisibility(View.VISIBLE)
        // The endpoint is read from shared preferences under "newsLetterApi" and falls back to a
        // built-in default when no value is stored.
        val endpoint = SharedPrefManager.read("newsLetterApi",
            "https://notification-cms.newsportal.example/app/channel/4/newsletters.json")
        articlePaginationViewModel.getArticleDetailFeed(endpoint, RetrofitClient.getApiService())
        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed. Every
        // emission builds a new layout manager and adapter rather than updating the existing ones.
        articlePaginationViewModel.articleDetailFeedLiveData.observe(viewLifecycleOwner) { articlePageModal ->
            val blocks = articlePageModal.blocks
            binding.progressBar.visibility = View.GONE

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.newsLetterRecyclerView.layoutManager = linearLayoutManager
            val newsLetterAdapter = NewsLetterAdapter(object :
                NewsLetterAdapter.OnNewsLetterParentItemListener {
                override fun onItemClick(id: String, posttype: String, link: String) {
                    openRespectivePage(id, posttype, link)
                }
            })
            newsLetterAdapter.setList(blocks)
            binding.newsLetterRecyclerView.adapter = newsLetterAdapter

            // Removing redirectFrom before navigating means a later emission does not open the
            // same web story again. A blank link leaves the flag in place. post_id and post_type
            // default to empty strings.
            arguments?.let {
                if (it.getString("redirectFrom") == "newsLetter") {
                    val webStoryLink = it.getString("webStoryLink")
                    if (!webStoryLink.isNullOrBlank()) {
                        it.remove("redirectFrom")
                        openRespectivePage(it.getString("post_id", ""), it.getString("post_type", ""), webStoryLink)
                    }
                }
            }
        }
    }

    fun openRespectivePage(id: String, posttype: String, link: String) {

        // When offline, the method shows a long toast and returns without navigating.
        val isConnected = AppUtil.isNetworkAvailable(context)
        if (!isConnected) {
            val toast = Toast.makeText(context, context?.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG)
            toast.show()
            return
        }
        // Maps the feed's post type to a screen. "videos" and "picture-gallery" both open
        // PhotoDetailFragment, with post_type "video" and "photo" respectively. "podcast" and
        // "web-story" start activities. Any other value, including an empty string, opens the id
        // as an article.
        when (posttype) {
            "videos" -> {
                val photoDetailFragment = PhotoDetailFragment()
                val bundle = Bundle()
                bundle.putString("post_id", id)
                bundle.putString("post_type", "video")
                bundle.putString("from", "article")
                photoDetailFragment.arguments = bundle
                (context as Home).loadFragment(photoDetailFragment, null)
            }

            "picture-gallery" -> {
                val photoDetailFragment = PhotoDetailFragment()
                val bundle = Bundle()
                bundle.putString("post_id", id)
                bundle.putString("post_type", "photo")
                bundle.putString("from", "article")
                photoDetailFragment.arguments = bundle
                (context as Home).loadFragment(photoDetailFragment, null)
            }

            "podcast" -> {
                val myPodcast = Intent(context, MyPodcast::class.java)
                myPodcast.putExtra("id", id)
                myPodcast.putExtra("from", "Dynamic article")
                myPodcast.putExtra("source", "Dynamic article")
                startActivity(myPodcast)
            }

            "web-story" -> {
                val intent = Intent(context, WebStoriesActivity::class.java)
                // Only this branch uses link; the other branches pass only id.
                intent.putExtra("WebStoriesUrl", link)
                startActivity(intent)
            }

            else -> {
                val bundle = Bundle()
                val singleArticleDetailFragment = SingleArticleDetailFragment()
                bundle.putString("post_id", id)
                bundle.putString("post_type", "article")
                bundle.putString("KEY_GA_SOURCE", "article")
                singleArticleDetailFragment.arguments = bundle
                (activity as Home).singleLoadFragment(singleArticleDetailFragment, null)
            }
        }
    }

    override fun onResume() {
        // Repeats the calls from onViewCreated, so the header and bottom bar are hidden again
        // whenever this fragment resumes, for example after returning from a detail screen or
        // activity.
        super.onResume()
        (requireActivity() as Home).showHomeHeader(false)
        (requireActivity() as Home).hideBottomBar()
    }
}
