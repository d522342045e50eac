/*
 * Maps each top-menu tab to a fragment for a ViewPager2. createFragment first checks position 0,
 * which is always HomeFragment. Next it checks the sub-list key for "webview", "audio", "photos"
 * and "latest-videos". Otherwise it parses the cached menu JSON and inspects the top-menu entry at
 * position minus one. So subLists is laid out with a home tab at index 0, followed by entries in
 * the same order as the cached top menu. Entries with children get a TopSubSectionFragment, which
 * receives the child list through SharedPrefManager; the rest get a web view or an article list.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.appmodels.model.menu.TopMenuSubList;
import com.belretra.android.utility.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import app.epaper.WebViewFragment;
import app.epaper.ArticleListFragment3;
import app.epaper.HomeFragment;
import app.epaper.TopSubSectionFragment;
import app.media.MediaListFragment;
import app.articles.SectionFragment;
import ed.PodcastFragment;

import com.google.gson.Gson;
import app.ads.NetworkUtils;

public class TopMenuPagerAdapter extends FragmentStateAdapter {

    public Context context;
    public List<SubList> subLists;
    public String title, source;
    /**
     * Rebuilt on each call that takes the branch for a parent with its own listing; it holds the
     * most recently built list.
     */
    public ArrayList<TopMenuSubList> topMenuItems;

    public TopMenuPagerAdapter(FragmentManager fm, Lifecycle lifecycle, Context context, List<SubList> subLists, String menuName, String source) {
        super(fm, lifecycle);
        this.context = context;
        this.subLists = subLists;
        this.title = menuName;
        this.source = source;
    }

    @Override
    public Fragment createFragment(int position) {

        // Index 0 is home whatever subLists holds there; only the source label is passed on.
        if (position == 0) {
            Fragment fragment = new HomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from", source);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Keys are matched without regard to case. For a web view tab, the listing is used as the
        // full URL, with no base URL joined to it.
        if (subLists.get(position).getKey().equalsIgnoreCase("webview")) {
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", subLists.get(position).getListing());
            bundle.putString("cat", "topMenu");
            bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
            fragment.setArguments(bundle);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Audio, photos and latest-videos each resolve the base URL from the cached menu by the
        // trimmed base API name and append the listing.
        if (subLists.get(position).getKey().equalsIgnoreCase("audio")) {
            String json = SharedPrefManager.read("menuJson", "");
            MenuRoot metaData = new Gson().fromJson(json, MenuRoot.class);
            String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());

            String url = base_url + subLists.get(position).getListing();
            Fragment fragment = new PodcastFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("from", "Top Nav");
            fragment.setArguments(bundle);
            return fragment;
        }


        // Photo tabs open the media list with an empty top-stories URL and no header.
        if (subLists.get(position).getKey().equalsIgnoreCase("photos")) {
            String json = SharedPrefManager.read("menuJson", "");
            MenuRoot metaData = new Gson().fromJson(json, MenuRoot.class);
            String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());

            String url = base_url + subLists.get(position).getListing();
            Fragment fragment = new MediaListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", subLists.get(position).getName());
            bundle.putString("url", url);
            bundle.putString("topStoriesUrl", "");
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", subLists.get(position).getName());
            bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
            fragment.setArguments(bundle);
            return fragment;

        }

        // Built exactly like the photos branch; only the key that selects it differs.
        if (subLists.get(position).getKey().equalsIgnoreCase("latest-videos")) {
            String json = SharedPrefManager.read("menuJson", "");
            MenuRoot metaData = new Gson().fromJson(json, MenuRoot.class);
            String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());

            String url = base_url + subLists.get(position).getListing();
            Fragment fragment = new MediaListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", subLists.get(position).getName());
            bundle.putString("url", url);
            bundle.putString("topStoriesUrl", "");
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", subLists.get(position).getName());
            bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
            fragment.setArguments(bundle);
            return fragment;

        }


        // Tabs with no special key are decided by the shape of their top-menu entry in the cached
        // menu.
        String json = SharedPrefManager.read("menuJson", "");
        MenuRoot metaData = new Gson().fromJson(json, MenuRoot.class);
        // Shifted by one because subLists starts with the home tab, which has no top-menu entry;
        // for example, tab 3 reads top-menu entry 2.
        int p = position - 1;

        // A null sub-list goes to the plain article branch at the end; a non-null but empty one
        // falls to the web view or article checks below.
        if (metaData.getTopMenu().get(p).getSub_list() != null) {
            if (metaData.getTopMenu().get(p).getSub_list().size() > 0) {

                List<TopMenuSubList> listData;
                // An empty listing means the parent has no feed of its own, so the children are
                // used as they are.
                if (metaData.getTopMenu().get(p).getListing().equalsIgnoreCase("")) {
                    listData = metaData.getTopMenu().get(p).getSub_list();
                } else {
                    // Initializing ArrayList
                    topMenuItems = new ArrayList<>();

                    // Otherwise the parent is placed first, followed by a copy of each child; a
                    // parent with a listing and three children yields four entries.
                    TopMenuSubList model = new TopMenuSubList();
                    model.setBaseAPI(metaData.getTopMenu().get(p).getBaseAPI());
                    model.setKey(metaData.getTopMenu().get(p).getKey());
                    model.setListing(metaData.getTopMenu().get(p).getListing());
                    model.setName(metaData.getTopMenu().get(p).getName());
                    topMenuItems.add(model);
                    for (int i = 0; i < metaData.getTopMenu().get(p).getSub_list().size(); i++) {

                        TopMenuSubList model1 = new TopMenuSubList();
                        model1.setBaseAPI(metaData.getTopMenu().get(p).getSub_list().get(i).getBaseAPI());
                        model1.setKey(metaData.getTopMenu().get(p).getSub_list().get(i).getKey());
                        model1.setListing(metaData.getTopMenu().get(p).getSub_list().get(i).getListing());
                        model1.setName(metaData.getTopMenu().get(p).getSub_list().get(i).getName());
                        topMenuItems.add(model1);

                    }
                    listData = topMenuItems;
                }


                Gson gson = new Gson();
                // The list is stored as JSON under "subListData" and then read back, and the
                // string read back is what goes into the bundle.
                SharedPrefManager.write("subListData", gson.toJson(listData));
                String subListData = SharedPrefManager.read("subListData", "");
                // Only the base URL is passed here; the child entries in subListData carry their
                // own listing paths.
                String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());
                Fragment fragment = new TopSubSectionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", subLists.get(position).getName());
                bundle.putString("baseUrl", base_url);
                bundle.putBoolean("header", false);
                bundle.putString("from", "Top Nav");
                bundle.putString("name", subLists.get(position).getName());
                bundle.putString("subListData", subListData);
                bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
                fragment.setArguments(bundle);
                return fragment;
            } else if (metaData.getTopMenu().get(p).getWebview() != null && metaData.getTopMenu().get(p).getWebview().equalsIgnoreCase("yes")) {
                Fragment fragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", subLists.get(position).getListing());
                bundle.putString("cat", "topMenu");
                bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
                fragment.setArguments(bundle);
                return fragment;
            } else {
                String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());
                String url = base_url + subLists.get(position).getListing();
                Fragment fragment;
                Bundle bundle = new Bundle();
                // The "krida" key opens SectionFragment; every other key opens
                // ArticleListFragment3, with the same arguments either way.
                if (subLists.get(position).getKey().equalsIgnoreCase("krida")) {
                    fragment = new SectionFragment();
                } else {
                    fragment = new ArticleListFragment3();
                }


                bundle.putString("title", subLists.get(position).getName());
                bundle.putString("url", url);
                bundle.putBoolean("header", false);
                bundle.putString("from", "Top Nav");
                bundle.putString("name", subLists.get(position).getName());
                bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
                fragment.setArguments(bundle);
                return fragment;
            }
        } else {
            // Entries without a sub-list also pass a top-stories URL.
            String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());
            String url = base_url + subLists.get(position).getListing();
            String tab = "";
            // The top-stories URL is set only when that path is non-empty; otherwise an empty
            // string is passed.
            if (subLists.get(position).getTopStories() != null && !subLists.get(position).getTopStories().equalsIgnoreCase("")) {
                tab = base_url + subLists.get(position).getTopStories();
            }
            Fragment fragment;
            Bundle bundle = new Bundle();
            if (subLists.get(position).getKey().equalsIgnoreCase("krida")) {
                fragment = new SectionFragment();
            } else {
                fragment = new ArticleListFragment3();
            }


            bundle.putString("title", subLists.get(position).getName());
            bundle.putString("url", url);
            bundle.putString("topStoriesUrl", tab);
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", subLists.get(position).getName());
            bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Replaces the tab source that getItemCount and createFragment read. The adapter does not
     * notify itself, so any refresh is left to the caller.
     */
    public void setSubLists(List<SubList> subLists) {
        this.subLists = subLists;
    }

    @Override
    public int getItemCount() {
        return subLists.size();
    }
}
