/*
 * Lets the user choose which news sections to follow, shown as checkable chips, and saves the
 * choice to shared preferences. On creation it loads the followed and unfollowed keys from
 * comma-separated preference strings, and the section menu from cached JSON. It then builds chips
 * with the followed sections first. Chip clicks move a key between two in-memory lists, and
 * nothing is saved until Save, which writes both lists, logs an analytics event, pops the fragment
 * and notifies the target fragment. Back pops without saving.
 */
package com.belretra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.Section;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoMedium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TopicsFragment extends Fragment implements View.OnClickListener {

    public static final int MAX_TOPICS = 9;
    private View rootView;
    private ImageView ivBack;
    private TextviewRobotoMedium tvSave;
    /**
     * Sections from the cached menu JSON; they stay null when the host is not Home or parsing
     * fails, and then no chips are built.
     */
    private List<Section> sections;
    /**
     * Ordered section keys to offer; each chip's tag is its index into this list.
     */
    private List<String> menuItems;
    private ChipGroup topicGroup;

    /**
     * Followed and unfollowed keys, loaded from preferences and changed only in memory by chip
     * clicks until Save writes them back.
     */
    private List<String> selectedTopics;
    private List<String> unSelectedTopics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topics, null, false);
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).showHomeHeader(false);
        }
        BaseActivity.sendScreensGAFirebase(getActivity(), "Customize Topics", null, null, null);
        String strSelectedTopics = SharedPrefManager.read("user_categories", "");
        // split drops trailing empty strings, so the saved form "sports,city," reads back as
        // [sports, city]; an empty preference gives a single empty entry.
        String[] arrayOfSelectTopics = strSelectedTopics.split(",");
        selectedTopics = new ArrayList<String>();

        Collections.addAll(selectedTopics, arrayOfSelectTopics);


        String strUnSelectedTopics = SharedPrefManager.read("user_categories_unfollow", "");
        String[] arrayOfUnSelectTopics = strUnSelectedTopics.split(",");
        unSelectedTopics = new ArrayList<String>();

        Collections.addAll(unSelectedTopics, arrayOfUnSelectTopics);

        // Order matters: initViews must set topicGroup and getTopics must load the menu before
        // inflateData runs, and inflateData also needs selectedTopics filled above.
        initViews();
        getTopics();
        if (sections != null && menuItems != null) {
            inflateData();
        }

        return rootView;
    }

    /**
     * The fragment itself handles back and save clicks and tells them apart by view ID in onClick.
     */
    void initViews() {
        ivBack = rootView.findViewById(R.id.ivBack);
        tvSave = rootView.findViewById(R.id.tvSave);
        topicGroup = rootView.findViewById(R.id.topicGroup);

        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).showHomeHeader(false);
        }
    }

    /**
     * Parses the cached menu only when the host is Home. Gson returns null for an empty string,
     * which leaves both lists null; a parse exception is swallowed with the same result.
     */
    private void getTopics() {
        if (getActivity() instanceof Home) {
            try {
                String jsonData = SharedPrefManager.read("menuJson", "");
                Gson gson = new Gson();
                MenuRoot menuRoot = gson.fromJson(jsonData, MenuRoot.class);
                if (menuRoot != null) {
                    sections = menuRoot.getSections();
                    menuItems = menuRoot.getUser_Topics();
                }
            } catch (Exception ignored) {
            }
        }
    }

    //Inflate chip with data
    private void inflateData() {
        // Clearing first stops a rebuild from duplicating chips. Both passes use the same
        // matching, but the first adds only checked chips and the second only unchecked ones, so
        // followed topics come first and each group keeps menuItems order. The "home" and
        // "other-top-news" sections never get a chip.
        topicGroup.removeAllViews();
        //Show Selected chips first
        for (int i = 0; i < menuItems.size(); i++) {
            for (Section section : sections) {
                // A chip is made for each section whose key equals the menu item, ignoring case,
                // and it shows the section's display name rather than the key.
                if (!section.getKey().equalsIgnoreCase("home") && !section.getKey().equalsIgnoreCase("other-top-news") && menuItems.get(i).equalsIgnoreCase(section.getKey())) {
                    String first = menuItems.get(i).substring(0, 1).toUpperCase();
                    String firstLetterUpper = menuItems.get(i).substring(1);
                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chips, null);
                    // The tag holds the index into menuItems, which the click listener uses to get
                    // the key back.
                    chip.setTag(i);
                    chip.setText(section.getName());
                    // A chip starts checked when its section key matches any saved followed key,
                    // ignoring case; for example, a saved "Sports" checks the chip whose key is
                    // "sports".
                    for (String selectedTopic : selectedTopics) {
                        if (section.getKey().equalsIgnoreCase(selectedTopic)) {
                            chip.setChecked(true);
                            break;
                        }
                    }
                    chip.setOnClickListener(chipClickListener);
                    if (chip.isChecked()) {
                        topicGroup.addView(chip);
                    }

                }
            }
        }

        //Show Unselected chips last
        for (int i = 0; i < menuItems.size(); i++) {
            for (Section section : sections) {
                if (!section.getKey().equalsIgnoreCase("home") && !section.getKey().equalsIgnoreCase("other-top-news") && menuItems.get(i).equalsIgnoreCase(section.getKey())) {
                    String first = menuItems.get(i).substring(0, 1).toUpperCase();
                    String firstLetterUpper = menuItems.get(i).substring(1);
                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chips, null);
                    chip.setTag(i);
                    chip.setText(section.getName());
                    for (String selectedTopic : selectedTopics) {
                        if (section.getKey().equalsIgnoreCase(selectedTopic)) {
                            chip.setChecked(true);
                            break;
                        }
                    }
                    chip.setOnClickListener(chipClickListener);
                    if (!chip.isChecked()) {
                        topicGroup.addView(chip);
                    }

                }
            }
        }

    }

    private View.OnClickListener chipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Chip chip = (Chip) v;
            // The chip has already toggled when this runs, so isChecked reports the new state; the
            // key is trimmed before it is stored.
            String menuTitle = menuItems.get((int) chip.getTag());
            if (chip.isChecked()) {
                saveOrRemoveTopics(menuTitle.trim(), true);
            } else {
                saveOrRemoveTopics(menuTitle.trim(), false);
            }
        }
    };

    /**
     * These comparisons are exact and case-sensitive, unlike the case-insensitive matching in
     * inflateData. Checking a key that is already followed, or unchecking one that is not, leaves
     * both lists unchanged.
     */
    private void saveOrRemoveTopics(String menuTitle, boolean isChecked) {
        if (isChecked) {
            if (!selectedTopics.contains(menuTitle)) {
                selectedTopics.add(menuTitle);
                unSelectedTopics.remove(menuTitle);
            }
        } else {
            if (selectedTopics.contains(menuTitle)) {
                selectedTopics.remove(menuTitle);
                unSelectedTopics.add(menuTitle);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Sets the shared BaseFragment flag before popping; changes made on this screen
                // are not saved.
                BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true;
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.tvSave:
                // Each key is followed by a comma, so [sports, city] is stored as "sports,city,",
                // the form that onCreateView splits back apart.
                StringBuilder data = new StringBuilder();
                for (int i = 0; i < selectedTopics.size(); i++) {
                    data.append(selectedTopics.get(i)).append(",");
                }
                SharedPrefManager.write("user_categories", "");
                SharedPrefManager.write("user_categories", data.toString());

                StringBuilder unSelectedData = new StringBuilder();
                for (int i = 0; i < unSelectedTopics.size(); i++) {
                    unSelectedData.append(unSelectedTopics.get(i)).append(",");
                }
                SharedPrefManager.write("user_categories_unfollow", "");
                SharedPrefManager.write("user_categories_unfollow", unSelectedData.toString());
                
                HashMap<String, Object> propertyQuickView = new HashMap<String, Object>();
                // The "source" property depends on which fragment opened this one; with any other
                // target fragment, the key is left out of the event.
                if (getTargetFragment() instanceof SettingsFragment) {
                    propertyQuickView.put("source", "Settings");
                } else if (getTargetFragment() instanceof HomeFragmentNew) {
                    propertyQuickView.put("source", "Home Screen");
                }
                // The event carries the same comma-joined string that was just saved, with the
                // city fixed to "NA".
                propertyQuickView.put("categories_selected", data.toString());
                propertyQuickView.put("city_chosen", "NA");
                if (getActivity() instanceof Home) {
                    ((Home) getActivity()).clevertap.pushEvent("SECTIONS_CUSTOMISED", propertyQuickView);
                }

                Toast.makeText(getActivity(), "पहिले पान अपडेट केले आहे. सेटिंग्जमध्ये जाऊन तुमची आवड बदलू शकता", Toast.LENGTH_SHORT).show();
                // After the pop, the target fragment is told about the change: SettingsFragment
                // through shouldDestroy, HomeFragmentNew through refreshFeed.
                getActivity().getSupportFragmentManager().popBackStack();
                if (getTargetFragment() instanceof SettingsFragment) {
                    ((SettingsFragment) getTargetFragment()).shouldDestroy();
                } else if (getTargetFragment() instanceof HomeFragmentNew) {
                    ((HomeFragmentNew) getTargetFragment()).refreshFeed();
                }

                break;
        }
    }


}
