/*
 * Shows a section's sub-sections as swipeable pages with a tab bar above them. onViewCreated reads
 * the arguments and parses the JSON string subListData with Gson into a raw RealmList, whose
 * elements are Gson LinkedTreeMap objects. setupTabs then hands that list to TopNavPagerAdapter
 * and titles each tab from its "name" entry. A page-change callback reports each newly shown
 * sub-section to Tracker.trackView using its "key" and "name", and currentPosition keeps the same
 * page from being reported twice in a row.
 */
package app.epaper;

import app.adapters.TopNavPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belretra.android.R;
import com.belretra.android.appmodels.model.menu.TopMenuSubList;

import io.realm.RealmList;

import java.util.List;

public class TopSubSectionFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls, so the same view tree is returned when the fragment's view
     * is created again.
     */
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TopNavPagerAdapter pagerAdapter;
    public String title;
    public String baseUrl = "";
    public String from = "";
    /**
     * Starts at -1, so the first page selected always counts as a change.
     */
    public int currentPosition = -1;
    public RealmList<TopMenuSubList> subSections;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_top_sub_section, null, false);
        }


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // Cleared here; setupTabs builds a new one only when the list is not empty.
        pagerAdapter = null;

        if (getArguments() != null) {
            title = getArguments().getString("title");
            from = getArguments().getString("from");
            baseUrl = getArguments().getString("baseUrl");
            String subListData = getArguments().getString("subListData");

            // An empty string skips parsing and leaves the pager without an adapter.
            if (!subListData.equalsIgnoreCase("")) {
                try {

                    Gson gson = new Gson();
                    // Parsed as a raw RealmList. The elements are later cast to LinkedTreeMap and
                    // read with get("name") and get("key").
                    subSections = gson.fromJson(subListData, RealmList.class);
                    // An error from parsing or from setup is logged, and the tabs may then be
                    // missing or only partly set up.
                    setupTabs(subSections, baseUrl);

                } catch (Exception e) {
                    Log.e("Exception", "error");
                }
            }
        }
    }

    /**
     * Index of the tab selected after setup; nothing here changes it from 0.
     */
    public int selectedTab = 0;

    public void setupTabs(List<TopMenuSubList> subList, String baseUrl) {

        // A single sub-section hides the tab bar, but the pager still shows its page.
        if (subList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }


        if (!subList.isEmpty()) {

            pagerAdapter = new TopNavPagerAdapter(getChildFragmentManager(), getLifecycle(), getContext(), subList, title, from, baseUrl);
            viewPager.setAdapter(pagerAdapter);


            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                setTabTitle(subList, tab, position);

            }).attach();

            TabLayout.Tab firstTab = tabLayout.getTabAt(selectedTab);
            if (firstTab != null) {
                firstTab.select();
            }

            // The tab views sit inside the TabLayout's first child; every tab except the last gets
            // a 12-pixel end margin.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount() - 1; i++) {
                View tabView = tabStrip.getChildAt(i);


                ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                // Set custom margins for each tab
                params.setMarginEnd(12);
                params.setMarginEnd(12);

                // Apply the updated layout params to the tab
                tabView.setLayoutParams(params);
                tabLayout.requestLayout();
            }


            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int new_position) {
                    super.onPageSelected(new_position);
                    // Selecting the position already recorded does not report it again.
                    if (currentPosition != new_position) {

                        try {

                            LinkedTreeMap itemData = (LinkedTreeMap) (Object) subList.get(new_position);
                            String sectionName = itemData.get("name").toString();
                            String sectionKey = itemData.get("key").toString();


                            // Reported only when both key and name are non-empty; any failure,
                            // such as a missing entry, is ignored, and currentPosition still moves
                            // to the new page.
                            if (!sectionKey.equalsIgnoreCase("") && !sectionName.equalsIgnoreCase("")) {
                                String webUrl = "https://www.news-site.example/" + sectionKey;
                                Tracker.trackView(requireContext(), webUrl, sectionName);
                            }

                        } catch (Exception e) {

                        }


                        currentPosition = new_position;
                    }
                }
            });


        }

    }

    /**
     * Assumes each element is a LinkedTreeMap whose "name" is not null.
     */
    public static void setTabTitle(List subList, TabLayout.Tab tab, int position) {
        // The raw list element is cast straight to the map Gson produced for it.
        LinkedTreeMap m = (LinkedTreeMap) subList.get(position);
        String title = m.get("name").toString();
        tab.setText(title);
    }


    /**
     * Reads from rootView, so it works only after onCreateView has inflated the layout.
     */
    public void findViews() {

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

}
