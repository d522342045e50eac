/*
 * Keeps the user's chosen interests in step with the recommendation server. sendUserInterest reads
 * the comma-separated category keys and the city from prefs and posts them. fetchUserInterest does
 * the reverse: it reads the server's copy and writes it back into the same prefs. Both calls first
 * check that the menu config has stored their URL, and both identify the user with userId(). Both
 * run asynchronously through the shared API client from AppConfigLoader, sending the Origin header
 * and the stored web header key.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belretra.android.appmodels.model.cfuWidget.InterestFetchRequest;
import com.belretra.android.appmodels.model.cfuWidget.InterestFetchResponse;
import com.belretra.android.appmodels.model.cfuWidget.InterestSaveRequest;
import com.belretra.android.appmodels.model.cfuWidget.InterestSaveResponse;
import com.belretra.android.appmodels.model.cfuWidget.Sections;
import com.belretra.android.appmodels.model.language.LanguageRoot;
import com.belretra.android.utility.CommonFun;
import com.belretra.android.utility.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User-interest sync with the recommendation server (pref user_categories = comma-separated
 * section keys, user_city) and the language feed answer.
 */
public final class ApiHelper {
    private static final String TAG = "ApiHelper";

    private ApiHelper() {
    }

    /** Stores the screen labels of a language feed answer. */
    public static void applyLanguageRoot(LanguageRoot root) {
        CommonFun.handleLanguageResponse(root);
    }

    /** The user id the recommendation server knows this device/user by (0 when none yet). */
    static long userId() {
        // Id sources are tried in order: pluuid, unless it is empty or "0", then fpuuid, then
        // uuid. For example, pluuid "0" and fpuuid "" fall through to uuid; an fpuuid of "0" is
        // not skipped.
        String id = SharedPrefManager.read("pluuid", "");
        if (id.isEmpty() || id.equals("0")) id = SharedPrefManager.read("fpuuid", "");
        if (id.isEmpty()) id = SharedPrefManager.read("uuid", "");
        // Any id that is not numeric, including an empty one, is caught here and becomes 0, so
        // callers always get a number.
        try {
            return Long.parseLong(id.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    private static List<String> categories() {
        List<String> list = new ArrayList<>();
        // Splits on commas, trims each piece and drops blank ones, so " a, ,b" gives [a, b] and an
        // empty pref gives an empty list.
        for (String key : SharedPrefManager.read("user_categories", "").split(",")) {
            if (!key.trim().isEmpty()) list.add(key.trim());
        }
        return list;
    }

    /** Sends the chosen interests and city. */
    public static void sendUserInterest(Context context) {
        String url = SharedPrefManager.read(SharedPrefManager.SEND_INTEREST_URL, "");
        // Without a send URL from the menu config nothing is sent, and no error is reported.
        if (url.isEmpty()) return;
        String city = SharedPrefManager.read(SharedPrefManager.USER_CITY, "");
        // An empty city is sent as an empty list rather than a list holding "".
        Sections sections = new Sections(categories(), city.isEmpty() ? Collections.emptyList() : Collections.singletonList(city));
        InterestSaveRequest request = new InterestSaveRequest(8, sections, 3, userId());
        // The Origin header is derived from the same URL, and the web header key comes from the
        // stored menu config.
        AppConfigLoader.api().saveUserInterest(url, AppConfigLoader.origin(url),
                SharedPrefManager.read(SharedPrefManager.PREF_WEB_HEADER_KEY, ""), request)
                .enqueue(new Callback<InterestSaveResponse>() {
                    @Override
                    public void onResponse(Call<InterestSaveResponse> call, Response<InterestSaveResponse> response) {
                        // The outcome is only logged; no caller is told whether the save worked.
                        Log.d(TAG, "sendUserInterest: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<InterestSaveResponse> call, Throwable t) {
                        Log.d(TAG, "sendUserInterest failed: " + t.getMessage());
                    }
                });
    }

    /** Reads the interests stored on the server into user_categories (and user_city). */
    public static void fetchUserInterest(Context context) {
        String url = SharedPrefManager.read(SharedPrefManager.FETCH_INTEREST_URL, "");
        // Without a fetch URL the stored interests are left as they are.
        if (url.isEmpty()) return;
        InterestFetchRequest request = new InterestFetchRequest(8, userId());
        AppConfigLoader.api().fetchUserInterest(url, AppConfigLoader.origin(url),
                SharedPrefManager.read(SharedPrefManager.PREF_WEB_HEADER_KEY, ""), request)
                .enqueue(new Callback<InterestFetchResponse>() {
                    @Override
                    public void onResponse(Call<InterestFetchResponse> call, Response<InterestFetchResponse> response) {
                        InterestFetchResponse body = response.body();
                        // A failed or empty answer changes nothing, so the previous local
                        // interests stay in place.
                        if (response.isSuccessful() && body != null && body.getSections() != null) {
                            List<String> cats = body.getSections().getCategories();
                            // An empty category list from the server does not clear the local one;
                            // a non-empty one replaces it, joined back into the comma format that
                            // categories() splits.
                            if (cats != null && !cats.isEmpty()) {
                                SharedPrefManager.write("user_categories", TextUtils.join(",", cats));
                            }
                            List<String> cities = body.getSections().getCities();
                            if (cities != null && !cities.isEmpty()) {
                                // Only the first city is kept, because the pref holds a single
                                // value.
                                SharedPrefManager.write(SharedPrefManager.USER_CITY, cities.get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InterestFetchResponse> call, Throwable t) {
                        Log.d(TAG, "fetchUserInterest failed: " + t.getMessage());
                    }
                });
    }
}
