/*
 * Shows and edits the signed-in user's profile. onCreateView loads localised labels from
 * SharedPrefManager, binds views and listeners in setupUi, and each onResume refills the inputs
 * from the "login_credential" preferences through populateFields. Saving checks first name, last
 * name and date of birth in that order, then posts the update. A successful reply writes the
 * returned values back to the same preferences and redraws the form. Logout asks for confirmation
 * and calls the logout endpoint, then signs out of Facebook or Google by the stored account type,
 * after which clearSession wipes session data, web storage and tracking identity.
 */
package app.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import com.chartbeat.androidsdk.Tracker;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoMedium;

import com.belretra.android.utility.Constants;
import app.ads.NetworkUtils;
import app.epaper.BaseFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.analytics.Analytics;
import network.ApiClient;
import com.moengage.core.MoECoreHelper;
import tracking.AnalyticsTracker;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.Auth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in public fields assigned in onCreateView. context, activity, home, loginPrefs
 * and prefsEditor must be set before setupUi, populateFields or any network call runs, because
 * those methods use them without null checks.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Captured once in onCreateView and reused by dialogs, toasts and the network callbacks that
     * run after a reply arrives.
     */
    public Context context = null;
    public Activity activity = null;
    public Home home;
    public View rootView;
    public EditText firstNameField, lastNameField, dobField, mobileField, emailField, addressField, changePasswordField;
    public TextView submitView, logoutView, deleteUserView,editEmailView, editAddressView, editPasswordView, editMobileView;
    /**
     * Localised labels and messages filled by loadStrings. An empty string means no localised
     * value, so setupUi keeps the layout's own text, and some handlers substitute an English
     * default the first time they need one.
     */
    public String profileAddress="", changePasswordText="", deleteUserText="", dobHint="", editText="", emailText="", firstNameError="";
    public String lastNameError="", firstNameText="", lastNameText="", logoutText="", logoutConfirmText="", mobileText="", profileTitle="", saveText="";
    public String yesText="";
    public RelativeLayout headerLayout;
    public SsoApiInterface ssoApi;
    public ProgressBar progressBar;
    public LinearLayout changePasswordLayout;
    /**
     * The "login_credential" preferences hold the session and profile values. The single editor
     * made from them in onCreateView is shared by updateProfile and clearSession, and each ends
     * its writes with apply.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    public Spinner genderSpinner;
    /**
     * English gender value sent with the profile update. It is seeded from the stored
     * "user_gender" at the end of setupUi and replaced whenever the spinner reports a selection.
     */
    public String gender;
    public String tryAgainText = "";
    /**
     * Read from the "from" and "cat" arguments. category becomes the screen name that navigateTo
     * tracks when it opens a child screen.
     */
    public String fromArg = "", category = "";
    /**
     * Scratch copy of today's date, filled by showDatePicker only to seed the dialog.
     */
    public int day, year, month;
    public Calendar calendar;


    /**
     * DatePicker months are zero-based, so the month is shifted by one and no zero padding is
     * added. For example, year 1990, month 0, day 5 gives "5/1/1990".
     */
    private void setDateText(DatePicker view, int year, int month, int day) {
        dobField.setText(day + "/" + (month + 1) + "/" + year);
    }
    private void onBackClick(View view) {
        try {
            // Marks fromChildScreen, a flag inherited from BaseFragment, before popping the back
            // stack. Any exception from the pop is ignored.
            fromChildScreen=true;
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ignored) {}
    }

    private void onDobFieldClick(View view) {
        showDatePicker();
    }


    /**
     * Opens the deletion screen with the same "from" value the address editor receives.
     */
    private void onDeleteUserClick(View view) {
        navigateTo(new DeleteAccountFragment(), "from", "Edit Address");
    }


    /**
     * Validation covers only the three editable inputs and stops at the first blank one. For
     * example, a filled first name with an empty last name shows lastNameError and never reaches
     * the date check. Text made only of whitespace counts as blank because of trim. A missing
     * localised message is replaced by an English default, which stays in the field for later
     * clicks.
     */
    private void onSaveClick(View view) {
        if (firstNameField.getText().toString().trim().equalsIgnoreCase("")) {
            if (firstNameError.equalsIgnoreCase(""))
                firstNameError = "Enter your first name";
            NetworkUtils.showMessage(context, firstNameError);
        } else if (lastNameField.getText().toString().trim().equalsIgnoreCase("")) {
            if (lastNameError.equalsIgnoreCase(""))
                lastNameError = "Enter your last name";
            NetworkUtils.showMessage(context, lastNameError);
        } else if (dobField.getText().toString().trim().equalsIgnoreCase("")) {
            if (dobHint.equalsIgnoreCase(""))
                dobHint = "Enter your date of birth";
            NetworkUtils.showMessage(context, dobHint);
        } else {
            // The update is sent only when a network is reported. Otherwise the localised
            // no-internet text is shown, or the string resource when that text is empty.
            if (NetworkUtils.isNetworkAvailable(context)) {
                updateProfile();
            } else {
                String miscellaneousNoInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
                if (TextUtils.isEmpty(miscellaneousNoInternet)) {
                    miscellaneousNoInternet = getString(R.string.no_internet_connection);
                }
                Toast.makeText(context, miscellaneousNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void onAddressClick(View view) {
        navigateTo(new EditAddressFragment(), "from", "Edit Address");
    }


    private void onPasswordClick(View view) {
        navigateTo(new ChangePasswordFragment(), "from", "Change Password");
    }


    /**
     * Mobile and email editing open the same fragment type. The two handlers differ only in the
     * "from" argument they pass.
     */
    private void onEditMobileClick(View view) {
        navigateTo(new EditEmailFragment(), "from", "FROM_MOBILE");
    }


    private void onEditEmailClick(View view) {
        navigateTo(new EditEmailFragment(), "from", "FROM_EMAIL");
    }


    /**
     * Confirming starts only the server call. Local sign-out happens later, on requestLogout's
     * success path.
     */
    private void onLogoutConfirm(DialogInterface dialog, int which) {
        requestLogout();
    }


    /**
     * Static so it can serve any dialog's negative button. It only dismisses.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * setupUi has already given the title, message and positive label defaults, so none is blank
     * by the time this runs. The negative label is a fixed "No".
     */
    private void onLogoutClick(View view) {
        new AlertDialog.Builder(context).setTitle(logoutText).setMessage(logoutConfirmText).setPositiveButton(yesText, (dialog, which) -> onLogoutConfirm(dialog, which)).setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which)).show();
    }


    /**
     * Callback for the Graph request that deletes the app's permissions. The response is not
     * inspected; when it arrives the Facebook login manager is logged out again, after the logout
     * performLogout already did synchronously.
     */
    public static void onPermissionsRevoked(GraphResponse response) {
        LoginManager.getInstance().logOut();
    }

    /**
     * Binds views from the inflated layout, applies each localised label that loadStrings found,
     * and wires every click listener. It must run after loadStrings and after loginPrefs is set,
     * because it reads both.
     */
    public void setupUi(View view) {
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(this::onBackClick);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        TextviewRobotoMedium tv_first_name = view.findViewById(R.id.tv_first_name);
        TextviewRobotoMedium tv_last_name = view.findViewById(R.id.tv_last_name);
        TextviewRobotoMedium tv_mobile = view.findViewById(R.id.tv_mobile);
        TextviewRobotoMedium tv_email = view.findViewById(R.id.tv_email);
        TextviewRobotoMedium tv_address = view.findViewById(R.id.tv_address);
        TextviewRobotoMedium tv_change_password = view.findViewById(R.id.tv_change_password);



        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        changePasswordLayout = view.findViewById(R.id.changePasswordLayout);
        submitView = view.findViewById(R.id.tvSubmit);
        editMobileView = view.findViewById(R.id.tvEditMobile);
        editEmailView = view.findViewById(R.id.tvEditEmail);
        editAddressView = view.findViewById(R.id.tvEditAddress);
        editPasswordView = view.findViewById(R.id.tvEditPassword);
        firstNameField = view.findViewById(R.id.etFirstname);
        lastNameField = view.findViewById(R.id.etLastname);
        dobField = view.findViewById(R.id.etDOB);
        dobField.setOnClickListener(this::onDobFieldClick);
        mobileField = view.findViewById(R.id.etMobile);
        emailField = view.findViewById(R.id.etEmail);
        addressField = view.findViewById(R.id.etAddress);
        changePasswordField = view.findViewById(R.id.etChangepassword);
        logoutView = view.findViewById(R.id.tvLogout);
        deleteUserView = view.findViewById(R.id.tvDeleteUser);


        // Each label is replaced only when its localised text is non-empty. Otherwise the layout's
        // text stays.
        if (!profileTitle.equalsIgnoreCase("")){
            tvHeader.setText(profileTitle);
        }

        if (!firstNameText.equalsIgnoreCase("")) {
            tv_first_name.setText(firstNameText);
        }

        if (!lastNameText.equalsIgnoreCase("")) {
            tv_last_name.setText(lastNameText);
        }

        if (!mobileText.equalsIgnoreCase("")) {
            tv_mobile.setText(mobileText);
        }

        if (!emailText.equalsIgnoreCase("")) {
            tv_email.setText(emailText);
        }

        if (!profileAddress.equalsIgnoreCase("")) {
            tv_address.setText(profileAddress);
        }

        if (!changePasswordText.equalsIgnoreCase("")) {
            tv_change_password.setText(changePasswordText);
        }

        // One edit label serves all four edit links.
        if (!editText.equalsIgnoreCase("")) {
            editMobileView.setText(editText);
            editEmailView.setText(editText);
            editAddressView.setText(editText);
            editPasswordView.setText(editText);
        }

        if (!saveText.equalsIgnoreCase("")) {
            submitView.setText(saveText);
        }

        if (!logoutText.equalsIgnoreCase("")) {
            logoutView.setText(logoutText);
        }

        if (!deleteUserText.equalsIgnoreCase("")) {
            deleteUserView.setText(deleteUserText);
        }

        submitView.setOnClickListener(this::onSaveClick);
        editAddressView.setOnClickListener(this::onAddressClick);
        editPasswordView.setOnClickListener(this::onPasswordClick);
        editMobileView.setOnClickListener(this::onEditMobileClick);
        editEmailView.setOnClickListener(this::onEditEmailClick);

        // These defaults are filled after the labels were applied. So the logout row keeps the
        // layout's text when no localised value exists, while the confirmation dialog still gets
        // non-empty text.
        if (logoutConfirmText.equalsIgnoreCase("")) {
            logoutConfirmText = "Are you sure you want to logout?";
        }
        if (logoutText.isEmpty()) {
            logoutText = getString(R.string.logout);
        }
        if (yesText.isEmpty()) {
            yesText = "Yes";
        }
        logoutView.setOnClickListener(this::onLogoutClick);
        deleteUserView.setOnClickListener(this::onDeleteUserClick);

        // Position 0 is always the male entry and 1 the female one. The preferences may supply
        // localised labels, and a stored empty label falls back to English.
        genderSpinner = (Spinner) view.findViewById(R.id.spinnerGender);
        final List<String> genders = new ArrayList<String>();
        String male = SharedPrefManager.read("profileGenderMale", "Male");
        String female=SharedPrefManager.read("profileGenderFemale", "Female");

        if (!male.equalsIgnoreCase("")) {
            genders.add(male);
        } else {
            genders.add( "Male");
        }

        if (!female.equalsIgnoreCase("")) {
            genders.add(female);
        } else {
            genders.add( "Female");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_text, genders);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        genderSpinner.setAdapter(dataAdapter);
        // A stored gender of "male", in any case, selects position 0. Any other non-empty value
        // selects 1. An empty value leaves the spinner on its first entry.
        if (!loginPrefs.getString("user_gender", "").equalsIgnoreCase(""))
            if (loginPrefs.getString("user_gender", "").equalsIgnoreCase("male")) {
                genderSpinner.setSelection(0);
            } else {
                genderSpinner.setSelection(1);
            }
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The English value for the selected index is stored, not the possibly localised
                // spinner label, so the stored-value comparison above keeps working.
                gender = position == 0 ? "Male" : "Female";
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Starts from the stored value, which is empty for a user without one until the spinner
        // reports a selection.
        gender = loginPrefs.getString("user_gender", "");
    }


    /**
     * Runs only after the server accepted the logout, and does nothing when the stored isConnected
     * flag is false. Facebook sessions try to revoke the app's permissions asynchronously with the
     * current token, then log out the login manager. Google sessions sign out a client built with
     * the default sign-in options. Any other account type goes straight to clearSession, which
     * every connected case reaches.
     */
    public final void performLogout(JsonElement logoutResponse) {
        if (!this.loginPrefs.getBoolean("isConnected", false)) return;

        String actype = this.loginPrefs.getString("actype", "");
        if (actype.equalsIgnoreCase("Logged in via Facebook")) {

            if (AccessToken.getCurrentAccessToken() != null) {
                // Revoking is best effort. An exception while building or sending the request is
                // ignored, so local logout still goes ahead.
                try {
                    new GraphRequest(AccessToken.getCurrentAccessToken(),
                            "/me/permissions/",
                            null,
                            HttpMethod.DELETE,
                            ProfileFragment::onPermissionsRevoked).executeAsync();
                } catch (Exception ignored) {
                }
            }
            LoginManager.getInstance().logOut();
        } else {

            if (actype.equalsIgnoreCase("Logged in via Google")) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignIn.getClient(context, gso).signOut();
            }
        }
        clearSession(logoutResponse);
    }

    /**
     * Sends the first name, last name, gender and the date text as shown, with a fixed JSON source
     * body and the auth header, through the interface built in onCreateView. The progress bar is
     * hidden on every outcome before anything else is handled.
     */
    public final void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        String feedRequestBodyString = "{" +
                "\"source\":\"com.example.newsapp\"," +
                "\"source_key\":\"a\"," +
                "\"source_type\":\"aos\"" +
                "}";
        Call<JsonElement> call = ssoApi.updateProfile(feedRequestBodyString, NetworkUtils.getAuthHeader(context), firstNameField.getText().toString(), lastNameField.getText().toString(), gender, dobField.getText().toString());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement profileResponse = response.body();
                    if (response.isSuccessful()) {
                        // A successful reply with no body ends without any message.
                        if (profileResponse == null)return;
                        // The reply must hold data.user with all four profile keys. A missing
                        // level or key throws, and the outer catch shows the retry text instead of
                        // the server's message.
                        JsonObject data = profileResponse.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();
                        prefsEditor.putString("user_f_Name", data.get("user_first_name").getAsString());
                        prefsEditor.putString("user_l_Name", data.get("user_last_name").getAsString());
                        prefsEditor.putString("user_gender", data.get("user_gender").getAsString());
                        prefsEditor.putString("user_dob", data.get("user_dob").getAsString());
                        // Applied before populateFields, so the form is redrawn from the server's
                        // copy rather than from the typed text.
                        prefsEditor.apply();
                        populateFields();
                        // The success toast reads display_msg from the top level of the reply, not
                        // from data.
                        Toast.makeText(context, profileResponse.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For an unsuccessful reply, the error body is parsed as JSON and passed to
                    // showErrorResponse. An absent or unparsable body falls back to the retry
                    // text.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            NetworkUtils.showErrorResponse(context, jsonObject);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                        return;

                    }
                } catch (Exception e) {
                    Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds a fresh client from the stored bearer token instead of reusing ssoApi, and sends the
     * logout with the auth header, the fixed source body and fixed header values. Only a
     * successful reply with a body reaches performLogout. Failures and error replies show a
     * message and leave the stored session as it was.
     */
    public final void requestLogout() {
        progressBar.setVisibility(View.VISIBLE);
        String feedRequestBodyString = "{"
                + "\"source\":\"com.example.newsapp\","
                + "\"source_key\":\"a\","
                + "\"source_type\":\"aos\""
                + "}";
        Call<JsonElement> call = ApiClient.getClient(context, loginPrefs.getString("bearer_token", "")).create(SsoApiInterface.class).logoutUser(NetworkUtils.getAuthHeader(context), feedRequestBodyString, "2", "newsportal.example", "newsportal.example", Constants.userAgentValue);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement apiResponse = response.body();
                    if (response.isSuccessful()) {
                        // An empty successful body leaves the user logged in locally, with no
                        // message.
                        if (apiResponse == null) {
                            return;
                        }
                        performLogout(apiResponse);
                        return;
                    }
                    if (response.errorBody() == null) {
                        Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // The error body is read as a JSON object for showErrorResponse. A body
                        // that is not a JSON object lands in the catch and shows the retry text.
                        JSONObject responseObj = new JSONObject(response.errorBody().string());
                        NetworkUtils.showErrorResponse(context, responseObj);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(context, tryAgainText, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts one string argument under the given key and hands the fragment to Home.loadFragment,
     * then tracks a screen named by this fragment's own category argument. Nothing happens when
     * the host activity captured in onCreateView is not a Home. Exceptions from loading or
     * tracking are only logged.
     */
    public final void navigateTo(Fragment componentFragmnet, String from, String value){
        try {
            if (activity instanceof Home) {
                Bundle bundle = new Bundle();
                bundle.putString(from, value);
                componentFragmnet.setArguments(bundle);
                ((Home) activity).loadFragment(componentFragmnet, null);
                try {
                    AnalyticsTracker.trackScreen(activity,category, null, null,null);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }            }
        } catch (Exception ignored) {
            Log.e("Exception", ignored.getMessage());
        }
    }


    /**
     * This clears the local session: stored login fields, shared flags and the API client. It then
     * shows a message, wipes WebView cookies and storage, pops the back stack, empties the item
     * repository and resets tracking. The MoEngage logout runs last, with the context kept from
     * attach, since the fragment has been popped by then.
     */
    public final void clearSession(JsonElement logoutResponse) {


        // Session keys are overwritten with empty strings or false rather than removed, so readers
        // that default to "" or false see the same result as a fresh install.
        this.prefsEditor.putString("user_f_Name", "");
        this.prefsEditor.putString("user_l_Name", "");
        this.prefsEditor.putString("user_id", "");
        this.prefsEditor.putString("user_email", "");
        this.prefsEditor.putString("user_mobile", "");
        this.prefsEditor.putString("actype", "");
        this.prefsEditor.putString("bearer_token", "");
        this.prefsEditor.putString("user_country", "");
        this.prefsEditor.putString("user_state", "");
        this.prefsEditor.putString("user_city", "");
        this.prefsEditor.putString("user_pincode", "");
        this.prefsEditor.putString("user_gender", "");
        this.prefsEditor.putString("user_dob", "");
        this.prefsEditor.putBoolean("isConnected", false);
        this.prefsEditor.putBoolean("payment_done", false);
        this.prefsEditor.apply();
        // Flags kept through SharedPrefManager are reset separately from the login file, including
        // the sign-in, subscription and bookmark migration markers.
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("user_email_address", "");
        SharedPrefManager.write("is_logged_in_status", false);
        SharedPrefManager.write("BookmarksMigratedSuccessfullyKey", false);
        // The shared API client is reset only after the bearer token has been blanked and applied.
        ApiClient.reset();
        // The footer label belongs to Home. The cast and lookup are wrapped, so a missing host or
        // footer does not stop the rest of the logout.
        try {
            ((Home) activity).footerLoginText.setText(getString(R.string.footer_login));
        } catch (Exception ignored) {
        }
        // A server display_msg that is present and non-empty is shown as HTML. A null response or
        // an empty message shows the logged_out string resource instead.
        if (logoutResponse != null && !logoutResponse.getAsJsonObject().get("display_msg").getAsString().equalsIgnoreCase("")) {
            Toast.makeText(context, Html.fromHtml(logoutResponse.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }


        // Clear web cookies and storage
        try {

            // removeAllCookies is given a null callback, so completion is not reported. flush then
            // persists the cleared cookie store.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            WebStorage.getInstance().deleteAllData();


        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }

        // popBackStackImmediate pops synchronously, so the profile screen is already gone when the
        // remaining steps run. fromChildScreen is set first, as in onBackClick.
        try {
            fromChildScreen = true;
            requireActivity().getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception ignored) {
        }


        // Items are removed one at a time through Home's repository, and Home is notified after
        // each removal.
        for (Item item : home.itemRepository.getItems()) {
            home.itemRepository.removeItem(item);
            home.onItemsChanged();
        }

        // Both tracking calls share one guard, so an exception from the logout event also skips
        // making the Chartbeat user anonymous.
        try {
            AnalyticsTracker.trackEvent("Logout", "User_Action", "Clicked");
            com.chartbeat.androidsdk.Tracker.setUserAnonymous();
        }catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        MoECoreHelper.INSTANCE.logoutUser(context);
    }

    /**
     * Refills the form from the login preferences on every resume and after a successful profile
     * update. The change-password row is hidden for Google and Facebook accounts and shown for any
     * other account type, including an empty one.
     */
    public void populateFields() {
        if (this.loginPrefs.getString("actype", "").equalsIgnoreCase("Logged in via Google") || this.loginPrefs.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
            this.changePasswordLayout.setVisibility(View.GONE);
        } else {
            this.changePasswordLayout.setVisibility(View.VISIBLE);
        }
        // Email and mobile are written only when stored, so an empty stored value leaves whatever
        // the field already held. Names and birth date are always overwritten, even with empty
        // text.
        if (!this.loginPrefs.getString("user_email", "").equalsIgnoreCase("")) {
            this.emailField.setText(this.loginPrefs.getString("user_email", ""));
        }
        if (!this.loginPrefs.getString("user_mobile", "").equalsIgnoreCase("")) {
            this.mobileField.setText(this.loginPrefs.getString("user_mobile", ""));
        }
        this.firstNameField.setText(this.loginPrefs.getString("user_f_Name", ""));
        this.lastNameField.setText(this.loginPrefs.getString("user_l_Name", ""));
        this.dobField.setText(this.loginPrefs.getString("user_dob", ""));

        String str = "";
        // The password is never read. A fixed placeholder is shown instead.
        this.changePasswordField.setText(".....");
        // Non-empty parts are joined with ", ", and the pincode comes last with no separator. For
        // example, city "A", state "B" and pincode "123" with no street or country give "A, B,
        // 123". Without a pincode the text ends in ", ".
        if (!this.loginPrefs.getString("user_street", "").equalsIgnoreCase("")) {
            str = str + this.loginPrefs.getString("user_street", "") + ", ";
        }
        if (!this.loginPrefs.getString("user_city", "").equalsIgnoreCase("")) {
            str = str + this.loginPrefs.getString("user_city", "") + ", ";
        }
        if (!this.loginPrefs.getString("user_state", "").equalsIgnoreCase("")) {
            str = str + this.loginPrefs.getString("user_state", "") + ", ";
        }
        if (!this.loginPrefs.getString("user_country", "").equalsIgnoreCase("")) {
            str = str + this.loginPrefs.getString("user_country", "") + ", ";
        }
        if (!this.loginPrefs.getString("user_pincode", "").equalsIgnoreCase("")) {
            str = str + this.loginPrefs.getString("user_pincode", "");
        }
        this.addressField.setText(str);
        // Each refilled input gets its cursor at the end of its text, so typing continues after
        // the stored value.
        EditText firstNameInput = this.firstNameField;
        firstNameInput.setSelection(firstNameInput.getText().length());
        EditText lastNameInput = this.lastNameField;
        lastNameInput.setSelection(lastNameInput.getText().length());
        EditText dobInput = this.dobField;
        dobInput.setSelection(dobInput.getText().length());
    }

    /**
     * Opens a picker seeded with today's date. Its maximum is set to the current time, so a future
     * date cannot be chosen. The chosen value goes to dobField through setDateText; the day, month
     * and year fields keep today's values.
     */
    public void showDatePicker() {
        // Use the current date as the default date in the date picker
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, (view, year, month, day) -> setDateText(view, year, month, day), year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Reads every localised label with "" as the default. Only the retry text gets a resource
     * fallback here. Others are defaulted later where they are used, or keep the layout's text.
     */
    public void loadStrings() {
        profileAddress = SharedPrefManager.read("profileAddress", "");
        changePasswordText = SharedPrefManager.read("profileChangePwd", "");
        deleteUserText = SharedPrefManager.read("profileDeleteUser", "");
        dobHint = SharedPrefManager.read("profileDob", "");
        editText = SharedPrefManager.read("profileEdit", "");
        emailText = SharedPrefManager.read("profileEmail", "");
        firstNameError = SharedPrefManager.read("profileErrFirstName", "");
        lastNameError = SharedPrefManager.read("profileErrLastName", "");
        firstNameText = SharedPrefManager.read("profileFirstName", "");
        lastNameText = SharedPrefManager.read("profileLastName", "");
        logoutText = SharedPrefManager.read("profileLogout", "");
        logoutConfirmText=SharedPrefManager.read("profileLogoutCheck", "");
        mobileText = SharedPrefManager.read("profileMobile", "");
        profileTitle = SharedPrefManager.read("profileProfile", "");
        saveText=SharedPrefManager.read("profileSave", "");
        yesText = SharedPrefManager.read("profileYes", "");
        tryAgainText = SharedPrefManager.read("miscellaneousTryAgain", "");
        if (TextUtils.isEmpty(tryAgainText)) {
            tryAgainText = getString(R.string.try_again);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. Context and home are captured first, then preferences and ssoApi are
        // built, loadStrings fills the labels, and only then does setupUi bind views that depend
        // on all of them.
        context = getContext();
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_my_profile, null, false);
        home = (Home) getActivity();
        headerLayout=rootView.findViewById(R.id.header);
        // Get Night Mode from Pref
        boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);
        // The stored night mode is applied both app-wide and to the Home delegate, and
        // applyDayNight then applies it to the host straight away.
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            home.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            home.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        home.getDelegate().applyDayNight();
        // Arguments are optional. Without them, fromArg and category keep their empty defaults.
        if (getArguments() != null) {
            fromArg = getArguments().getString("from");
            category = getArguments().getString("cat");
        }
        loginPrefs = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        prefsEditor = loginPrefs.edit();
        // ssoApi is built with the token stored when the view is created, and is used only by
        // updateProfile.
        ssoApi = ApiClient.getClient(context, loginPrefs.getString("bearer_token", "")).create(SsoApiInterface.class);

        loadStrings();
        setupUi(rootView);
        try {

            String UserType;
            // The user type sent to analytics depends only on whether a bearer token is stored.
            // Analytics failures are swallowed, so the screen is still returned.
            if (!(!loginPrefs.getString("bearer_token", "").isEmpty())) {
                UserType = "Not logged in";
            } else {
                UserType = "Logged in";
            }
            java.util.List<EventModel> prop = new ArrayList();
            prop.add(new EventModel("User_type", UserType));
            Analytics.INSTANCE.logEvent(context, "My_profile", prop);
            AnalyticsTracker.trackScreen(context, "Edit_Profile", null, null,null);
        }catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bottom navigation is hidden while the profile is shown, and the form is refilled from
        // preferences every time the fragment resumes.
        if (home != null) {
            home.setNavigationVisible(false);
        }
        populateFields();
    }

    /**
     * Built and connected on each start, with sign-in options that request the email.
     */
    public GoogleApiClient googleApiClient;

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any failure while building or connecting the client is ignored.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            googleApiClient = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            googleApiClient.connect();
        } catch (Exception e) {
        }
    }


}
