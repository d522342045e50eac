/*
 * Shows a titled, tabbed pager over a list of sub-sections supplied through the fragment
 * arguments. onCreateView inflates the layout once, reads the "list", "title", "position" and
 * "source" arguments and calls bindViews, which connects the tabs, the pager adapter, page-view
 * tracking and the back button. The back button sets the inherited fromChildScreen flag and writes
 * "run" = "no" before popping the back stack. That flag lets onResume send one analytics event.
 * The stored "run" value makes SectionedArticleFragment.populateMenu skip rebuilding its top menu.
 */
package app.epaper;

import app.adapters.MenuPagerAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.utility.SharedPrefManager;

import java.util.List;

import tracking.AnalyticsTracker;

public class SectionListFragment extends BaseFragment {

  public View rootView;
  public MenuPagerAdapter pagerAdapter;
  public ViewPager2 viewPager;
  public ImageView backButton;
  public TextView headerText;
  public TabLayout tabLayout;
  public int selectedTab = 0;
  public List<SubList> subLists;
  public String title, source = "";
  public int lastTrackedPosition = -1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept in rootView, so arguments are read and views bound only the first
    // time; later calls return the same view with its adapter and listeners intact.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_sectioned_article_list, null, false);

      if (getArguments() != null) {
        subLists = getArguments().getParcelableArrayList("list");
        title = getArguments().getString("title");
        selectedTab = getArguments().getInt("position");
        source = getArguments().getString("source");
      }

      bindViews();
    }
    // Runs on every view creation, not only the first, so the toolbar stays hidden when the view
    // is re-shown.
    updateHomeChrome();

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    updateHomeChrome();
    try {
      // onBackClicked sets the flag just before popping, so the event is sent once and then
      // cleared; selectedTab here still holds the "position" argument, and any exception is
      // swallowed.
      if (fromChildScreen) {
        if (subLists != null)
          AnalyticsTracker.trackEvent(getActivity(), source, subLists.get(selectedTab).getKey(), null, null);
      }
      fromChildScreen = false;
    } catch (Exception ignored) {
    }
  }

  public final void updateHomeChrome() {
    try {
      if (requireActivity() instanceof Home) {
        ((Home) requireActivity()).setToolbarVisible(false);
        ((Home) requireActivity()).setRippleEnabled(SharedPrefManager.read("notification_center_ripple", false));
      }
    } catch (Exception exception) {
      Log.e("Exception", exception.getMessage());
    }
  }

  public void bindViews() {
    backButton = rootView.findViewById(R.id.ivBack);
    headerText = rootView.findViewById(R.id.tvHeader);
    tabLayout = rootView.findViewById(R.id.tabs);
    viewPager = rootView.findViewById(R.id.vpArticleList);
    // Keeps up to four pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(4);
    headerText.setText(title);

    pagerAdapter = new MenuPagerAdapter(requireActivity().getSupportFragmentManager(), getLifecycle(), getContext(), subLists, title, source);
    viewPager.setAdapter(pagerAdapter);

    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
      setTabTitle(tab, position);
    }).attach();

    // Must run after the mediator has attached and created the tabs; getTabAt returns null for an
    // out-of-range position, leaving the default tab.
    TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
    if (tab != null)
      tab.select();

    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        // lastTrackedPosition stops a repeat report when the same page is selected again; items
        // with an empty key or name are not reported.
        if (lastTrackedPosition != position && !subLists.get(position).getKey().equalsIgnoreCase("") && !subLists.get(position).getName().equalsIgnoreCase("")) {
          Tracker.trackView(requireContext(), "https://www.newsportal.example/" + subLists.get(position).getKey(), subLists.get(position).getName());
          lastTrackedPosition = position;
        }
      }
    });

    backButton.setOnClickListener(view -> onBackClicked(view));
  }

  private void onBackClicked(View view) {
    // SectionedArticleFragment.populateMenu reads this value and skips rebuilding its tabs when it
    // is "no".
    SharedPrefManager.write("run", "no");
    fromChildScreen = true;
    requireActivity().getSupportFragmentManager().popBackStack();
  }

  private void setTabTitle(TabLayout.Tab tab, int position) {
    tab.setText(subLists.get(position).getName());
  }
}
