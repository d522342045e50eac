/*
 * Shows a change-password screen inside the Home activity and checks its three password fields
 * locally. If they pass and the device is online, it sends the current and new password to the SSO
 * API with the stored bearer token. A successful response with a body ends the local session: it
 * clears the stored login data, cookies and web storage, empties the activity's item store and
 * opens the settings screen. onCreateView must run first, because it sets home, loginPrefs and the
 * views that the click handlers and the network callback use.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.chartbeat.androidsdk.Tracker;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.utility.SharedPrefManager;

import app.epaper.BaseFragment;
import app.epaper.SettingsFragment;

import app.ads.NetworkUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonElement;
import network.ApiClient;

import tracking.AnalyticsTracker;

public class ChangePasswordFragment extends BaseFragment {

    public View rootView;
    public RelativeLayout header;
    public TextView submitButton;

    public Home home;

    /**
     * These start as empty strings, but when arguments exist they take the result of getString,
     * which is null for a key that is absent.
     */
    public String from = "", cat = "";

    /**
     * Holds the "login_credential" preferences: sendPasswordUpdate reads the bearer token from
     * them and logoutUser overwrites them through the single shared editor.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    public SsoApiInterface ssoApi;

    public EditText etCurrentPassword, etNewPassword, etConfirmnewPassword;
    public ProgressBar progress_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, null, false);
        header = rootView.findViewById(R.id.header);

        // The cast throws if the fragment is hosted by any activity other than Home, and the rest
        // of the class relies on Home members.
        home = (Home) requireActivity();

        // Both the app-wide default and this activity's local mode are set from the stored flag,
        // and applyDayNight makes the activity take the change at once.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            home.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            home.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        home.getDelegate().applyDayNight();

        if (getArguments() != null) {
            from = getArguments().getString("from");
            cat = getArguments().getString("cat");
        }

        loginPrefs = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        //    binding views
        bindViews(rootView);

        // Analytics errors are swallowed so that they cannot stop the screen from being created.
        try {
            AnalyticsTracker.trackEvent("Change Password","User_Action","Screen View");
        } catch (Exception e) { }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(home!=null)
            home.showBottomBar(false);
    }

    private void onBackClick(View view){
        try {
            // Sets the static flag shared by BaseFragment subclasses before popping this screen
            // off the back stack.
            BaseFragment.fromChildScreen = true;
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {}
    }

    private void onSubmitClick(View view){

        // Only an online attempt goes on to validation. Offline, the toast uses the stored
        // "miscellaneousNoInternet" text, or the bundled string when that entry is missing or
        // empty.
        if(NetworkUtils.isNetworkAvailable(requireContext()))
            validateInputs();
        else{
            String strNoInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
            if(TextUtils.isEmpty(strNoInternet))
                strNoInternet = getString(R.string.no_internet_connection);
            Toast.makeText(requireContext(), strNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. Lengths are
     * measured after trimming, so "  abc12 " becomes "abc12" with 5 characters and fails the
     * minimum of 6. Any exception is ignored and nothing is sent.
     */
    public final void validateInputs() {
        try{
            if(etCurrentPassword.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(requireContext(), "Enter your password", Toast.LENGTH_SHORT).show();
            }
            else if(etNewPassword.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(requireContext(), "Enter your new password", Toast.LENGTH_SHORT).show();
            }
            else if(etNewPassword.getText().toString().trim().length() < 6){
                Toast.makeText(requireContext(), getString(R.string.password_length), Toast.LENGTH_SHORT).show();
            }
            else if(etConfirmnewPassword.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(requireContext(), "Confirm your new password", Toast.LENGTH_SHORT).show();
            }
            else if(etConfirmnewPassword.getText().toString().trim().length() < 6){
                Toast.makeText(requireContext(), "Confirm "+getString(R.string.password_length), Toast.LENGTH_SHORT).show();
            }
            else if(!etNewPassword.getText().toString().trim().equals(etConfirmnewPassword.getText().toString().trim())){
                Toast.makeText(requireContext(), "New password not matching", Toast.LENGTH_SHORT).show();
            }
            else
                sendPasswordUpdate();
        }catch (Exception e){}
    }

    /**
     * Must run before any click can arrive. The progress bar starts hidden and is shown only while
     * a request is in flight.
     */
    public void bindViews(View view){
        progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.GONE);

        ImageView ivBack = view.findViewById(R.id.ivBack);
        submitButton = view.findViewById(R.id.tvSubmit);

        ivBack.setOnClickListener(v -> onBackClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));

        etCurrentPassword = view.findViewById(R.id.etCurrentpassword);
        etNewPassword = view.findViewById(R.id.etNewpassword);
        etConfirmnewPassword = view.findViewById(R.id.etConfirmnewpassword);
    }

    // A changed password ends the session: clear the stored login and web data
    public final void logoutUser(JsonElement api_response) {
        // Keys are overwritten with "" or false rather than removed, so a later read gets these
        // values and not its own default.
        loginPrefsEditor.putString("user_f_Name", "");
        loginPrefsEditor.putString("user_l_Name", "");
        loginPrefsEditor.putString("user_id", "");
        loginPrefsEditor.putString("user_email", "");
        loginPrefsEditor.putString("user_mobile", "");
        loginPrefsEditor.putString("actype", "");
        loginPrefsEditor.putString("bearer_token", "");
        loginPrefsEditor.putString("user_country", "");
        loginPrefsEditor.putString("user_state", "");
        loginPrefsEditor.putString("user_city", "");
        loginPrefsEditor.putString("user_pincode", "");
        loginPrefsEditor.putString("user_gender", "");
        loginPrefsEditor.putString("user_dob", "");
        loginPrefsEditor.putBoolean("isConnected", false);
        loginPrefsEditor.putBoolean("payment_done", false);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        loginPrefsEditor.apply();

        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");

        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("user_email_address", "");


        ApiClient.reset();

        try {
            home.tvFooterLogin.setText(getString(R.string.footer_login));
        } catch (Exception e) { }

        // Prefers the server's display_msg, rendered as HTML, and falls back to the logged_out
        // string when it is empty. If the key is absent, getAsString throws, and the caller in
        // onResponse catches this silently, so none of the steps below run.
        if (api_response != null) {
            JsonElement apiResponse1 = api_response;
            if (!apiResponse1.getAsJsonObject().get("display_msg").getAsString().equalsIgnoreCase("")) {
                Toast.makeText(requireContext(), Html.fromHtml(apiResponse1.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }

        try {
            // Removes session and persistent cookies, flushes the cookie store to disk and deletes
            // all WebStorage data, so web views lose the old session.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) { }

        // Each item in the activity's store is removed, and the count is refreshed after each
        // removal.
        for (Item item : home.itemStore.getItems()) {
            home.itemStore.removeItem(item);
            home.updateItemCount();
        }

        // Asks Home to show the settings screen in place of this one once the logout is done.
        try{
            if (requireActivity() instanceof Home) {
                ((Home) requireActivity()).loadFragment(new SettingsFragment(), null);
            }
        }catch (Exception e){}

        // Records the logout event and switches the tracker's user to anonymous. Failures here are
        // ignored.
        try {
            AnalyticsTracker.trackEvent("Logout", "User_Action", "Change Password");
            Tracker.setUserAnonymous();
        } catch (Exception e) { }
    }

    public final void sendPasswordUpdate() {
        // The progress bar stays visible until onResponse or onFailure hides it.
        progress_bar.setVisibility(View.VISIBLE);

        // Without a stored token this passes an empty string, and a new client is built for every
        // submit.
        String bearer = loginPrefs.getString("bearer_token", "");
        ssoApi = ApiClient.getClient(requireContext(), bearer).create(SsoApiInterface.class);

        // The passwords are sent as typed, without the trimming used during validation, together
        // with a fixed JSON source descriptor.
        Call<JsonElement> call = ssoApi.updatePassword("{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}"
                , etCurrentPassword.getText().toString()
                , etNewPassword.getText().toString());
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        final JsonElement api_response = response.body();
                        // A successful response with a body logs the user out. A successful
                        // response without a body only shows a success toast and leaves the
                        // session in place.
                        if (api_response != null) {
                            try {
                                logoutUser(api_response);
                            } catch (Exception e) { }
                        }  else {
                            Toast.makeText(requireContext(), "Your password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Stops here if the fragment was detached while the request was running,
                        // since requireContext would throw.
                        if (!isAdded()) return;
                        try {
                            if (response.errorBody() != null) {
                                // The error body is parsed as JSON for a server-supplied message.
                                // A body that is not JSON throws and falls back to the generic
                                // try_again message.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                NetworkUtils.showErrorMessage(requireContext(), jsonObject);
                            } else {
                                NetworkUtils.showMessage(requireContext(), getString(R.string.try_again));
                            }
                        } catch (Exception e) {
                            NetworkUtils.showMessage(requireContext(), getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    NetworkUtils.showMessage(requireContext(), getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Covers network failures and requests that get no response. The bar is hidden
                // first, and the message shows only while the fragment is still attached.
                progress_bar.setVisibility(View.GONE);
                if (!isAdded()) return;
                NetworkUtils.showMessage(requireContext(), getString(R.string.try_again));
            }
        });
    }
}
