/*
 * Shows a swipeable set of sub-category pages with a matching tab strip, built from a JSON list
 * passed in the fragment arguments. onCreateView keeps one root view, onViewCreated finds the
 * widgets and parses the list, and getData sets up the adapter, tab labels and spacing. Each newly
 * shown page is reported to the Chartbeat tracker, and the last reported position is stored so
 * that repeats are skipped.
 */
package com.belretra.android.fragment;

import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.belretra.android.R;
import com.belretra.android.adapter.TopMenuSubPagerAdapter;
import com.belretra.android.model.menu.TopMenuSubList;

import io.realm.RealmList;

import java.util.List;

public class TopMenuSubCategoryFragment extends BaseFragment {

    private TopMenuSubPagerAdapter sectionsPagerAdapter;
    private TabLayout tabs;
    private ViewPager2 viewPager;

    private String title;
    int selectedPosition = 0;

    private View rootView;
    private String from = "";
    String baseUrl = "";

    RealmList<TopMenuSubList> subListDataModel;
    /**
     * Last page index sent to the tracker. It starts at -1, so the first page selected is not
     * skipped as a repeat.
     */
    int selectedPositionData = -1;

    public TopMenuSubCategoryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused if the fragment's view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_top_sub_section, null, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before getData, because getData uses tabs and viewPager.
        initViews();
        sectionsPagerAdapter = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            from = getArguments().getString("from");
            baseUrl = getArguments().getString("baseUrl");
            String subListData = getArguments().getString("subListData");
            if (!subListData.equalsIgnoreCase("")) {
                // Gson is given the raw RealmList class as the target type, so it builds each
                // element as a LinkedTreeMap rather than a TopMenuSubList. That is why getData
                // casts items to LinkedTreeMap and reads their fields by key.
                subListDataModel = new Gson().fromJson(subListData, RealmList.class);
                getData(subListDataModel, baseUrl);
            }
        }
    }

    void initViews() {
        tabs = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    public void getData(List<TopMenuSubList> subListDataModel, String baseUrl) {

        // A single page needs no tab strip. An empty list leaves the tabs visible but sets no
        // adapter.
        if (subListDataModel.size() == 1) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
        }
        if (subListDataModel.size() > 0) {
            // Create an adapter that knows which fragment should be shown on each page
            sectionsPagerAdapter = new TopMenuSubPagerAdapter(getChildFragmentManager(), getLifecycle(), getContext(), subListDataModel, title, from, baseUrl);
            viewPager.setAdapter(sectionsPagerAdapter);
            viewPager.setOffscreenPageLimit(1);

            // Give the TabLayout the ViewPager
            new TabLayoutMediator(tabs, viewPager,
                    (tab, position) -> tab.setText(((LinkedTreeMap) subListDataModel.get(position)).get("name").toString())
            ).attach();

            // selectedPosition stays 0 in this class, so the first tab is selected.
            TabLayout.Tab selected_tab = tabs.getTabAt(selectedPosition);
            if (selected_tab != null) {
                selected_tab.select();
            }

            //Here add transparent space between tab layout items....
            ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
            // The TabLayout's first child is the strip that holds the tab views. Every tab except
            // the last gets an end margin of 12 pixels, so with three tabs only the first two are
            // spaced.
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount - 1; j++) {
                View vgTab = vg.getChildAt(j);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vgTab.getLayoutParams();
                layoutParams.setMarginEnd(12);
                layoutParams.setMarginEnd(12);
                vgTab.setLayoutParams(layoutParams);
                tabs.requestLayout();
            }

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Example: if pages 0, 0, 1 are selected, the tracker receives 0 and then 1,
                    // because the second 0 matches the stored position.
                    if (selectedPositionData != position) {
                        try {
                            LinkedTreeMap item = (LinkedTreeMap) subListDataModel.get(position);
                            String itemName = item.get("name").toString();
                            String itemKey = item.get("key").toString();
                            // A page is reported only when its key and name are both non-empty,
                            // with the key appended to the URL.
                            if (!itemKey.equalsIgnoreCase("") && !itemName.equalsIgnoreCase("")) {
                                String url = "https://www.news-portal.example/" + itemKey;
                                Tracker.trackView(requireContext(), url, itemName);
                            }

                        } catch (Exception e) {
                        }
                        // The position is stored even when reading the item threw, so that page is
                        // not retried until a different page has been selected in between.
                        selectedPositionData = position;
                    }

                }
            });
        }

    }
}
