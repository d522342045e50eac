/*
 * Lets the user choose a city from the "shahar" section of the cached menu and saves the choice to
 * shared preferences. onCreateView parses the menuJson preference into the menu, bindViews finds
 * the views and wires the click handlers, loadSubLists picks the city entries, and
 * populateCityRadios builds one radio button per entry. The radio button ids are the list indexes,
 * and onClick uses them to look the chosen entry up again. On save it writes the city name, its
 * index and its URL, puts "shahar" at the front of the user's categories if it is missing, logs
 * analytics and pops the screen.
 */
package app.epaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Section;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoMedium;

import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.analytics.Analytics;
import tracking.AnalyticsTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public RadioGroup cityRadioGroup;
    /**
     * City entries from the menu section keyed "shahar"; they stay null when the menu or that
     * section is missing, and then no radio buttons are built.
     */
    public List<SubList> subLists;
    public ImageView backButton;
    public TextviewRobotoMedium saveButton;
    /**
     * Parsed from the menuJson preference; Gson returns null for an empty string, so this is null
     * until a menu has been saved.
     */
    public MenuRoot menu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_list, null, false);
        rootView = view;
        // The footer is hidden while the city list is on screen.
        if (getActivity() instanceof Home)
            ((Home) getActivity()).setFooterVisible(false);

        String menuJson = SharedPrefManager.read("menuJson", "");
        menu = new Gson().fromJson(menuJson, MenuRoot.class);

        // bindViews must run before populateCityRadios because it sets cityRadioGroup, which the
        // radio building uses.
        bindViews();
        loadSubLists();

        if (subLists != null) {
            populateCityRadios();
            AnalyticsTracker.trackScreen(getActivity(), "Customize City", null, null, null);
        }
        return view;


    }

    /**
     * Scans the sections for the first key equal to "shahar", ignoring case, and takes its
     * sub-list. It does nothing unless the host is Home and the menu parsed. Any exception, such
     * as a section with a null key, is only logged.
     */
    public void loadSubLists() {
        try {
            if (getActivity() instanceof Home && menu != null) {
                Section search = null;
                for (Section item : menu.getSections()) {
                    if (item.getKey().equalsIgnoreCase("shahar")) {
                        search = item;
                        break;
                    }
                }
                if (search != null) {
                    subLists = search.getSubList();
                }
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
                break;

            case R.id.tvSave:
                try {
                    // Each radio id was set to its list index, so id 2 selects subLists.get(2).
                    // With nothing checked the id is -1, get throws, and the catch at the end
                    // stops the handler before anything is saved.
                    int selectedId = cityRadioGroup.getCheckedRadioButtonId();
                    SubList selectedCity = subLists.get(selectedId);
                    String cityName = selectedCity.getName();
                    SharedPrefManager.write("user_city", cityName);
                    // The checked id is saved as the city's position, which is the same number as
                    // its list index.
                    SharedPrefManager.write("user_city_position", cityRadioGroup.getCheckedRadioButtonId());

                    // getCityUrl also writes user_city_name each time it finds a match, so this
                    // check and the line below each write it. When it returns null, the old
                    // user_city_url is left as it was.
                    if (getCityUrl(cityName) != null) {

                        // Base URL of the section whose name matches the city, followed by the
                        // chosen entry's listing path.
                        String url = getCityUrl(cityName) + subLists.get(cityRadioGroup.getCheckedRadioButtonId()).getListing();
                        SharedPrefManager.write("user_city_url", url);
                    }

                    if (!hasShaharCategory()) {
                        String categories = SharedPrefManager.read("user_categories", "");
                        String[] list = categories.split(",");
                        // Nine or more stored entries refuse the save with a toast and return
                        // before the flag, the analytics and the back navigation. An empty
                        // preference splits into one empty entry and passes.
                        if (list.length >= 9) {
                            Toast.makeText(getActivity(), getString(R.string.text_shahar_not_included), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // "shahar" is put first and every entry is followed by a comma, so "a,b"
                        // becomes "shahar,a,b," and an empty preference becomes "shahar,,".
                        StringBuilder newCategories = new StringBuilder();
                        newCategories.append("shahar");
                        newCategories.append(",");
                        for (String category : list) {
                            newCategories.append(category);
                            newCategories.append(",");
                        }
                        SharedPrefManager.write("user_categories", "");
                        SharedPrefManager.write("user_categories", newCategories.toString());
                    }

                    SharedPrefManager.fromCity = true;
                    Toast.makeText(getActivity(), getString(R.string.text_city_updated), Toast.LENGTH_SHORT).show();
                    AppConfigLoader.sendUserInterest(requireContext());
                    String userTypeEvent = "";
                    SharedPreferences sp = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                    String userBearerToken = sp.getString("bearer_token", "");
                    // The user counts as logged in exactly when a non-empty bearer_token is stored
                    // in the login_credential preferences.
                    if (userBearerToken == null || userBearerToken.isEmpty()) {
                        userTypeEvent = "Not logged in";
                    } else {
                        userTypeEvent = "Logged in";
                    }

                    List<EventModel> screensData = new ArrayList<>();
                    screensData.add(new EventModel("User_type", userTypeEvent));
                    screensData.add(new EventModel("City_name", cityName));
                    screensData.add(new EventModel("Count", "1"));
                    Analytics.INSTANCE.logEvent(requireContext(), "Select_city", screensData);

                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }

                    // The screen is popped first and then SettingsFragment, if it opened this
                    // screen as its target, is asked to run its home action.
                    if (getTargetFragment() instanceof SettingsFragment) {
                        ((SettingsFragment) getTargetFragment()).performHomeClick();
                    }
                } catch (Exception error) {

                }
                break;

        }
    }

    // Returns the base API of the menu section whose name matches the city
    public final String getCityUrl(String cityName) {
        // Matches on the section name, not the key, ignoring case. The first match stores its own
        // spelling under user_city_name and returns the base URL built from its trimmed BaseAPI;
        // with no match the result is null.
        String url = null;
        for (Section section : menu.getSections()) {
            if (section.getName().equalsIgnoreCase(cityName)) {
                SharedPrefManager.write("user_city_name", section.getName());
                url = NetworkUtils.getBaseUrl(menu, section.getBaseAPI().trim());
                section.getListing();
                break;
            }
        }
        return url;
    }

    /**
     * Rebuilds the group from subLists in order. Each button's id is its index and its tag is the
     * entry key. The saved user_city is pre-checked by name, ignoring case.
     */
    public void populateCityRadios() {
        try {
            cityRadioGroup.removeAllViews();
            String userCity = SharedPrefManager.read("user_city", "");

            for (int i = 0; i < subLists.size(); i++) {
                SubList mainBtn = subLists.get(i);
                RadioButton rbn = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_city, null);
                rbn.setText(mainBtn.getName());
                rbn.setId(i);
                rbn.setBackgroundColor(Color.TRANSPARENT);
                RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                rbn.setLayoutParams(rprms);

                rbn.setTag(mainBtn.getKey());
                // A RadioGroup takes over a child that is already checked when it is added. A
                // saved city therefore wins, even when it comes after the "mumbai" entry that was
                // checked as the default.
                if (!userCity.trim().isEmpty() && userCity.equalsIgnoreCase(mainBtn.getName())) {
                    rbn.setChecked(true);
                } else if (mainBtn.getKey().equalsIgnoreCase("mumbai") && cityRadioGroup.getCheckedRadioButtonId() == -1) {
                    rbn.setChecked(true);
                }

                cityRadioGroup.addView(rbn);
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    public void bindViews() {
        backButton = rootView.findViewById(R.id.ivBack);
        saveButton = rootView.findViewById(R.id.tvSave);
        cityRadioGroup = rootView.findViewById(R.id.rgCity);

        // A non-empty settingSave preference replaces the save button's label from the layout.
        String settingSave = SharedPrefManager.read("settingSave", "");

        if (!settingSave.equalsIgnoreCase("")) {
            saveButton.setText(settingSave);

        }

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Splits user_categories on commas and compares each entry without regard to case, so
     * "a,Shahar" gives true and an empty string, which splits into one empty entry, gives false.
     */
    public boolean hasShaharCategory() {
        String categories = SharedPrefManager.read("user_categories", "");
        String[] list = categories.split(",");
        for (String category : list) {
            if (category.equalsIgnoreCase("shahar"))
                return true;
        }
        return false;
    }

}
