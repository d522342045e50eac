/*
 * Builds the top-navigation pager, with a fixed top-news tab followed by one tab per top-menu
 * entry, from the menu JSON stored in shared preferences. It also handles a pending deep link by
 * opening an article list or a section list. onViewCreated works out the login and theme labels
 * used for analytics, reads the arguments, binds the views, parses the menu with Gson and passes
 * it to populateMenu. populateMenu does nothing when "run" is "no", which SectionListFragment's
 * back button sets, and it clears that value afterwards. Page selections update selectedTab, which
 * onResume uses to report an event after returning from a child screen.
 */
package app.epaper;

import app.adapters.TopMenuPagerAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belretra.android.BadgedTabLayout;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.utility.SharedPrefManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;

import app.ads.NetworkUtils;
import app.ads.UserTracker;
import tracking.AnalyticsTracker;

public class SectionedArticleFragment extends BaseFragment {

  public View rootView;
  public TopMenuPagerAdapter pagerAdapter;
  public RelativeLayout articleDetailHeader;
  public ViewPager2 viewPager;
  public ImageView backButton;
  public TextView headerText;
  public BadgedTabLayout tabLayout;
  public int selectedTab = 0;
  public List<SubList> subLists;
  public String title, fromSource = "", loginStatus, themeMode = "Night";
  public MenuRoot menuRoot, menu;
  public ArrayList<SubList> topMenuItems;
  public Home homeActivity;
  public int lastTrackedPosition = -1;

  /**
   * Default analytics labels; onViewCreated recomputes both from the stored token and the
   * night-mode setting.
   */
  public SectionedArticleFragment() {
    loginStatus = "Not logged in";
    themeMode = "Night";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated once and reused, but binding and menu population run in onViewCreated
    // each time the view is attached.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_sectioned_article_list, null, false);
    }

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    if (requireActivity() instanceof Home) {
      ((Home) requireActivity()).setToolbarVisible(true);
    }

    try {
      if (fromChildScreen) {
        // Tab 0 is the synthetic top news entry, reported under a fixed label; other tabs are
        // reported by their menu key, and any exception is swallowed.
        if (selectedTab == 0) {
          AnalyticsTracker.trackEvent(requireContext(), "Top Nav", "Top news", null, null);
        } else {
          if (subLists != null)
            AnalyticsTracker.trackEvent(requireContext(), "Top Nav", subLists.get(selectedTab).getKey(), null, null);
        }
      }
      fromChildScreen = false;
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // An empty or missing bearer token counts as not logged in; the label is sent with every
    // top-nav analytics event.
    String token = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", "");
    if (!token.isEmpty()) {
      loginStatus = "Logged in";
    } else {
      loginStatus = "Not logged in";
    }
    if (SharedPrefManager.read("setting_night_mode", false)) {
      themeMode = "Night";
    } else {
      themeMode = "Day Mode";
    }

    if (getArguments() != null) {
      title = getArguments().getString("title");
      fromSource = getArguments().getString("from");
    }

    bindViews();

    String menuString = SharedPrefManager.read("menuJson", "");

    // Gson returns null for the empty default, so with no stored menu populateMenu is not called
    // and the pager stays empty.
    menu = new Gson().fromJson(menuString, MenuRoot.class);
    // Kept so the deep-link handling can show fragments through the activity.
    homeActivity = (Home) requireActivity();
    if (menu != null) {
      menuRoot = menu;
      populateMenu(menu, fromSource);
    }

    if (requireActivity() instanceof Home) {
      ((Home) requireActivity()).setToolbarVisible(true);
      ((Home) requireActivity()).setBottomBarVisible(false);
    }
  }

  @SuppressLint("ResourceType")
  public void populateMenu(MenuRoot menuRoot, String fromSource) {
    try {
      // When "run" is "no" the whole build is skipped and only the reset at the end runs, leaving
      // the existing tabs and adapter as they were.
      if (!SharedPrefManager.read("run", "").equalsIgnoreCase("no")
          && menuRoot.getTopMenu() != null && !menuRoot.getTopMenu().isEmpty()) {

        // Entries are copied into new SubList objects; the top news entry has key "Top news" and
        // empty API fields, and its name falls back to the built-in default when the stored name
        // is empty.
        topMenuItems = new ArrayList<>();
        SubList subListTopNews = new SubList();
        subListTopNews.setBaseAPI("");
        subListTopNews.setKey("Top news");
        subListTopNews.setListing("");
        subListTopNews.setTopStories("");
        String homeName = SharedPrefManager.read("homeMainNews", "मुख्य बातम्या");
        if (!homeName.isEmpty()) {
          subListTopNews.setName(homeName);
        } else {
          subListTopNews.setName("मुख्य बातम्या");
        }
        topMenuItems.add(subListTopNews);
        for (SubList item : menuRoot.getTopMenu()) {
          SubList subList = new SubList();
          subList.setBaseAPI(item.getBaseAPI());
          subList.setKey(item.getKey());
          subList.setListing(item.getListing());
          subList.setTopStories(item.getTopStories());
          subList.setName(item.getName());
          subList.setWebview(item.getWebview());
          topMenuItems.add(subList);
        }
        this.subLists = topMenuItems;

        if (!this.subLists.isEmpty()) {
          // The adapter is created on the first build only; later builds swap in the new list and
          // notify it, keeping one page on each side alive.
          if (pagerAdapter == null) {
            pagerAdapter = new TopMenuPagerAdapter(requireActivity().getSupportFragmentManager(), getLifecycle(), getContext(), subLists, title, fromSource);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);
          } else {
            pagerAdapter.setSubLists(this.subLists);
            pagerAdapter.notifyDataSetChanged();
          }

          new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            setTabTitle(tab, position);
          }).attach();

          // Reselects the remembered tab. getTabAt returns null when the index is out of range, and in
          // that case no tab is selected.
          TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
          if (tab != null)
            tab.select();
          try {
            // Tab 0 is the top news entry, so top menu item i sits on tab i + 1.
            for (int i = 0; i < menuRoot.getTopMenu().size(); i++) {
              // A badge is shown only for a highlight with non-empty text; an empty text color
              // becomes #ff0000 and an empty background #ffffff, and a color that Color.parseColor
              // rejects throws to the catch below, ending the loop and skipping the deep-link
              // step.
              if (menuRoot.getTopMenu().get(i).getHighlight() != null) {
                String text = menuRoot.getTopMenu().get(i).getHighlight().getText();
                String color = menuRoot.getTopMenu().get(i).getHighlight().getColor();
                String colorBg = menuRoot.getTopMenu().get(i).getHighlight().getBgcolor();
                if (!text.isEmpty()) {
                  tabLayout.setBadgeText(i + 1, text);
                  if (color.equalsIgnoreCase("")) {
                    color = "#ff0000";
                  }
                  if (colorBg.equalsIgnoreCase("")) {
                    colorBg = "#ffffff";
                  }

                  tabLayout.setBadgeTextColors(ColorStateList.valueOf(Color.parseColor(color)));
                  tabLayout.setBadgeBackgroundColors(ColorStateList.valueOf(Color.parseColor(colorBg)));
                }
              }
            }
            // Deep link
            if (SharedPrefManager.read("isRedirectFromDeeplink", "no").equalsIgnoreCase("yes")) {
              try {
                // The flag is cleared before any parsing, so a failure further down does not
                // replay the same deep link on the next build.
                SharedPrefManager.write("isRedirectFromDeeplink", "no");
                // The stored value indexes getSections(); a non-numeric or out-of-range value
                // throws to the catch below, which also skips the resets after the branches.
                int position = Integer.parseInt(SharedPrefManager.read("exclusiveKeyPosition", "0"));
                // A section with sub-items tries to match a sub-item from the URL; a section
                // without them is opened directly as one article list in the last else branch.
                if (menuRoot.getSections().get(position).getSubList() != null && !menuRoot.getSections().get(position).getSubList().isEmpty()) {
                  String exclusiveKey;
                  Uri parsedUri = Uri.parse(SharedPrefManager.read("isRedirectFromDeepLinkUrl", ""));
                  String path = parsedUri.getPath();
                  // Splitting a path with a leading slash gives an empty first element, so
                  // "/news/market/x" yields ["", "news", "market", "x"] and parts[2] is "market";
                  // a shorter path falls back to an empty key.
                  String[] parts = path.split("/");
                  try {
                    exclusiveKey = parts[2];
                  } catch (Exception e) {
                    exclusiveKey = "";
                  }
                  if (exclusiveKey != null && !exclusiveKey.isEmpty()) {
                    // URL path segments that differ from their menu keys
                    if (exclusiveKey.equalsIgnoreCase("market")) {
                      exclusiveKey = "bazaar";
                    } else if (exclusiveKey.equalsIgnoreCase("personal-finance")) {
                      exclusiveKey = "moneymantra";
                    }
                    boolean shouldHandleList = true;
                    // The first sub-item whose key matches ignoring case opens an
                    // ArticleListFragment; clearing shouldHandleList keeps the section list from
                    // opening as well.
                    for (int index = 0; index < menuRoot.getSections().get(position).getSubList().size(); index++) {
                      if (menuRoot.getSections().get(position).getSubList().get(index).getKey().equalsIgnoreCase(exclusiveKey)) {
                        // The list URL is the resolved base plus the listing path; the top-stories
                        // URL is set only when the sub-item has a non-empty top-stories path and
                        // is otherwise empty.
                        String baseURLFromMenu = NetworkUtils.resolveBaseUrl(menuRoot, menuRoot.getSections().get(position).getSubList().get(index).getBaseAPI().trim());
                        String URL = baseURLFromMenu + menuRoot.getSections().get(position).getSubList().get(index).getListing();
                        String URLSlider;
                        if (menuRoot.getSections().get(position).getSubList().get(index).getTopStories() != null && !(menuRoot.getSections().get(position).getSubList().get(index).getTopStories().isEmpty())) {
                          URLSlider = baseURLFromMenu + menuRoot.getSections().get(position).getSubList().get(index).getTopStories();
                        } else {
                          URLSlider = "";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", menuRoot.getSections().get(position).getSubList().get(index).getName());
                        bundle.putString("url", URL);
                        bundle.putString("topStoriesUrl", URLSlider);
                        bundle.putString("from", "Menu");
                        bundle.putBoolean("header", true);
                        bundle.putString("KEY_GA_KEY", menuRoot.getSections().get(position).getSubList().get(index).getKey());
                        Fragment fragment = new ArticleListFragment();
                        fragment.setArguments(bundle);
                        if (homeActivity != null)
                          homeActivity.showFragment(fragment, null);
                        shouldHandleList = false;
                        break;
                      }
                    }
                    // No sub-item matched the URL segment, so the whole section opens as a tabbed
                    // SectionListFragment starting at tab 0.
                    if (shouldHandleList) {
                      ArrayList<SubList> subList = new ArrayList<>();
                      // When the section has its own listing it becomes the first tab, so a
                      // section with a listing and three sub-items gives four tabs; without a
                      // listing only the three sub-items appear.
                      if (menuRoot.getSections().get(position).getListing().equalsIgnoreCase("")) {
                        for (SubList subLists : menuRoot.getSections().get(position).getSubList()) {
                          SubList list = new SubList();
                          list.setBaseAPI(subLists.getBaseAPI());
                          list.setKey(subLists.getKey());
                          list.setListing(subLists.getListing());
                          list.setName(subLists.getName());
                          subList.add(list);
                        }
                      } else {
                        SubList firstMenuItem = new SubList();
                        firstMenuItem.setBaseAPI(menuRoot.getSections().get(position).getBaseAPI());
                        firstMenuItem.setKey(menuRoot.getSections().get(position).getKey());
                        firstMenuItem.setListing(menuRoot.getSections().get(position).getListing());
                        firstMenuItem.setName(menuRoot.getSections().get(position).getName());
                        subList.add(firstMenuItem);
                        for (SubList subLists : menuRoot.getSections().get(position).getSubList()) {
                          SubList list = new SubList();
                          list.setBaseAPI(subLists.getBaseAPI());
                          list.setKey(subLists.getKey());
                          list.setListing(subLists.getListing());
                          list.setName(subLists.getName());
                          subList.add(list);
                        }
                      }
                      Bundle bundle = new Bundle();
                      bundle.putString("title", menuRoot.getSections().get(position).getName()); //Main Menu item
                      bundle.putInt("position", 0);
                      bundle.putParcelableArrayList("list", subList);
                      // Becomes SectionListFragment.source, the category used for that screen's
                      // analytics events.
                      bundle.putString("source", "Menu:" + menuRoot.getSections().get(position).getKey()); //key
                      Fragment fragment = new SectionListFragment();
                      fragment.setArguments(bundle);
                      if (homeActivity != null) {
                        homeActivity.showFragment(fragment, null);
                      }
                    }
                  } else {
                    // With no usable path segment the same section list is built as in the
                    // no-match case.
                    ArrayList<SubList> subList = new ArrayList<>();
                    if (menuRoot.getSections().get(position).getListing().equalsIgnoreCase("")) {
                      for (SubList subLists : menuRoot.getSections().get(position).getSubList()) {
                        SubList list = new SubList();
                        list.setBaseAPI(subLists.getBaseAPI());
                        list.setKey(subLists.getKey());
                        list.setListing(subLists.getListing());
                        list.setName(subLists.getName());
                        subList.add(list);
                      }
                    } else {
                      SubList firstMenuItem = new SubList();
                      firstMenuItem.setBaseAPI(menuRoot.getSections().get(position).getBaseAPI());
                      firstMenuItem.setKey(menuRoot.getSections().get(position).getKey());
                      firstMenuItem.setListing(menuRoot.getSections().get(position).getListing());
                      firstMenuItem.setName(menuRoot.getSections().get(position).getName());
                      subList.add(firstMenuItem);
                      for (SubList subLists : menuRoot.getSections().get(position).getSubList()) {
                        SubList list = new SubList();
                        list.setBaseAPI(subLists.getBaseAPI());
                        list.setKey(subLists.getKey());
                        list.setListing(subLists.getListing());
                        list.setName(subLists.getName());
                        subList.add(list);
                      }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", menuRoot.getSections().get(position).getName()); //Main Menu item
                    bundle.putInt("position", 0);
                    bundle.putParcelableArrayList("list", subList);
                    bundle.putString("source", "Menu:" + menuRoot.getSections().get(position).getKey()); //key
                    Fragment fragment = new SectionListFragment();
                    fragment.setArguments(bundle);
                    if (homeActivity != null) {
                      homeActivity.showFragment(fragment, null);
                    }
                  }
                } else {
                  // A section without sub-items opens as a single article list, with the same URL
                  // rules as a matched sub-item.
                  String baseURLFromMenu = NetworkUtils.resolveBaseUrl(menuRoot, menuRoot.getSections().get(position).getBaseAPI().trim());
                  String URL = baseURLFromMenu + menuRoot.getSections().get(position).getListing();
                  String URLSlider;
                  if (menuRoot.getSections().get(position).getTopStories() != null && !(menuRoot.getSections().get(position).getTopStories().isEmpty())) {
                    URLSlider = baseURLFromMenu + menuRoot.getSections().get(position).getTopStories();
                  } else {
                    URLSlider = "";
                  }
                  Bundle bundle = new Bundle();
                  bundle.putString("title", menuRoot.getSections().get(position).getName());
                  bundle.putString("url", URL);
                  bundle.putString("topStoriesUrl", URLSlider);
                  bundle.putString("from", "Menu");
                  bundle.putBoolean("header", true);
                  bundle.putString("KEY_GA_KEY", menuRoot.getSections().get(position).getKey());
                  Fragment fragment = new ArticleListFragment();
                  fragment.setArguments(bundle);
                  if (homeActivity != null)
                    homeActivity.showFragment(fragment, null);
                }
                // The pending position and URL are reset only after a deep link has been handled
                // without an exception.
                SharedPrefManager.write("exclusiveKeyPosition", String.valueOf(0));
                SharedPrefManager.write("isRedirectFromDeepLinkUrl", "");
              } catch (Exception e) {
                Log.e("Exception", e.toString());
              }
            }
          } catch (Exception exception) {
            Log.e("Exception", exception.toString());
          }
        }
        // Each newly selected page records selectedTab for onResume and is reported once, with
        // lastTrackedPosition blocking repeats of the same page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageScrollStateChanged(int position) {
            super.onPageScrollStateChanged(position);
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
          }

          @Override
          public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectedTab = position;

            if (lastTrackedPosition != position) {
              try {
                if (subLists.get(position).getKey() != null && !subLists.get(position).getKey().isEmpty() && subLists.get(position).getName() != null) {
                  // The top news tab is reported under the root path; other tabs append their key
                  // to it.
                  if ("Top news".equalsIgnoreCase(subLists.get(position).getKey())) {
                    Tracker.trackView(requireContext(), "https://www.newsportal.example/", subLists.get(position).getName());
                  } else {
                    Tracker.trackView(requireContext(), "https://www.newsportal.example/" + subLists.get(position).getKey(), subLists.get(position).getName());
                  }
                  // The URL is resolved against the menu field, the same parsed menu that
                  // onViewCreated passed in as menuRoot.
                  String URL = NetworkUtils.resolveBaseUrl(menu, subLists.get(position).getBaseAPI().trim()) + subLists.get(position).getListing();
                  UserTracker.trackTelmeDex(requireContext(), "0", "", "Top Nav", subLists.get(position).getName(), URL, subLists.get(position).getKey().toLowerCase(), "", "", "");
                }
              } catch (
                Exception exception) {
                Log.e("Exception", exception.toString());
              }
              // The analytics event sits outside the try above and combines the login and theme
              // labels from onViewCreated with the selected section key.
              List<EventModel> properties = new ArrayList<>();
              properties.add(new EventModel("User_type", loginStatus));
              properties.add(new EventModel("Section", subLists.get(position).getKey()));
              properties.add(new EventModel("Mode", themeMode));
              Analytics.trackEvent(requireContext(), "Top_nav_sections", properties);
              lastTrackedPosition = position;
            }
          }
        });
      }
      // Clears the skip flag so that the next populateMenu call builds the tabs again.
      SharedPrefManager.write("run", "");
    } catch (Exception ignored) {
    }
  }

  public void bindViews() {
    articleDetailHeader = rootView.findViewById(R.id.articleDetailHeader);
    // The article header is hidden on this screen, and the top-navigation tabs are shown instead.
    articleDetailHeader.setVisibility(View.GONE);
    backButton = rootView.findViewById(R.id.ivBack);
    headerText = rootView.findViewById(R.id.tvHeader);
    tabLayout = rootView.findViewById(R.id.tabs);
    viewPager = rootView.findViewById(R.id.vpArticleList);
    headerText.setText(title);
    backButton.setOnClickListener(view -> onBackClicked(view));
  }

  private void onBackClicked(View view) {
    // Unlike SectionListFragment, this back action only pops the back stack and writes no "run"
    // value.
    requireActivity().getSupportFragmentManager().popBackStack();
  }

  private void setTabTitle(TabLayout.Tab tab, int position) {
    tab.setText(subLists.get(position).getName());
  }
}
