/*
 * Builds the side-menu list. Each position holds a section key from the menu root, which is
 * resolved to its Section for the title, badge and icon. A tap does several things in order: it
 * tracks the view with the Chartbeat Tracker, sends a "Hamburger_sections" event through
 * AppUtilCommon, and, inside Home, calls openDrawer(false). It then returns early if that section
 * is already showing. Otherwise it takes the first matching branch: sections with sub-lists,
 * webview, audio, quiz, newsletter, photos, latest-videos, sections with a base API and listing,
 * and finally home. Most branches load a fragment through Home.loadFragment, while audio and quiz
 * start activities.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chartbeat.androidsdk.Tracker;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.fragment.ArticleListFragment;
import com.belretra.android.fragment.HomeFragmentNew;
import com.belretra.android.fragment.PagerWebViewFragment;
import com.belretra.android.fragment.SectionedArticleListFragment;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.cricket.krida.view.KridaSideMenuFragment;
import com.belretra.android.kotlin.sidemenu.view.PhotoSideMenuFragment;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.Section;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.newsletter.NewsLetterFragment;
import com.belretra.android.quizwidget.view.QuizWidgetActivity;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.Constants;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewEkmukta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordered section keys that set the menu's order and length. Each key is looked up in
     * menuSections when its row is bound.
     */
    private final List<String> menuStrings;
    private final Context mContext;
    /**
     * Kept so that base API names can be resolved through AppUtil.getBaseApi when a row is tapped.
     */
    private final MenuRoot menuRoot;
    private final List<Section> menuSections;
    /**
     * Passed unchanged as the "Mode" value of the tap event.
     */
    private final String mode;

    public MenuAdapter(Context context, MenuRoot menuRoot, String mode) {
        this.mContext = context;
        this.menuRoot = menuRoot;
        this.mode = mode;
        // A null menu root gives two empty lists, so getItemCount returns 0.
        this.menuStrings = menuRoot != null ? menuRoot.getMenu() : new ArrayList<>();
        this.menuSections = menuRoot != null ? menuRoot.getSections() : new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If no section matches the key, this bind sets no text, icon or listener, so the holder
        // keeps whatever an earlier bind put there.
        Section section = findSection(menuStrings.get(position));
        if (section != null) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;

            // Capitalises only the first character, e.g. "sports" becomes "Sports". The name must
            // be non-empty for substring(0, 1) to succeed.
            String heading = section.getName().substring(0, 1).toUpperCase() + section.getName().substring(1);
            menuViewHolder.tvMenuItem.setText(heading);
            // The section key, not the visible name, is stored as the content description.
            menuViewHolder.tvMenuItem.setContentDescription(section.getKey());
            // The badge shows only when a highlight exists. The else branch hides it again on
            // recycled rows.
            if (section.getHighlight() != null) {
                menuViewHolder.badge_text.setVisibility(View.VISIBLE);
                menuViewHolder.badge_text.setText(section.getHighlight().getText());
                // The highlight colour is a string parsed by Color.parseColor, e.g. "#FF0000"; a
                // value it cannot parse throws here.
                menuViewHolder.badge_text.setTextColor(ColorStateList.valueOf(Color.parseColor(section.getHighlight().getColor())));
            } else {
                menuViewHolder.badge_text.setVisibility(View.GONE);
            }

            if (section.getIcon() != null) {
                // An icon is loaded only when a black icon URL exists. In night mode the white URL
                // is loaded in its place.
                if (section.getIcon().getBlack() != null) {
                    String icon = section.getIcon().getBlack();
                    // Reads the night-mode setting, which is false when unset.
                    if (SharedPrefManager.<Boolean>read("setting_night_mode", false)) {
                        icon = section.getIcon().getWhite();
                    }
                    // Loads with memory caching on and full disk caching, so reopening the menu
                    // can reuse the icons.
                    Glide.with(mContext).load(icon).fitCenter()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(menuViewHolder.ivMenuItem);
                }
            }

            holder.itemView.setOnClickListener(v -> {

                // Tracking needs a non-empty key and a name. The key "home" maps to the site root;
                // any other key is appended to it as a path.
                if (section.getKey() != null && !section.getKey().equalsIgnoreCase("") && section.getName() != null) {
                    if ("home".equals(section.getKey())) {
                        Tracker.trackView(mContext, "https://www.news-portal.example/", section.getName());
                    } else {
                        Tracker.trackView(mContext, "https://www.news-portal.example/" + section.getKey(), section.getName());
                    }
                }

                ArrayList<EventModel> eventModels = new ArrayList<>();
                eventModels.add(new EventModel("Place", "Hamburger_menu"));
                eventModels.add(new EventModel("Mode", mode));
                eventModels.add(new EventModel("Section", section.getKey()));
                // The event carries three pairs: Place, Mode and the section key.
                AppUtilCommon.INSTANCE.sendMoEngageEvent(mContext, "Hamburger_sections", eventModels);

                // The shared splash flag is cleared on every tap, including taps that return early
                // below.
                Constants.KEY_SPLASH = false;
                // Inside Home, openDrawer(false) runs before the already-showing checks, so it
                // happens even for taps that go no further.
                if (mContext instanceof Home) {
                    ((Home) mContext).openDrawer(false);
                    // Nothing to load when the tapped section is already on screen
                    if (((Home) mContext).getCurrentFragment() instanceof HomeFragmentNew) {
                        // Tapping home while HomeFragmentNew is current does nothing more.
                        if (section.getKey().equalsIgnoreCase("home")) {
                            return;
                        }
                    }
                    Home main = (Home) mContext;
                    // The sub-header is compared with the raw section name. Because
                    // equalsIgnoreCase ignores case, the capitalised heading still matches, so
                    // re-tapping the open section loads nothing.
                    if (main.getSubHeaderText().equalsIgnoreCase(section.getName())) {
                        return;
                    }
                }

                // Sub-lists take precedence over every key-based branch below, so a webview or
                // audio section that has sub-lists still opens the sectioned list.
                if ((section.getSubList() != null && section.getSubList().size() > 0)) {

                    ArrayList<SubList> subLists = new ArrayList<>();
                    // With an empty listing, the tabs are just the sub-lists. Otherwise the
                    // section itself comes first, followed by each sub-list, so a listing plus two
                    // sub-lists gives three tabs. Copies keep only the base API, key, listing and
                    // name.
                    if (section.getListing().equalsIgnoreCase("")) {
                        for (SubList subList : section.getSubList()) {
                            SubList subList1 = new SubList();
                            subList1.setBaseAPI(subList.getBaseAPI());
                            subList1.setKey(subList.getKey());
                            subList1.setListing(subList.getListing());
                            subList1.setName(subList.getName());
                            subLists.add(subList1);
                        }
                    } else {
                        SubList subList1 = new SubList();
                        subList1.setBaseAPI(section.getBaseAPI());
                        subList1.setKey(section.getKey());
                        subList1.setListing(section.getListing());
                        subList1.setName(section.getName());
                        subLists.add(subList1);

                        for (SubList subList : section.getSubList()) {
                            SubList subList2 = new SubList();
                            subList2.setBaseAPI(subList.getBaseAPI());
                            subList2.setKey(subList.getKey());
                            subList2.setListing(subList.getListing());
                            subList2.setName(subList.getName());
                            subLists.add(subList2);
                        }
                    }
                    Bundle basket = new Bundle();
                    basket.putString("title", menuViewHolder.tvMenuItem.getText().toString());
                    // Starts on tab 0, which is the section itself whenever it has a listing.
                    basket.putInt("position", 0);
                    basket.putParcelableArrayList("list", subLists);
                    // The source tag is "Menu:" plus the key, e.g. "Menu:sports".
                    basket.putString("source", "Menu:" + section.getKey());
                    SectionedArticleListFragment fragment = new SectionedArticleListFragment();
                    fragment.setArguments(basket);
                    // Outside Home, the fragment is built but not loaded.
                    if (mContext instanceof Home)
                        ((Home) mContext).loadFragment(fragment, null);
                } else if (section.getKey().equalsIgnoreCase("webview")) {
                    PagerWebViewFragment fragment = new PagerWebViewFragment();
                    Bundle bundle = new Bundle();
                    // For the webview key, the listing field holds the page address itself, not a
                    // path appended to a base API.
                    bundle.putString("url", section.getListing());
                    bundle.putString("cat", "");
                    fragment.setArguments(bundle);
                    if (mContext instanceof Home)
                        ((Home) mContext).loadFragment(fragment, null);
                } else if (section.getKey().equalsIgnoreCase("audio")) {

                    // The base API name is trimmed and resolved against the menu root. The listing
                    // path is then appended directly, with no separator added.
                    String api = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim());
                    String absoluteApi = api + section.getListing();
                    Intent mIntent = new Intent(mContext, PodcastHome.class);
                    mIntent.putExtra("url", absoluteApi);
                    mIntent.putExtra("category", "Audio");
                    mIntent.putExtra("from", "Menu");
                    mContext.startActivity(mIntent);

                } else if (section.getKey().equalsIgnoreCase("quiz")) {
                    Intent mIntent = new Intent(mContext, QuizWidgetActivity.class);
                    mContext.startActivity(mIntent);
                } else if (section.getKey().equalsIgnoreCase("newsletter")) {
                    Fragment fragment = new NewsLetterFragment();
                    Bundle bundle = new Bundle();
                    // The newsletter screen opens with all four arguments empty, since no post or
                    // story started it.
                    bundle.putString("post_id", "");
                    bundle.putString("post_type", "");
                    bundle.putString("redirectFrom", "");
                    bundle.putString("webStoryLink", "");
                    fragment.setArguments(bundle);
                    if (mContext instanceof Home)
                        ((Home) mContext).loadFragment(fragment, null);
                } else if (section.getKey().equalsIgnoreCase("photos")) {

                    // The photos and latest-videos branches build the same arguments and both open
                    // PhotoSideMenuFragment; only the KEY_GA_KEY value differs. topStoriesUrl
                    // stays empty.
                    String api = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim());
                    String istingKey = api + section.getListing();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", menuViewHolder.tvMenuItem.getText().toString());
                    bundle.putString("url", istingKey);
                    bundle.putString("topStoriesUrl", "");
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", section.getKey());
                    PhotoSideMenuFragment fragment = new PhotoSideMenuFragment();
                    fragment.setArguments(bundle);
                    if (mContext instanceof Home)
                        ((Home) mContext).loadFragment(fragment, null);

                } else if (section.getKey().equalsIgnoreCase("latest-videos")) {

                    // Same construction as the photos branch, so a change to one branch usually
                    // needs the matching change in the other.
                    String api = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim());
                    String istingKey = api + section.getListing();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", menuViewHolder.tvMenuItem.getText().toString());
                    bundle.putString("url", istingKey);
                    bundle.putString("topStoriesUrl", "");
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", section.getKey());
                    PhotoSideMenuFragment fragment = new PhotoSideMenuFragment();
                    fragment.setArguments(bundle);
                    if (mContext instanceof Home)
                        ((Home) mContext).loadFragment(fragment, null);

                } else if (section.getBaseAPI().trim().length() > 0 && section.getListing().trim().length() > 0) {
                    // This branch is reached only when both the base API and the listing are
                    // non-blank. A "yes" webview flag opens the listing as a page address instead
                    // of an API list.
                    if (section.getWebview() != null && section.getWebview().equalsIgnoreCase("yes")) {
                        PagerWebViewFragment fragment = new PagerWebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", section.getListing());
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        if (mContext instanceof Home)
                            ((Home) mContext).loadFragment(fragment, null);
                    } else {

                        // The listing path and the optional top-stories path share the same
                        // resolved base API.
                        String api = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim());
                        String istingKey = api + section.getListing();
                        String topstoriesUrl = "";
                        // A missing or empty top-stories path leaves topStoriesUrl as "".
                        if (section.getTopStories() != null && !section.getTopStories().equalsIgnoreCase("")) {
                            topstoriesUrl = api + section.getTopStories();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("title", menuViewHolder.tvMenuItem.getText().toString());
                        bundle.putString("url", istingKey);
                        bundle.putString("topStoriesUrl", topstoriesUrl);
                        bundle.putString("from", "Menu");
                        bundle.putBoolean("header", true);
                        bundle.putString("KEY_GA_KEY", section.getKey());
                        // Objects.equals is case-sensitive, so only the exact key "krida" opens
                        // KridaSideMenuFragment; every other key opens ArticleListFragment.
                        if (Objects.equals(section.getKey(), "krida")) {
                            KridaSideMenuFragment fragment = new KridaSideMenuFragment();
                            fragment.setArguments(bundle);
                            if (mContext instanceof Home) ((Home) mContext).loadFragment(fragment, null);
                        } else {
                            ArticleListFragment fragment = new ArticleListFragment();
                            fragment.setArguments(bundle);
                            if (mContext instanceof Home) ((Home) mContext).loadFragment(fragment, null);
                        }

                    }

                } else if (section.getKey().equalsIgnoreCase("home")) {
                    // Reached by a home section that lacks a base API or listing. The tap is
                    // forwarded to Home's tvHome view.
                    if (mContext instanceof Home)
                        ((Home) mContext).tvHome.performClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts menu keys, not sections, so a key without a matching section still takes up a
        // row.
        return menuStrings.size();
    }

    /**
     * Linear scan that returns the first section whose key matches exactly (case-sensitive).
     * Returns null when nothing matches or the section list is null.
     */
    public Section findSection(String key) {
        if (menuSections != null) {
            for (Section section : menuSections) {
                if (section.getKey() != null && section.getKey().equals(key)) {
                    return section;
                }
            }
        }
        return null;
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenuItem;
        /**
         * badge_text shows the highlight label and colour.
         */
        TextviewEkmukta tvMenuItem, badge_text;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ivMenuItem = itemView.findViewById(R.id.ivMenuItem);
            tvMenuItem = itemView.findViewById(R.id.tvMenuItem);
            badge_text = itemView.findViewById(R.id.badge_text);
        }
    }
}
