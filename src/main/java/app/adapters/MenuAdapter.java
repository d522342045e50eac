/*
 * Builds the side menu as a RecyclerView list and sends each tap to a screen. The constructor
 * takes the ordered row keys and the section definitions from the MenuRoot. onBindViewHolder finds
 * the matching Section for each key, fills in the row, and binds a click that calls
 * handleSectionClick. handleSectionClick logs the tap, hides the menu, and skips the tap if that
 * screen is already showing. It then picks the first destination that matches: a sub-list pager, a
 * fixed key, a generic listing, or home. Fragment destinations load only when the context is a
 * Home activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chartbeat.androidsdk.Tracker;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Section;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewEkmukta;

import app.analytics.Analytics;
import app.ads.ClickGuard;
import app.ads.NetworkUtils;
import app.articles.ArticleListFragment;
import app.epaper.HomeFragment;
import app.epaper.SectionListFragment;
import app.media.MediaListFragment;
import app.newsletter.NewsletterFragment;
import app.quiz.QuizWebFragment;
import app.epaper.WebViewFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Row count and order come from menuKeys, while sections is only the pool that each key is looked
 * up in.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final MenuRoot menu;
    public final List<Section> sections;
    /**
     * Ordered section keys, one per row, including keys that have no matching section.
     */
    public final List<String> menuKeys;
    /**
     * Sent as the "Mode" value of the analytics event on every tap.
     */
    public final String source;



    public MenuAdapter(Context context, MenuRoot menu,String source) {
        this.context = context;
        this.menu = menu;
        this.source = source;

        // A null menu gives empty lists, so the adapter shows no rows and findSectionByKey finds
        // nothing.
        this.menuKeys = menu != null ? menu.getMenu() : new ArrayList<>();
        this.sections = menu != null ? menu.getSections() : new ArrayList<>();
    }
    // Helper: find section by key
    public Section findSectionByKey(String key) {
        // Linear search where the first exact, case-sensitive key match wins when keys repeat. A
        // null key never matches because equals(null) is false.
        if (sections == null) return null;
        for (Section s : sections) {
            if (s.getKey() != null && s.getKey().equals(key)) return s;
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes menuKeys, not sections. With keys ["home","audio"], row 1 shows
        // whichever section has key "audio", wherever it sits in the sections list.
        String key = menuKeys.get(position);
        Section section = findSectionByKey(key);
        // A key with no matching section clears the recycled row's title, badge and click
        // listener, so nothing from an earlier row stays shown or tappable.
        if (section == null) {
            ((MenuViewHolder) holder).title.setText("");
            ((MenuViewHolder) holder).badge.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }

        MenuViewHolder vh = (MenuViewHolder) holder;
        // Only the first character is upper-cased, so "sports" shows as "Sports" and the rest is
        // kept as is. This expects a non-null name of at least one character.
        vh.title.setText(section.getName().substring(0,1).toUpperCase() + section.getName().substring(1));
        // The accessibility description carries the raw key rather than the capitalised name.
        vh.title.setContentDescription(section.getKey());

        // Highlight badge if present
        if (section.getHighlight() != null) {
            vh.badge.setVisibility(View.VISIBLE);
            vh.badge.setText(section.getHighlight().getText());
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot parse.
            vh.badge.setTextColor(ColorStateList.valueOf(Color.parseColor(section.getHighlight().getColor())));
        } else {
            vh.badge.setVisibility(View.GONE);
        }

        // Icon via Glide
        if (section.getIcon() != null && section.getIcon().getBlack() != null) {

            String iconUrl = section.getIcon().getBlack();
            // Only the black URL is checked before loading. In night mode the white URL replaces
            // it.
            if (SharedPrefManager.read("setting_night_mode", false)) {
                iconUrl = section.getIcon().getWhite();
            }
            // DiskCacheStrategy.ALL keeps both the source image and the fitted version on disk for
            // later binds.
            Glide.with(context).load(iconUrl).fitCenter()
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.icon);
        }
        Section finalSection = section;
        // The lambda keeps this bind's section and holder, so a tap reads the title text that is
        // on screen.
        holder.itemView.setOnClickListener(v -> handleSectionClick(finalSection,vh, v));
    }


    /**
     * Runs on every row tap: tracking, then menu state, then exactly one destination chosen from
     * the key and fields. Any key that matches no branch does nothing after the menu closes.
     */
    private void handleSectionClick(Section section, MenuViewHolder vh, View v) {
        // Chartbeat is told about a view only when the key is non-empty and the name is non-null.
        // The "home" key maps to the site root, and other keys are appended to it.
        if (section.getKey() != null && !section.getKey().equalsIgnoreCase("") && section.getName()!=null) {

            if ("home".equals(section.getKey())) {
                Tracker.trackView(context, "https://www.newsportal.example/", section.getName());
            }
            else {
                Tracker.trackView(context, "https://www.newsportal.example/" + section.getKey(), section.getName());
            }
        }

        // Unlike the Chartbeat call, this event is logged for every tap, with the place, the
        // adapter's source and the section key.
        List<EventModel> eventList = new ArrayList<>();
        eventList.add(new EventModel("Place","Hamburger_menu"));
        eventList.add(new EventModel("Mode", source));
        eventList.add(new EventModel("Section", section.getKey()));
        Analytics.INSTANCE.logEvent(context,"Hamburger_sections", eventList);

        // ClickGuard.active is cleared on every tap, before the repeat check that may return
        // early.
        ClickGuard.active = false;
        // Only a Home context hides the menu and runs the repeat check. Any other context goes
        // straight to navigation.
        if (context instanceof Home) {
            Home homeActivity = (Home) context;
            homeActivity.setMenuVisible(false);

            // Prevent reloading if already on HomeFragment and key is "home"
            if (homeActivity.getCurrentFragment() instanceof HomeFragment
                    && section.getKey().equalsIgnoreCase("home")) {
                return;
            }

            // Prevent reloading if toolbar title already matches section name
            else if (homeActivity.getToolbarTitle().equalsIgnoreCase(section.getName())) {
                return;
            }
        }

        // A non-empty sub-list always opens SectionListFragment, whatever the key, so the keyed
        // branches below never see such sections.
        if (section.getSubList() != null && section.getSubList().size()>0) {

            List<SubList> list = new ArrayList<>();

            // If listing is empty, only the children are used: children A and B give [A, B].
            // Otherwise the parent comes first as its own entry, giving [parent, A, B]. Only
            // baseAPI, key, listing and name are copied into the new SubList objects.
            if (section.getListing().equalsIgnoreCase("")) {
                for (SubList i : section.getSubList()) {
                    SubList item1 = new SubList();
                    item1.setBaseAPI(i.getBaseAPI());
                    item1.setKey(i.getKey());
                    item1.setListing(i.getListing());
                    item1.setName(i.getName());
                    list.add(item1);
                }
            } else {
                SubList item = new SubList();
                item.setBaseAPI(section.getBaseAPI());
                item.setKey(section.getKey());
                item.setListing(section.getListing());
                item.setName(section.getName());
                list.add(item);
                for (SubList i : section.getSubList()) {
                    SubList item1 = new SubList();
                    item1.setBaseAPI(i.getBaseAPI());
                    item1.setKey(i.getKey());
                    item1.setListing(i.getListing());
                    item1.setName(i.getName());
                    list.add(item1);
                }
            }


            Bundle args = new Bundle();
            // The title is taken from the row's displayed, capitalised text rather than from
            // section.getName().
            args.putString("title", vh.title.getText().toString());
            args.putInt("position", 0);
            // The cast holds because list is an ArrayList, and the Bundle needs SubList to be
            // Parcelable.
            args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);





            // Tags the screen with its origin, for example "Menu:sports" for key "sports".
            args.putString("source","Menu:"+ section.getKey());

            Fragment newFragment = new SectionListFragment();
            newFragment.setArguments(args);

            if (context instanceof Home) {
                ((Home) context).loadFragment(newFragment, null);
            }
        }
        else {
            // Keys are compared ignoring case from here on, and getKey() must be non-null for
            // these calls.
            if (section.getKey().equalsIgnoreCase("webview")) {

                Fragment newFragment = new WebViewFragment();
                Bundle args = new Bundle();
                // For this key, the listing field is the full page URL and is not joined to a base
                // URL.
                args.putString("url", section.getListing());
                args.putString("cat", "SideMenu");
                args.putString("KEY_GA_KEY", section.getKey());
                newFragment.setArguments(args);

                if (context instanceof Home) {
                    ((Home) context).loadFragment(newFragment, null);
                }
            }
            else if (section.getKey().equalsIgnoreCase("audio")) {

                // Audio opens an Activity rather than a fragment, so it is the one destination
                // that also works when the context is not a Home. The URL is getBaseUrl(menu,
                // trimmed baseAPI) followed by the listing.
                String url = NetworkUtils.getBaseUrl(menu,section.getBaseAPI().trim()) + section.getListing();
                Intent intent = new Intent(context, PodcastHome.class);
                intent.putExtra("url", url);
                intent.putExtra("category", "Audio");
                intent.putExtra("from", "Menu");
                context.startActivity(intent);
            }
            else if (section.getKey().equalsIgnoreCase("quiz")) {

                Fragment newFragment = new QuizWebFragment();
                Bundle args = new Bundle();
                args.putString("from", section.getKey());
                // The quiz URL comes from the stored "quizApi" preference, falling back to an
                // empty string. The section's own listing is not used.
                args.putString("url", SharedPrefManager.read("quizApi", ""));
                args.putString("cat", "quiz");
                args.putString("key_toolbar_title", "Quiz");
                newFragment.setArguments(args);

                if (context instanceof Home) {
                    ((Home) context).loadFragment(newFragment, null);
                }
            }
            else if (section.getKey().equalsIgnoreCase("newsletter")) {

                Fragment newFragment = new NewsletterFragment();
                Bundle args = new Bundle();
                // The newsletter screen gets empty post, redirect and story fields when it is
                // opened from the menu.
                args.putString("post_id", "");
                args.putString("post_type", "");
                args.putString("redirectFrom", "");
                args.putString("webStoryLink", "");
                newFragment.setArguments(args);

                if (context instanceof Home) {
                    ((Home) context).loadFragment(newFragment, null);
                }
            }
            else if (section.getKey().equalsIgnoreCase("photos")) {

                // Photos and latest-videos build the same bundle for MediaListFragment, always
                // with an empty topStoriesUrl.
                String url = NetworkUtils.getBaseUrl(menu,section.getBaseAPI().trim()) + section.getListing();

                Bundle bundle = new Bundle();
                bundle.putString("title", vh.title.getText().toString());
                bundle.putString("url", url);
                bundle.putString("topStoriesUrl", "");
                bundle.putString("from", "Menu");
                bundle.putBoolean("header",true);
                bundle.putString("KEY_GA_KEY", section.getKey());
                Fragment newFragment = new MediaListFragment();
                newFragment.setArguments(bundle);
                if (context instanceof Home) {
                    ((Home) context).loadFragment(newFragment, null);
                }
            }
            else if (section.getKey().equalsIgnoreCase("latest-videos")) {

                String url = NetworkUtils.getBaseUrl(menu,section.getBaseAPI().trim()) + section.getListing();

                Bundle bundle = new Bundle();
                bundle.putString("title", vh.title.getText().toString());
                bundle.putString("url", url);
                bundle.putString("topStoriesUrl", "");
                bundle.putString("from", "Menu");
                bundle.putBoolean("header",true);
                bundle.putString("KEY_GA_KEY", section.getKey());
                Fragment newFragment = new MediaListFragment();
                newFragment.setArguments(bundle);
                if (context instanceof Home) {
                    ((Home) context).loadFragment(newFragment, null);
                }
            }
            else if(section.getBaseAPI().trim().length()>0 && section.getListing().trim().length()>0) {

                // A webview flag of "yes", in any case, shows the raw listing URL in a
                // WebViewFragment, as the "webview" key does.
                if (section.getWebview()!=null && section.getWebview().equalsIgnoreCase("yes")) {

                    Fragment newFragment = new WebViewFragment();
                    Bundle args = new Bundle();
                    args.putString("url", section.getListing());
                    args.putString("cat", "SideMenu");
                    args.putString("KEY_GA_KEY", section.getKey());
                    newFragment.setArguments(args);

                    if (context instanceof Home) {
                        ((Home) context).loadFragment(newFragment, null);
                    }

                } else {
                    String baseAPI = NetworkUtils.getBaseUrl(menu,section.getBaseAPI().trim());
                    String url = baseAPI + section.getListing();
                    String topStoriesUrl="";

                    // Top stories share the resolved base: topStories "/top" gives topStoriesUrl =
                    // baseAPI + "/top". When topStories is null or empty, an empty string is
                    // passed.
                    if (section.getTopStories()!=null && !section.getTopStories().equalsIgnoreCase("")){
                        topStoriesUrl = baseAPI + section.getTopStories();
                    }


                    Bundle bundle = new Bundle();
                    bundle.putString("title", vh.title.getText().toString());
                    bundle.putString("url", url);
                    bundle.putString("topStoriesUrl", topStoriesUrl);
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header",true);

                    bundle.putString("KEY_GA_KEY", section.getKey());


                    // Only the exact, case-sensitive key "krida" uses ArticleListFragment; every
                    // other key uses app.epaper.ArticleListFragment.
                    if (Objects.equals(section.getKey(), "krida")) {
                        Fragment newFragment = new ArticleListFragment();
                        newFragment.setArguments(bundle);
                        if (context instanceof Home) {
                            ((Home) context).loadFragment(newFragment, null);
                        }
                    }else {
                        Fragment newFragment = new app.epaper.ArticleListFragment();
                        newFragment.setArguments(bundle);
                        if (context instanceof Home) {
                            ((Home) context).loadFragment(newFragment, null);
                        }
                    }

                }
            }
            else if (section.getKey().equalsIgnoreCase("home")) {
                if (context instanceof Home) {
                    ((Home) context).homeButton.performClick();
                }
            }
        }
    }

    @Override
    public int getItemCount() { return menuKeys.size(); }

    /**
     * Caches the row's icon, title and badge views once per inflated row so that binding does no
     * view lookups.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextviewEkmukta title;
        public TextviewEkmukta badge;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivMenuItem);
            title = itemView.findViewById(R.id.tvMenuItem);
            badge = itemView.findViewById(R.id.badge_text);
        }
    }
}
