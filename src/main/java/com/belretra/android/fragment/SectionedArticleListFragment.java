/*
 * Shows a group of sections as swipeable tabs, with one page per section built by
 * SectionsPagerAdapter from the list passed in the arguments, plus a header title and a back
 * button. The view is inflated and wired once and kept in rootView, so a later onCreateView reuses
 * it and only refreshes Home's header. Selecting a page reports a section view to the Chartbeat
 * tracker, and resuming with the inherited flag set sends a screen event for the section at the
 * starting position.
 */
package com.belretra.android.fragment;

import android.os.Bundle;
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
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.adapter.SectionsPagerAdapter;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.utility.SharedPrefManager;

import java.util.List;

public class SectionedArticleListFragment extends BaseFragment {

    /**
     * Read from the "list" argument; each entry becomes one tab and one page, and the tab label
     * comes from getName.
     */
    private List<SubList> sectionsList;
    /**
     * Tab to open first, read from the "position" argument; stays 0 when there are no arguments.
     */
    private int selectedPosition = 0;
    String source = "";
    private View rootView;
    private String title;
    ImageView ivBack;
    TextView tvHeader;
    SectionsPagerAdapter sectionsPagerAdapter;
    TabLayout tabs;
    ViewPager2 vpArticleList;

    /**
     * Last position reported to the tracker; starting at -1 ensures the first selected page is
     * reported.
     */
    int selectedPositionData = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, for example on return from the back stack, the
        // existing view is returned so the pager and tabs are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sectioned_article_list, null, false);

            if (getArguments() != null) {
                sectionsList = getArguments().getParcelableArrayList("list");
                title = getArguments().getString("title");
                selectedPosition = getArguments().getInt("position");
                source = getArguments().getString("source");

            }

            initViews();
        }

        // Runs on every onCreateView, including when the view is reused.
        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(false);
            ((Home) requireActivity()).setNotificationIcon(SharedPrefManager.read("notification_center_ripple", false));
        }

        return rootView;
    }

    void initViews() {
        ivBack = rootView.findViewById(R.id.ivBack);
        tvHeader = rootView.findViewById(R.id.tvHeader);

        tabs = rootView.findViewById(R.id.tabs);
        vpArticleList = rootView.findViewById(R.id.vpArticleList);
        // Keeps up to 4 pages on each side of the current one alive, so nearby sections are not
        // rebuilt when swiped back to.
        vpArticleList.setOffscreenPageLimit(4);
        tvHeader.setText(title);

        // Pages are hosted through the activity's fragment manager and tied to this fragment's
        // lifecycle.
        sectionsPagerAdapter = new SectionsPagerAdapter(requireActivity().getSupportFragmentManager(), getLifecycle(), getContext(), sectionsList, title, source);
        vpArticleList.setAdapter(sectionsPagerAdapter);

        new TabLayoutMediator(tabs, vpArticleList,
                (tab, position) -> tab.setText(sectionsList.get(position).getName())
        ).attach();
        // Tabs exist only after the mediator is attached; selecting one moves the pager, and an
        // out-of-range position gives null and leaves the first tab showing.
        TabLayout.Tab selectedView = tabs.getTabAt(selectedPosition);
        if (selectedView != null) {
            selectedView.select();
        }

        vpArticleList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Track a section view only when the page changes and the section has both key and name
                if (selectedPositionData != position) {

                    // A section with an empty key or name is not reported and does not update
                    // selectedPositionData; for example, swiping 0 to 2 to 2 again reports page 2
                    // only once.
                    if (!sectionsList.get(position).getKey().equalsIgnoreCase("") &&
                            !sectionsList.get(position).getName().equalsIgnoreCase("")){
                        Tracker.trackView(requireContext(), "https://www.newsportal.example/" + sectionsList.get(position).getKey(),
                                sectionsList.get(position).getName());
                        selectedPositionData = position;
                    }

                }
            }
        });

        ivBack.setOnClickListener(view -> {
            // Sets the inherited flag before popping, so the fragment shown next sends its screen
            // event when it resumes.
            SharedPrefManager.write("run", "no");
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            requireActivity().getSupportFragmentManager().popBackStack();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(false);
            ((Home) requireActivity()).setNotificationIcon(SharedPrefManager.read("notification_center_ripple", false));
        }

        try {
            // Reports the key of the section at the starting position from the arguments, not the
            // page currently shown, then clears the flag; any exception is swallowed.
            if (RESUME_FROM_ACTIVITY_AND_BACK && sectionsList != null) {

                BaseActivity.sendScreensGAFirebase(getActivity(),
                        source,
                        sectionsList.get(selectedPosition).getKey(),
                        null, null);

            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception e) {
        }
    }
}
