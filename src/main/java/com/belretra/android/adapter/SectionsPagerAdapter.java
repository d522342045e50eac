/*
 * Builds one ViewPager2 page per SubList entry, each a fragment that loads a listing URL.
 * createFragment parses the menu JSON cached under "menuJson", has AppUtil.getBaseApi resolve the
 * entry's trimmed base API against it, and appends the entry's listing path. The adapter's title
 * and the entry's name and key go into the fragment's arguments. URLs containing "/astro/" get the
 * astro sub-section fragment, and all others get the article list.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;
import com.belretra.android.fragment.ArticleListFragment;
import com.belretra.android.fragment.TopMenuSubSectionAstroFragment;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStateAdapter {

    Context mContext;
    List<SubList> list;
    /**
     * Overwritten with a fresh parse on every createFragment call rather than kept between pages.
     */
    MenuRoot menuRoot;
    String title;
    /**
     * Passed only to article-list pages; astro pages do not receive it.
     */
    String source;

    public SectionsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context mContext,
                                List<SubList> list, String title, String source) {
        super(fragmentManager, lifecycle);
        this.mContext = mContext;
        this.list = list;
        this.title = title;
        this.source = source;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        String digiJson = SharedPrefManager.read("menuJson", "");
        menuRoot = new Gson().fromJson(digiJson, MenuRoot.class);
        String baseUrl = AppUtil.getBaseApi(menuRoot, list.get(position).getBaseAPI().trim());
        // The listing is appended with no separator, so any slash must already be on the base URL
        // or the listing.
        String url = baseUrl + list.get(position).getListing();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putBoolean("header", false);
        args.putString("name", list.get(position).getName());
        args.putString("KEY_GA_KEY", list.get(position).getKey());
        // The test runs on the assembled URL, so "/astro/" in either the base URL or the listing
        // selects the astro fragment.
        if (url.contains("/astro/")) {
            args.putString("from", "Top Nav");
            fragment = new TopMenuSubSectionAstroFragment();
            fragment.setArguments(args);
        } else {
            args.putString("from", "city");
            args.putString("source", source);
            fragment = new ArticleListFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
