/*
 * Lets the user pick a city from the menu section keyed "shahar" and saves the choice to shared
 * preferences. onCreateView parses the cached "menuJson" menu, binds the views and pulls out the
 * city list. Only when a list was found does it build one radio button per city. onClick then
 * saves the checked city, its URL and a "shahar" topic entry, logs an analytics event, pops this
 * fragment and notifies a SettingsFragment target. Button ids are positions in cityList, so the
 * list and the radio group must stay in step.
 */
package com.belretra.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.Section;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoMedium;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    ImageView ivBack;
    TextviewRobotoMedium tvSave;

    private RadioGroup rgCity;

    /**
     * Cities from the "shahar" section's sublist. Stays null when the host is not Home, the menu
     * is missing or no section has that key.
     */
    private List<SubList> cityList;

    /**
     * Menu parsed from the "menuJson" preference, read by getCityData and getCityUrl.
     */
    MenuRoot menuRootData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_city_list, null, false);
        if (getActivity() instanceof Home)
            ((Home) getActivity()).showHomeHeader(false);

        String read = com.belretra.android.utility.SharedPrefManager.read("menuJson", "");

        Gson gson = new Gson();
        // An empty or absent "menuJson" makes Gson return null, which leaves cityList null and the
        // radio group empty.
        menuRootData = gson.fromJson(read, MenuRoot.class);

        // Views must be bound before inflateCityData, which fills rgCity; getCityData needs
        // menuRootData parsed just above.
        initViews();
        getCityData();

        if (cityList != null) {
            inflateCityData();
            BaseActivity.sendScreensGAFirebase(getActivity(), "Customize City", null, null, null);
        }
        return rootView;
    }

    void initViews() {
        ivBack = rootView.findViewById(R.id.ivBack);
        tvSave = rootView.findViewById(R.id.tvSave);
        rgCity = rootView.findViewById(R.id.rgCity);

        // A non-empty "settingSave" preference replaces the layout's save label.
        String settingSave = com.belretra.android.utility.SharedPrefManager.read("settingSave", "");
        if (!settingSave.equalsIgnoreCase("")) {
            tvSave.setText(settingSave);
        }

        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    void getCityData() {
        try {
            if (getActivity() instanceof Home) {
                if (menuRootData != null) {
                    Section sectionData = null;

                    // Keys are compared ignoring case, and the first matching section wins.
                    for (Section section : menuRootData.getSections()) {
                        if (section.getKey().equalsIgnoreCase("shahar")) {
                            sectionData = section;
                            break;
                        }
                    }

                    if (sectionData != null) {
                        cityList = sectionData.getSubList();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while scanning leaves cityList as it was, so onCreateView builds no
            // buttons.
            e.printStackTrace();
        }
    }

    void inflateCityData() {

        // Clearing first keeps a rebuild from adding to buttons already present.
        rgCity.removeAllViews();
        // Empty when no city has been saved, in which case only the "mumbai" default can end up
        // checked.
        String cityName = com.belretra.android.utility.SharedPrefManager.read("user_city", "");

        for (int position = 0; position < cityList.size(); position++) {

            SubList subList = cityList.get(position);

            RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_city, null);

            rb.setText(subList.getName());
            // The id is the list index, which onClick uses to look the city back up. Ids start at
            // 0, so -1 stays free to mean nothing is checked.
            rb.setId(position);
            rb.setBackgroundColor(0);
            rb.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rb.setTag(subList.getKey());

            // A saved city is matched by display name, not key. "mumbai" is checked only while no
            // earlier button is checked, and a saved city found later replaces it.
            if (cityName.trim().length() > 0 && cityName.equalsIgnoreCase(subList.getName())) {
                rb.setChecked(true);
            } else if (rgCity.getCheckedRadioButtonId() == -1 && subList.getKey().equalsIgnoreCase("mumbai")) {
                rb.setChecked(true);
            }

            // RadioGroup takes on the checked state of each added button and unchecks any earlier
            // one, so setChecked must happen before this call.
            rgCity.addView(rb);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;

            case R.id.tvSave:
                try {
                    // With no button checked the id is -1, get throws, and the catch below ends
                    // the save with nothing written.
                    String cityName = cityList.get(rgCity.getCheckedRadioButtonId()).getName();
                    com.belretra.android.utility.SharedPrefManager.write("user_city", cityName);
                    // The stored position is an index into cityList, so it only matches while the
                    // menu keeps the same city order.
                    com.belretra.android.utility.SharedPrefManager.write("user_city_position", rgCity.getCheckedRadioButtonId());

                    // getCityUrl matches the city's display name against section names, not
                    // sublist entries. The stored URL is that section's base URL followed by the
                    // chosen city's listing path; nothing is stored when no section name matches.
                    if (getCityUrl(cityName) != null)
                        com.belretra.android.utility.SharedPrefManager.write("user_city_url", getCityUrl(cityName) + cityList.get(rgCity.getCheckedRadioButtonId()).getListing());

                    // Ensures the "shahar" topic is in the comma-separated "user_categories" list,
                    // placed first.
                    if (!isShaharSelectedInTopics()) {
                        String mTopicsSeleted = SharedPrefManager.read("user_categories", "");
                        String[] topicsList = mTopicsSeleted.split(",");

                        // With nine or more topics a toast explains and the method returns. The
                        // city preferences above are already written, but the event, the pop and
                        // the target callback are skipped.
                        if (topicsList.length >= 9) {
                            Toast.makeText(getActivity(), getString(R.string.text_shahar_not_included), Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // For "news,sports" the new value is "shahar,news,sports,", with a comma
                        // after each entry.
                        StringBuilder topicsSelected = new StringBuilder();
                        topicsSelected.append("shahar").append(",");

                        for (int i = 0; i < topicsList.length; i++) {
                            topicsSelected.append(topicsList[i]).append(",");
                        }


                        SharedPrefManager.write("user_categories", "");
                        SharedPrefManager.write("user_categories", topicsSelected.toString());
                    }
                    SharedPrefManager.fromCity = true;
                    Toast.makeText(getActivity(), getString(R.string.text_city_updated), Toast.LENGTH_SHORT).show();
                    // Login state is judged only by whether a bearer token is stored under
                    // "login_credential".
                    String SharedToken = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString(
                            "bearer_token", "");
                    String isLoggedIn = (!SharedToken.equalsIgnoreCase("")) ? "Logged in" : "Not logged in";

                    List<EventModel> eventData = new ArrayList<EventModel>();
                    eventData.add(new EventModel("User_type", isLoggedIn));
                    eventData.add(new EventModel("City_name", cityName));
                    eventData.add(new EventModel("Count", "1"));
                    AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Select_city", eventData);
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    // Runs after the pop has been requested; only a SettingsFragment target is
                    // told.
                    if (getTargetFragment() instanceof SettingsFragment)
                        ((SettingsFragment) getTargetFragment()).shouldDestroy();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Matches whole entries of "user_categories" ignoring case, so "shahar" inside a longer entry
     * does not count.
     */
    boolean isShaharSelectedInTopics() {
        String mTopicsSeleted = SharedPrefManager.read("user_categories", "");
        String[] topicsList = mTopicsSeleted.split(",");

        boolean isShaharSelected = false;
        for (String category : topicsList) {
            if (category.equalsIgnoreCase("shahar")) {
                isShaharSelected = true;
                break;
            }
        }
        return isShaharSelected;
    }

    /**
     * Walks the section names of menuRootData looking for the city name. On the first match it
     * saves that name as "user_city_name" and returns the base URL AppUtil.getBaseApi builds from
     * the trimmed base API; otherwise it returns null.
     */
    private String getCityUrl(String selectedCity) {
        MenuRoot menuRoot = menuRootData;
        List<Section> sections = menuRoot.getSections();
        String cityUrl = null;

        loop:
        for (Section section : sections) {
            if (section.getName().equalsIgnoreCase(selectedCity)) {

                SharedPrefManager.write("user_city_name", section.getName());
                cityUrl = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim());
                section.getListing();
                break loop;
            }
        }
        return cityUrl;
    }

}
