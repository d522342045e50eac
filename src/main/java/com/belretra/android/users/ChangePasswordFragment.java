/*
 * Shows a change-password form inside Home, checks the three fields locally, then sends the
 * current and new password to the SSO API with the stored bearer token. A successful response with
 * a body is treated as a logout: resetUserStatus wipes the saved login data, shared flags, web
 * cookies and storage, resets the API client and loads the settings screen. A successful response
 * without a body only shows a success toast, while error responses or network failures show a
 * retry message. The progress bar stays visible while a request is in flight.
 */
package com.belretra.android.users;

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
import com.google.gson.JsonElement;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.BaseFragment;
import app.epaper.SettingsFragment;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Screen origin and category from the fragment arguments. Each stays empty when no arguments
     * are supplied, and getString sets it to null if its key is missing.
     */
    String from = "", cat = "";

    View rootView;
    RelativeLayout header;
    Home homeActivity;
    private EditText etPassword, etNewPassword, etNewConfirmPassword;
    private SharedPreferences spLogin;
    SharedPreferences.Editor editorLogin;
    SsoApiInterface apiService;
    private ProgressBar progressBar;
    TextView tvSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_change_password, null, false);
        header = rootView.findViewById(R.id.header);
        // Casts the host to Home, so any other host activity throws ClassCastException here. The
        // night-mode, header and logout steps all rely on this reference.
        homeActivity = (Home) requireActivity();

        // Applies the saved night-mode setting both app-wide and to the host's delegate, then
        // applyDayNight pushes the change onto the current activity.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        homeActivity.getDelegate().applyDayNight();

        if (getArguments() != null) {
            from = getArguments().getString("from");
            cat = getArguments().getString("cat");
        }


        // Private preferences file holding the session. editorLogin is created once here and
        // reused by resetUserStatus, and updatePassword reads the bearer token from it.
        spLogin = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        getIds(rootView);

        try {

            BaseActivity.sendEventGAFirebaseAttribute("Change Password", "User_Action", "Screen View");
        } catch (Exception e) {

        }
        return rootView;
    }

    void getIds(View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        // Back sets the inherited RESUME_FROM_ACTIVITY_AND_BACK flag before popping this fragment
        // off the back stack.
        ivBack.setOnClickListener(v -> {
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } catch (Exception e) {

            }
        });
        // Submission reaches the field checks only with a network. Otherwise it shows the text
        // saved under miscellaneousNoInternet, or the string resource when that text is empty.
        tvSubmit.setOnClickListener(v -> {
            if (AppUtil.isNetworkAvailable(requireContext())) {
                continueLogin();
            } else {
                String msg = SharedPrefManager.read("miscellaneousNoInternet", "");
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.no_internet_connection);
                }
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        etPassword = view.findViewById(R.id.etCurrentpassword);
        etNewPassword = view.findViewById(R.id.etNewpassword);
        etNewConfirmPassword = view.findViewById(R.id.etConfirmnewpassword);
    }

    /**
     * Checks run in order on trimmed text, and only the first failing one shows a toast. Example:
     * a new password "abc12" stops at the length check because 5 is below 6, while new "abcdef"
     * with confirm "abcdeg" reaches the mismatch toast.
     */
    private void continueLogin() {
        try {
            if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(requireContext(), "Enter your password", Toast.LENGTH_SHORT).show();
            } else if (etNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(requireContext(), "Enter your new password", Toast.LENGTH_SHORT).show();
            } else if (etNewPassword.getText().toString().trim().length() < 6) {
                Toast.makeText(requireContext(), getString(R.string.password_length), Toast.LENGTH_SHORT).show();
            } else if (etNewConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(requireContext(), "Confirm your new password", Toast.LENGTH_SHORT).show();
            } else if (etNewConfirmPassword.getText().toString().trim().length() < 6) {
                Toast.makeText(requireContext(), "Confirm " + getString(R.string.password_length), Toast.LENGTH_SHORT).show();
            } else if (!etNewPassword.getText().toString().trim().equals(etNewConfirmPassword.getText().toString().trim())) {
                Toast.makeText(requireContext(), "New password not matching", Toast.LENGTH_SHORT).show();
            } else {
                updatePassword();
            }
        } catch (Exception e) {

        }
    }

    private void updatePassword() {
        progressBar.setVisibility(View.VISIBLE);
        // Passes the stored bearer token, or an empty string when none is saved. getClient is
        // called again on every submit.
        apiService = SsoRetrofitClient.getClient(requireContext(), spLogin.getString("bearer_token", "")).create(SsoApiInterface.class);

        // The first argument is a fixed JSON descriptor of the calling app. The passwords are sent
        // as typed, untrimmed, although validation compared trimmed values.
        Call<JsonElement> call = apiService.updatePassword(
                "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                etPassword.getText().toString(), etNewPassword.getText().toString());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Callbacks run after the request returns, and requireContext() throws if the
                // fragment has been detached by then, so the error paths return early.
                progressBar.setVisibility(View.GONE);

                try {
                    // Success branches on the body. No body means a plain success toast, while a
                    // body means the session is reset and its display_msg is shown.
                    if (response.isSuccessful()) {
                        JsonElement jsonElement = response.body();
                        if (jsonElement == null) {
                            Toast.makeText(requireContext(), "Your password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                resetUserStatus(jsonElement);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        if (!isAdded()) return;
                        if (response.errorBody() != null) {
                            try {
                                // The error body is parsed as JSON and passed to showErrorMessage.
                                // A body that cannot be read or parsed falls back to the generic
                                // retry message.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                AppUtil.showErrorMessage(requireContext(), jsonObject);
                            } catch (Exception e) {
                                AppUtil.showErrorMessage(requireContext(), getString(R.string.try_again));
                            }
                        } else {
                            AppUtil.showErrorMessage(requireContext(), getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    // Any other exception while handling the response also ends in the retry
                    // message.
                    AppUtil.showErrorMessage(requireContext(), getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (!isAdded()) return;
                AppUtil.showErrorMessage(requireContext(), getString(R.string.try_again));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // homeActivity is null until onCreateView has run. Once it is set, the home header is
        // hidden while this screen is shown.
        if (homeActivity != null) {
            homeActivity.showHomeHeader(false);
        }
    }

    /**
     * Logs the user out locally. Profile strings are blanked and both flags set false in one
     * commit, which writes synchronously, so the next updatePassword reads an empty bearer token
     * from spLogin. Preferences are cleared before the API client is reset.
     */
    private void resetUserStatus(JsonElement jsonElement) {
        editorLogin.putString("user_f_Name", "");
        editorLogin.putString("user_l_Name", "");
        editorLogin.putString("user_id", "");
        editorLogin.putString("user_email", "");
        editorLogin.putString("user_mobile", "");
        editorLogin.putString("actype", "");
        editorLogin.putString("bearer_token", "");
        editorLogin.putString("user_country", "");
        editorLogin.putString("user_state", "");
        editorLogin.putString("user_city", "");
        editorLogin.putString("user_pincode", "");
        editorLogin.putString("user_gender", "");
        editorLogin.putString("user_dob", "");
        editorLogin.putBoolean("isConnected", false);
        editorLogin.putBoolean("payment_done", false);
        editorLogin.commit();

        // App-wide flags kept in SharedPrefManager are set back to their signed-out values.
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("user_email_address", "");
        SsoRetrofitClient.resetClient();

        try {
            homeActivity.settingsTab.setText(getString(R.string.footer_login));
        } catch (Exception e) {
        }

        // jsonElement must be an object with a display_msg string. If that key is absent, get
        // returns null and the exception reaches the caller's catch, so the cookie, navigation and
        // analytics steps below are skipped. A non-empty message is rendered as HTML, and an empty
        // one shows the logged_out text.
        if (jsonElement != null) {
            if (!jsonElement.getAsJsonObject().get("display_msg").getAsString().equalsIgnoreCase("")) {
                String message = jsonElement.getAsJsonObject().get("display_msg").getAsString();
                Toast.makeText(requireContext(), Html.fromHtml(message), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }

        try {
            // Clears web session state. Session and all cookies are removed, flush persists the
            // removal, and WebStorage drops its stored data.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {

        }


        try {
            if (requireActivity() instanceof Home) {
                ((Home) requireActivity()).loadFragment(new SettingsFragment(), null);
            }
        } catch (Exception e) {

        }

        try {
            // Records the logout event and marks the analytics tracker's user as anonymous. Any
            // failure is ignored.
            BaseActivity.sendEventGAFirebaseAttribute("Logout", "User_Action", "Change Password");
            Tracker.setUserAnonymous();
        } catch (Exception e) {

        }
    }

}
