/*
 * Supplies ViewPager2 pages for the top-navigation sub-tabs, one page per entry. createFragment
 * reads the entry's name, listing and key by map lookup and builds the same argument bundle with
 * header set to false. It picks AstroFragment when the listing contains "/astro/" and
 * ArticleListFragment2 otherwise.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.appmodels.model.menu.TopMenuSubList;

import app.epaper.AstroFragment;
import app.epaper.ArticleListFragment2;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * FragmentStateAdapter for the top-nav sub-tabs.
 *
 * Each tab maps to an article-list fragment whose URL is built as:
 *   baseUrl + listing
 */
public class TopNavPagerAdapter extends FragmentStateAdapter {

    /**
     * sourceTag and sourceLabel are kept from the constructor. createFragment reads only items and
     * baseUrl.
     */
    public Context context;
    public List<TopMenuSubList> items;
    public String sourceTag;
    public String sourceLabel;
    public String baseUrl;

    public TopNavPagerAdapter(@NonNull FragmentManager fm,
                              @NonNull Lifecycle lifecycle,
                              Context context,
                              List<TopMenuSubList> items,
                              String sourceTag,
                              String sourceLabel,
                              String baseUrl) {
        super(fm, lifecycle);
        this.context    = context;
        this.items      = items;
        this.sourceTag  = sourceTag;
        this.sourceLabel = sourceLabel;
        this.baseUrl    = baseUrl;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The list entries are map-backed at runtime
        LinkedTreeMap item = (LinkedTreeMap) (Object) items.get(position);
        // The "name", "listing" and "key" entries must all be present, because toString() is
        // called on each lookup result.
        String name    = item.get("name").toString();
        String listing = item.get("listing").toString();

        // Special case: astro tab
        if (listing.contains("/astro/")) {
            // The URL is a plain join with no separator added: baseUrl "B" and listing "/astro/x"
            // give "B/astro/x".
            String url = baseUrl + listing;
            Bundle args = new Bundle();
            args.putString("title", name);
            args.putString("url", url);
            args.putBoolean("header", false);
            args.putString("from", "Top Nav");
            args.putString("name", name);
            args.putString("KEY_GA_KEY", item.get("key").toString());
            Fragment f = new AstroFragment();
            f.setArguments(args);
            return f;
        }

        // The arguments are the same as in the astro branch, and only the fragment class differs.
        String url = baseUrl + listing;
        Bundle args = new Bundle();
        args.putString("title", name);
        args.putString("url", url);
        args.putBoolean("header", false);
        args.putString("from", "Top Nav");
        args.putString("name", name);
        args.putString("KEY_GA_KEY", item.get("key").toString());

        Fragment fragment = new ArticleListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One page per entry, so items must be non-null by the time the pager asks for a count.
     */
    @Override public int getItemCount() { return items.size(); }
}
