/*
 * Supplies ViewPager2 with one page per top-menu sub-entry, and picks the fragment class by
 * whether the entry's listing path contains "/astro/". Each entry is read as a Gson LinkedTreeMap.
 * Its name, listing and key go into the new fragment's arguments, with the listing appended to
 * baseUrl to form the page URL. Both branches build the same Bundle and differ only in the
 * fragment class, and the page count is the list size.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.internal.LinkedTreeMap;
import com.belretra.android.fragment.TopMenuSubSectionAstroFragment;
import com.belretra.android.fragment.TopMenuSubSectionDataFragment;
import com.belretra.android.model.menu.TopMenuSubList;

import java.util.List;

public class TopMenuSubPagerAdapter extends FragmentStateAdapter {
    List<TopMenuSubList> list;
    Context mContext;
    String title, from, baseUrl;

    public TopMenuSubPagerAdapter(FragmentManager fragmentActivity, Lifecycle lifecycle, Context mContext, List<TopMenuSubList> list, String title, String from, String baseUrl) {
        super(fragmentActivity, lifecycle);
        this.mContext = mContext;
        this.list = list;
        this.title = title;
        this.from = from;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle;
        // The elements are cast to LinkedTreeMap, so at runtime they must be raw Gson maps; any
        // other element type throws ClassCastException here.
        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) this.list.get(position);
        // If "name", "listing" or "key" is missing, get returns null and toString then throws
        // NullPointerException.
        String name = linkedTreeMap.get("name").toString();
        String listing = linkedTreeMap.get("listing").toString();
        Fragment noSectionFragment;
        if (listing.contains("/astro/")) {
            // This is plain concatenation: baseUrl "B" with listing "/astro/x" gives "B/astro/x",
            // so any separating slash must come from one of the two parts.
            String url = baseUrl + "" + listing;

            bundle = new Bundle();
            bundle.putString("title", name);
            bundle.putString("url", url);
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", name);
            bundle.putString("KEY_GA_KEY", linkedTreeMap.get("key").toString());
            noSectionFragment = new TopMenuSubSectionAstroFragment();
            noSectionFragment.setArguments(bundle);
            return noSectionFragment;
        } else {
            String url = baseUrl + "" + listing;

            bundle = new Bundle();
            bundle.putString("title", name);
            bundle.putString("url", url);
            bundle.putBoolean("header", false);
            bundle.putString("from", "Top Nav");
            bundle.putString("name", name);
            bundle.putString("KEY_GA_KEY", linkedTreeMap.get("key").toString());
            noSectionFragment = new TopMenuSubSectionDataFragment();
            noSectionFragment.setArguments(bundle);
            return noSectionFragment;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
