/*
 * Shows the user's bookmarked articles in a vertical list, with a bottom ad and a no-articles
 * message when the list is empty. On every resume it reloads the bookmarks from the host Home
 * activity's realm controller into a new adapter, so the list reflects changes made on other
 * screens. The adapter calls back into this fragment to share an article, toggle its bookmark
 * (which reloads the list) or open a detail fragment through Home.loadFragment. The bookmark and
 * navigation paths go through homeActivity, which onCreateView sets only when the host is Home.
 */
package com.belretra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.adapter.SavedArticleListAdapter;
import com.belretra.android.kotlin.articleDetailPage.fragment.SingleArticleDetailFragment;
import com.belretra.android.model.Item;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.ShowAd;

import java.util.List;

public class SavedFragment extends BaseFragment implements SavedArticleListAdapter.ArticleAdapterListener {

    /**
     * Inflated in onCreateView; initViews looks up all child views from it.
     */
    private View rootView;
    /**
     * Assigned only when the host activity is Home; realm access, the saved count and fragment
     * loading all go through it.
     */
    private Home homeActivity;
    private TextView tvNoArtcle;
    private RecyclerView rvArticles;
    /**
     * Current bookmark copy; the positions the adapter reports index into this list, which is the
     * same list handed to the adapter.
     */
    private List<Item> articles;
    SavedArticleListAdapter adapter;
    RelativeLayout adViewBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params from the layout's root element are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_saved, null, false);

        if (requireActivity() instanceof Home) {
            homeActivity = (Home) requireActivity();
            ((Home) requireActivity()).showBackButton(false);
        }

        initViews();

        return rootView;
    }

    void initViews() {
        tvNoArtcle = rootView.findViewById(R.id.tvNoArtcle);
        rvArticles = rootView.findViewById(R.id.rvArticles);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvArticles.setLayoutManager(layoutManager);

        adViewBottom = rootView.findViewById(R.id.adViewBottom);


        // Fills the bottom container with a sticky ad, using the ad code looked up for "other"
        // with index 3.
        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode("other", 3));

    }

    @Override
    public void onResume() {
        super.onResume();

        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(true);
            ((Home) requireActivity()).setSubHeader(getString(R.string.footer_saves));

        }
        // Reloading on every resume, rather than once in onCreateView, picks up bookmarks added or
        // removed on a detail screen before coming back.
        getBookmarks();

        try {
            // The screen event is sent only when the inherited flag is set, and the flag is then
            // cleared so later resumes that did not come through that path do not report again; an
            // exception such as requireContext failing while detached is swallowed.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {

                BaseActivity.sendScreensGAFirebase(requireContext(),
                        "Your Saves",
                        null, null, null);

            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception e) {
        }

    }

    /**
     * Opens a transaction on bRealm, takes a copy of the bookmarks, builds a fresh adapter over
     * it, commits, then picks which of the list and the empty message to show.
     */
    private void getBookmarks() {
        homeActivity.bRealm.beginTransaction();

        articles = homeActivity.realmController.getBookmarksCopy();

        if (articles != null) {
            adapter = new SavedArticleListAdapter(getContext(), this, null, articles, "other");
            rvArticles.setAdapter(adapter);
        }
        homeActivity.bRealm.commitTransaction();

        // Null and empty are treated alike: with 0 bookmarks the RecyclerView is hidden and
        // tvNoArtcle is shown.
        if (articles == null || articles.size() == 0) {
            rvArticles.setVisibility(View.GONE);
            tvNoArtcle.setVisibility(View.VISIBLE);
        } else {
            rvArticles.setVisibility(View.VISIBLE);
            tvNoArtcle.setVisibility(View.GONE);
        }
    }


    @Override
    public void onShareClick(View view, int position) {
        Item model = articles.get(position);

        ShareContent.shareWithDynamicLink(getContext(),model.getHeadline(),model.getPostUrl(),model.getId());
    }

    @Override
    public void onBookmarkClick(View view, int position) {
        try {
            Item model = articles.get(position);
            // The clicked view's selected state stands for "bookmarked": a selected view is
            // unselected and the item removed, otherwise it is selected and the item saved.
            if (view.isSelected()) {
                view.setSelected(false);
                homeActivity.realmController.removeBookmark(model);
            } else {
                view.setSelected(true);
                homeActivity.realmController.saveBookmark(model);
            }
            // After the change the saved count is refreshed and the list rebuilt, so an
            // unbookmarked article drops out of this screen at once.
            homeActivity.setSavedCount();

            getBookmarks();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (requireActivity() instanceof Home) {
            // Guards the empty list before indexing by position.
            if(articles.isEmpty()) return;
            Bundle bundle = new Bundle();
            Fragment fragment;

            // Posts of type photo, photos or picture-gallery open PhotoDetailFragment keyed by id;
            // any other type opens SingleArticleDetailFragment with the whole Item parcelled under
            // "article_Saves_items".
            if (articles.get(position).getPosttype().equals("photo") ||
                    articles.get(position).getPosttype().equals("photos") ||
                    articles.get(position).getPosttype().equals("picture-gallery")){
                fragment = new PhotoDetailFragment();
                bundle.putString("post_id", String.valueOf(articles.get(position).getId()));
            }else{
                fragment = new SingleArticleDetailFragment();
                bundle.putParcelable("article_Saves_items", articles.get(position));
            }
            // Both branches end up with post_id, post_type and the "Your Saves" source in their
            // arguments.
            bundle.putString("post_id", String.valueOf(articles.get(position).getId()));
            bundle.putString("post_type", articles.get(position).getPosttype());

            bundle.putString("KEY_GA_SOURCE", "Your Saves");


            fragment.setArguments(bundle);

            homeActivity.loadFragment(fragment, null);

        }
    }

    /**
     * Routes the top-stories callback the same way as onItemClick, choosing the detail fragment by
     * post type.
     */
    @Override
    public void onTopStoriesItemClick(View view, int position) {
        if (requireActivity() instanceof Home) {
            if(articles.isEmpty()) return;
            Bundle bundle = new Bundle();
            Fragment fragment;

            if (articles.get(position).getPosttype().equals("photo") ||
                    articles.get(position).getPosttype().equals("photos") ||
                    articles.get(position).getPosttype().equals("picture-gallery")){
                fragment = new PhotoDetailFragment();
                bundle.putString("post_id", String.valueOf(articles.get(position).getId()));
            }else{
                fragment = new SingleArticleDetailFragment();
                bundle.putParcelable("article_Saves_items", articles.get(position));
            }
            bundle.putString("post_id", String.valueOf(articles.get(position).getId()));
            bundle.putString("post_type", articles.get(position).getPosttype());

            bundle.putString("KEY_GA_SOURCE", "Your Saves");


            fragment.setArguments(bundle);

            homeActivity.loadFragment(fragment, null);

        }
    }
}
