/*
 * Supplies the fragments for a ViewPager2 of top-menu tabs, one per entry in the SubList list. The
 * first page is always the home fragment. Every other page is chosen in createFragment, first by
 * the entry's key (webview, audio, photos, latest-videos) and otherwise by the shape of the
 * matching top-menu entry in the menu JSON cached under "menuJson". Listing paths are joined to a
 * base URL that AppUtil.getBaseApi resolves from the parsed MenuRoot. The resulting URLs and
 * labels reach each fragment through its argument Bundle. getItemCount and createFragment both
 * read the list that updateList can replace.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;
import com.belretra.android.audio.view.PodcastFragment;
import com.belretra.android.fragment.HomeFragmentNew;
import com.belretra.android.fragment.PagerWebViewFragment;
import com.belretra.android.fragment.TopMenuSectionsFragment;
import com.belretra.android.fragment.TopMenuSubCategoryFragment;
import com.belretra.android.kotlin.cricket.krida.view.KridaTopSectionFragment;
import com.belretra.android.kotlin.topmenu.view.TopPhotoMenuSectionFragment;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.model.menu.TopMenuSubList;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class TopMenuPagerAdapter extends FragmentStateAdapter {

    Context mContext;
    /**
     * Tab entries, indexed by ViewPager2 position; entry 0 is never read by createFragment,
     * because position 0 returns the home fragment before any list lookup.
     */
    private List<SubList> list;
    String title;
    /**
     * Handed only to the home page as its "from" argument; other pages get "Top Nav" or no "from"
     * at all.
     */
    String from;
    /**
     * Rebuilt on each createFragment call that takes the nested-menu path, so it holds only the
     * list made for the most recently built such page.
     */
    ArrayList<TopMenuSubList> topMenuSubArrayList;

    public TopMenuPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context mContext,
                               List<SubList> list, String title, String from) {
        super(fragmentManager, lifecycle);
        this.mContext = mContext;
        this.list = list;
        this.title = title;
        this.from = from;
    }

    /**
     * Only swaps the backing list; later createFragment and getItemCount calls read the new one,
     * while pages already built keep the arguments they were given.
     */
    public void updateList(List<SubList> list) {
        this.list = list;
    }

    @Override
    public Fragment createFragment(int position) {

        // The list's first entry is skipped here. The fallback branch below pairs position p with
        // top-menu entry p - 1, so the list runs one entry ahead of the cached top menu.
        if (position == 0) {
            Fragment sectionFragment = new HomeFragmentNew();
            Bundle args = new Bundle();
            args.putString("from", from);
            sectionFragment.setArguments(args);
            return sectionFragment;
        } else if (list.get(position).getKey().equalsIgnoreCase("webview")) {
            // Web pages use the listing as-is as their URL, with no base URL prefix, unlike the
            // audio, photo, video and section branches.
            PagerWebViewFragment pagerWebViewFragment = new PagerWebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", list.get(position).getListing());
            args.putString("cat", "topMenu");
            pagerWebViewFragment.setArguments(args);
            pagerWebViewFragment.setArguments(args);
            return pagerWebViewFragment;
        } else if (list.get(position).getKey().equalsIgnoreCase("audio")) {

            // Each branch below re-reads and re-parses the cached menu JSON on every call, so a
            // page built later sees whatever menu was last saved.
            String digiJson = SharedPrefManager.read("menuJson", "");
            MenuRoot menuRoot = new Gson().fromJson(digiJson, MenuRoot.class);

            String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
            // The listing is appended with no separator, so any slash must already be on the base
            // URL or the listing; the same joining is used in every branch that builds a url.
            String url = baseUrl + list.get(position).getListing();

            PodcastFragment podcastFragment = new PodcastFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("from", "Top Nav");
            podcastFragment.setArguments(args);
            return podcastFragment;

        } else if (list.get(position).getKey().equalsIgnoreCase("photos")) {

            String digiJson = SharedPrefManager.read("menuJson", "");
            MenuRoot menuRoot = new Gson().fromJson(digiJson, MenuRoot.class);

            String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
            String url = baseUrl + list.get(position).getListing();

            // topStoriesUrl is always empty for photo pages.
            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(position).getName());
            bundle.putString("url", url);
            bundle.putString("topStoriesUrl", "");
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", list.get(position).getName());
            bundle.putString("KEY_GA_KEY", list.get(position).getKey());
            TopPhotoMenuSectionFragment topPhotoMenuSectionFragment = new TopPhotoMenuSectionFragment();
            topPhotoMenuSectionFragment.setArguments(bundle);
            return topPhotoMenuSectionFragment;

        } else if (list.get(position).getKey().equalsIgnoreCase("latest-videos")) {


            // Same construction as the photos branch; the two differ only in the key passed along
            // as KEY_GA_KEY.
            String digiJson = SharedPrefManager.read("menuJson", "");
            MenuRoot menuRoot = new Gson().fromJson(digiJson, MenuRoot.class);

            String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
            String url = baseUrl + list.get(position).getListing();

            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(position).getName());
            bundle.putString("url", url);
            bundle.putString("topStoriesUrl", "");
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", list.get(position).getName());
            bundle.putString("KEY_GA_KEY", list.get(position).getKey());
            TopPhotoMenuSectionFragment topPhotoMenuSectionFragment = new TopPhotoMenuSectionFragment();
            topPhotoMenuSectionFragment.setArguments(bundle);

            return topPhotoMenuSectionFragment;
        } else {
            // For any other key, the page type is decided by the top-menu entry at position - 1 in
            // the freshly parsed menu. Titles, keys and URLs still come from the list entry at
            // position.
            String digiJson = SharedPrefManager.read("menuJson", "");
            MenuRoot menuRoot = new Gson().fromJson(digiJson, MenuRoot.class);

            if (menuRoot.getTopMenu().get(position - 1).getSub_list() != null) {

                // A non-empty sub list makes this a tab with its own sub-tabs, shown by
                // TopMenuSubCategoryFragment.
                if (menuRoot.getTopMenu().get(position - 1).getSub_list().size() > 0) {

                    AbstractList<TopMenuSubList> finalSubArrayList;
                    // With an empty listing the parent has no page of its own, so its sub entries
                    // are used directly. Otherwise the parent is copied in as the first sub-tab.
                    // For example, a parent with a listing and three sub entries yields four
                    // sub-tabs, with the parent first.
                    if (menuRoot.getTopMenu().get(position - 1).getListing().equalsIgnoreCase("")) {
                        finalSubArrayList = menuRoot.getTopMenu().get(position - 1).getSub_list();
                    } else {
                        //nested menu nav
                        topMenuSubArrayList = new ArrayList<>();
                        // Only base API, key, listing and name are copied, for the parent and for
                        // each sub entry; other fields of the source entries are not carried over.
                        TopMenuSubList topMenuSubList1 = new TopMenuSubList();
                        topMenuSubList1.setBaseAPI(menuRoot.getTopMenu().get(position - 1).getBaseAPI());
                        topMenuSubList1.setKey(menuRoot.getTopMenu().get(position - 1).getKey());
                        topMenuSubList1.setListing(menuRoot.getTopMenu().get(position - 1).getListing());
                        topMenuSubList1.setName(menuRoot.getTopMenu().get(position - 1).getName());
                        topMenuSubArrayList.add(topMenuSubList1);

                        for (TopMenuSubList topMenuSubList : menuRoot.getTopMenu().get(position - 1).getSub_list()) {

                            TopMenuSubList topMenuSubList2 = new TopMenuSubList();
                            topMenuSubList2.setBaseAPI(topMenuSubList.getBaseAPI());
                            topMenuSubList2.setKey(topMenuSubList.getKey());
                            topMenuSubList2.setListing(topMenuSubList.getListing());
                            topMenuSubList2.setName(topMenuSubList.getName());
                            topMenuSubArrayList.add(topMenuSubList2);
                        }
                        finalSubArrayList = topMenuSubArrayList;

                    }

                    // The sub-tab list reaches the fragment as JSON text, stored under
                    // "subListData" and read back. Every such page writes the same key, so the
                    // copy placed in the Bundle is what ties each fragment to its own list.
                    SharedPrefManager.write("subListData", new Gson().toJson(finalSubArrayList));
                    String subListData = SharedPrefManager.read("subListData", "");
                    // Only the resolved base URL is passed for this page type; no listing is
                    // appended to it here.
                    String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());

                    TopMenuSubCategoryFragment topMenuSubCategoryFragment = new TopMenuSubCategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", list.get(position).getName());
                    bundle.putString("baseUrl", baseUrl);
                    bundle.putBoolean("header", false);
                    bundle.putString("from", "Top Nav");
                    bundle.putString("name", list.get(position).getName());
                    bundle.putString("subListData", subListData);
                    bundle.putString("KEY_GA_KEY", list.get(position).getKey());
                    topMenuSubCategoryFragment.setArguments(bundle);
                    return topMenuSubCategoryFragment;

                } else if (menuRoot.getTopMenu().get(position - 1).getWebview() != null
                        && menuRoot.getTopMenu().get(position - 1).getWebview().equalsIgnoreCase("yes")) {

                    // An empty sub list with webview set to "yes" (any case) opens the listing as
                    // a web page, as the webview-key branch does.
                    PagerWebViewFragment pagerWebViewFragment = new PagerWebViewFragment();
                    Bundle args = new Bundle();
                    args.putString("url", list.get(position).getListing());
                    args.putString("cat", "topMenu");
                    pagerWebViewFragment.setArguments(args);
                    pagerWebViewFragment.setArguments(args);
                    return pagerWebViewFragment;

                } else {
                    // Plain section page: the list entry's key picks the cricket fragment for
                    // "krida" and the generic section fragment for anything else.
                    String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
                    String url = baseUrl + list.get(position).getListing();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", list.get(position).getName());
                    bundle.putString("url", url);
                    bundle.putBoolean("header", false);
                    bundle.putString("from", "Top Nav");
                    bundle.putString("name", list.get(position).getName());
                    bundle.putString("KEY_GA_KEY", list.get(position).getKey());
                    Fragment fragment;

                    if (list.get(position).getKey().equalsIgnoreCase("krida")) {
                        fragment = new KridaTopSectionFragment();
                    } else {
                        fragment = new TopMenuSectionsFragment();
                    }

                    fragment.setArguments(bundle);
                    return fragment;
                }
            } else {
                // A null sub list builds the same plain section page. It also passes a top-stories
                // URL when the entry has a non-empty topStories path, and an empty string
                // otherwise.
                String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
                String url = baseUrl + list.get(position).getListing();
                String topStoriesUrl = "";
                if (list.get(position).getTopStories() != null && !list.get(position).getTopStories().equalsIgnoreCase("")) {
                    topStoriesUrl = baseUrl + list.get(position).getTopStories();
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", list.get(position).getName());
                bundle.putString("url", url);
                bundle.putString("topStoriesUrl", topStoriesUrl);
                bundle.putBoolean("header", false);
                bundle.putString("from", "Top Nav");
                bundle.putString("name", list.get(position).getName());
                bundle.putString("KEY_GA_KEY", list.get(position).getKey());
                Fragment fragment;

                if (list.get(position).getKey().equalsIgnoreCase("krida")) {
                    fragment = new KridaTopSectionFragment();
                } else {
                    fragment = new TopMenuSectionsFragment();
                }

                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including the first, which is always shown as the home page.
        return list.size();
    }

}
