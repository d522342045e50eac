/*
 * Supplies one page fragment per SubList for a ViewPager2. createFragment parses the menu JSON
 * cached under "menuJson" and resolves the sub-list's base API name to a base URL, then appends
 * the listing path. It opens AstroFragment when the resulting URL contains "/astro/" and
 * ArticleListFragment otherwise. Page data travels in a Bundle of arguments, so the framework can
 * rebuild the fragment from it.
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
import com.belretra.android.utility.SharedPrefManager;

import java.util.List;

import app.ads.NetworkUtils;
import app.epaper.AstroFragment;
import app.epaper.ArticleListFragment;
import com.google.gson.Gson;

public class MenuPagerAdapter extends FragmentStateAdapter {

    public Context context;
    public List<SubList> subLists;
    public String title, source;
    /**
     * Overwritten with a fresh parse of the cached menu each time a page is created, so it holds
     * the menu as of the last page built.
     */
    public MenuRoot menuRoot;

    public MenuPagerAdapter(FragmentManager fm, Lifecycle lifecycle, Context context, List<SubList> subLists, String menuName, String source) {
        super(fm, lifecycle);
        this.context = context;
        this.subLists = subLists;
        this.title = menuName;
        this.source = source;
    }

    @Override
    public Fragment createFragment(int position) {

        // The cached JSON is read again on every call, so pages created later see the latest
        // stored menu.
        String json = SharedPrefManager.read("menuJson", "");
        MenuRoot metaData = new Gson().fromJson(json, MenuRoot.class);
        menuRoot = metaData;
        // The base API name is trimmed before lookup, so stray spaces around it do not break the
        // match.
        String base_url = NetworkUtils.getBaseUrl(metaData, subLists.get(position).getBaseAPI().trim());
        // For example, a base URL B and a listing "/astro/daily" give "B/astro/daily", which takes
        // the astro branch below.
        String url = base_url + subLists.get(position).getListing();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("header", false);
        bundle.putString("name", subLists.get(position).getName());
        bundle.putString("KEY_GA_KEY", subLists.get(position).getKey());
        Fragment fragment;
        // The choice rests only on the composed URL, not on the sub-list key.
        if (url.contains("/astro/")) {
            bundle.putString("from", "Top Nav");
            fragment = new AstroFragment();
        } else {
            bundle.putString("from", "city");
            bundle.putString("source", source);
            fragment = new ArticleListFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return subLists.size();
    }
}
