/*
 * Shows and edits the signed-in user's profile, read from and written back to the private
 * "login_credential" preferences. onCreateView wires the views through getIds, and onResume
 * refills them through setData, so the form reflects what is stored each time the screen returns.
 * Submitting checks the name and birth date fields and sends them through updateProfile; a
 * successful reply is stored and setData runs again. Logout goes to the server first through
 * logoutApi, then logout signs out of Facebook or Google according to the stored account type, and
 * resetUserStatus clears the stored session and cookies and leaves the screen. Other edits open
 * separate fragments through moveFragment.
 */
package com.belretra.android.UserFragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.BaseFragment;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends BaseFragment {
    private Context mContext = null;
    private Activity mActivity = null;
    private View rootView;
    private LinearLayout changePasswordLayout;
    private TextView tvEditMobile, tvDeleteUser, tvEditEmail, tvEditAddress, tvEditPassword,tvLogout;
    private EditText etFirstname, etLastname, etDOB, etMobile, etEmail, etAddress, etPassword;
    private TextView tvSubmit;
    private RelativeLayout header;
    private Home homeActivity;
    private Calendar mcalendar;
    private int day, month, year;
    private ProgressBar progressBar;
    private SsoApiInterface apiService;
    /**
     * The session lives here: bearer token, account type, the isConnected flag and the profile
     * fields. Profile and session reads and writes in this class go through this store and
     * editorLogin, apart from the SharedPrefManager flags set on logout.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Both come from the fragment arguments when present. cat is reused as the screen name sent to
     * analytics whenever moveFragment opens another fragment.
     */
    String from = "", cat = "";
    Spinner spinnerGender;
    /**
     * Starts as the stored "user_gender" value and then follows the spinner's selection. It is the
     * gender that updateProfile sends.
     */
    String selectedGender;
    GoogleApiClient mGoogleApiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        // Inflated with no parent and without attaching, so the fragment manager adds the view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_my_profile, null, false);
        // The cast requires the hosting activity to be Home. onResume uses this reference to hide
        // the header, and resetUserStatus uses it to change the footer label.
        homeActivity = (Home) mActivity;
        header = rootView.findViewById(R.id.header);
        if (getArguments() != null) {
            from = getArguments().getString("from");
            cat = getArguments().getString("cat");
        }
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // Built once with the token stored when the view is created, or an empty string if there
        // is none. updateProfile uses this client, while logoutApi builds its own from the token
        // read at call time.
        apiService = SsoRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(SsoApiInterface.class);
        getIds(rootView);
        // Analytics failures are swallowed so they cannot stop the view from being returned.
        try {
            BaseActivity.sendScreensGAFirebase(mContext, "Edit_Profile", null, null, null);
        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(homeActivity!=null) {
            homeActivity.showHomeHeader(false);
        }
        // Reloading on every resume shows values stored while this fragment was in the background,
        // for example after returning from another screen.
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A new Google client that requests the email scope is built and connected on every
            // start. Any exception is ignored.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            mGoogleApiClient.connect();
        } catch (Exception e) {
        }
    }

    void getIds(View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> {
            try {
                // The inherited flag is set before popping the back stack, the same order
                // resetUserStatus uses.
                RESUME_FROM_ACTIVITY_AND_BACK=true;
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
            }
        });
        progressBar = rootView.findViewById(R.id.progress_bar);
        // Hidden until a request starts. Each request shows it, and both callbacks hide it again.
        progressBar.setVisibility(View.GONE);
        changePasswordLayout = rootView.findViewById(R.id.changePasswordLayout);
        tvSubmit = rootView.findViewById(R.id.tvSubmit);
        tvEditMobile = rootView.findViewById(R.id.tvEditMobile);
        tvEditEmail = rootView.findViewById(R.id.tvEditEmail);
        tvEditAddress = rootView.findViewById(R.id.tvEditAddress);
        tvEditPassword = rootView.findViewById(R.id.tvEditPassword);
        etFirstname = rootView.findViewById(R.id.etFirstname);
        etLastname = rootView.findViewById(R.id.etLastname);
        etDOB = rootView.findViewById(R.id.etDOB);
        etDOB.setOnClickListener(view -> DateDialog());
        etMobile = rootView.findViewById(R.id.etMobile);
        etEmail = rootView.findViewById(R.id.etEmail);
        etAddress = rootView.findViewById(R.id.etAddress);
        etPassword = rootView.findViewById(R.id.etChangepassword);
        // The checks run in order: first name, then last name, then date of birth. The first empty
        // field, after trimming, shows its message and nothing is sent. The request also waits for
        // a network check.
        tvSubmit.setOnClickListener(view -> {
            if (etFirstname.getText().toString().trim().equalsIgnoreCase("")) {
                AppUtil.showErrorMessage(mContext, "Enter your first name");
            } else if (etLastname.getText().toString().trim().equalsIgnoreCase("")) {
                AppUtil.showErrorMessage(mContext, "Enter your last name");
            } else if (etDOB.getText().toString().trim().equalsIgnoreCase("")) {
                AppUtil.showErrorMessage(mContext, "Enter your date of birth");
            } else {
                if (AppUtil.isNetworkAvailable(mContext)) {
                    updateProfile();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvEditAddress.setOnClickListener(view -> {
            moveFragment(new EditAddressFragment(), "from", "Edit Address");
        });
        tvEditPassword.setOnClickListener(view -> {
            moveFragment(new ChangePasswordFragment(), "from", "Change Password");
        });
        tvEditMobile.setOnClickListener(view -> {
            moveFragment(new EditEmailFragment(), "from", "FROM_MOBILE");
        });
        tvEditEmail.setOnClickListener(view -> {
            moveFragment(new EditEmailFragment(), "from", "FROM_EMAIL");
        });
        tvLogout = rootView.findViewById(R.id.tvLogout);
        // Only the Yes button starts the server logout. No just closes the dialog.
        tvLogout.setOnClickListener(view -> {
            new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.logout))
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        logoutApi();
                    })
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                    .show();
        });
        tvDeleteUser = rootView.findViewById(R.id.tvDeleteUser);
        tvDeleteUser.setOnClickListener(view -> {
            // The delete screen gets the same "from" value as the address editor.
            moveFragment(new com.belretra.android.UserFragment.DeleteAccount(), "from", "Edit Address");
        });
        spinnerGender = rootView.findViewById(R.id.spinnerGender);
        List<String> gender = new ArrayList<>();
        gender.add("Male");
        gender.add("Female");
        // Male is index 0 and Female is index 1. The setSelection calls below rely on this order.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_text, gender);
        countryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerGender.setAdapter(countryAdapter);
        // An empty stored value leaves the spinner on its default first item. Any other value that
        // is not "male" (the check ignores case) selects Female.
        if (!spLogin.getString("user_gender", "").equalsIgnoreCase("")) {
           if(spLogin.getString("user_gender", "").equalsIgnoreCase("male")){
                spinnerGender.setSelection(0);
            }else{
                spinnerGender.setSelection(1);
           }
        }
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGender = gender.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Seeds the value so a request sent before any selection event still carries the stored
        // gender.
        selectedGender=spLogin.getString("user_gender", "");
    }

    /**
     * Opens on today's date. Picking 5 March 1990 gives monthEnd 2, because months are zero-based,
     * so the field shows "5/3/1990" with no zero padding.
     */
    public void DateDialog() {
        mcalendar = Calendar.getInstance();
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme, (datePicker, yearEnd, monthEnd, dayEnd) -> {
            String startDate = dayEnd + "/" + (monthEnd + 1) + "/" + yearEnd;
            etDOB.setText(startDate);
        }, year, month, day);
        // Capping the picker at the current time blocks birth dates in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    void setData() {
        // Accounts from Google or Facebook hide the change-password row. Any other account type,
        // including an empty one, shows it.
        if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") || spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);
        }
        // An empty stored email or mobile leaves whatever text the field already has.
        if (!spLogin.getString("user_email", "").equalsIgnoreCase(""))
            etEmail.setText(spLogin.getString("user_email", ""));
        if (!spLogin.getString("user_mobile", "").equalsIgnoreCase(""))
            etMobile.setText(spLogin.getString("user_mobile", ""));
        etFirstname.setText(spLogin.getString("user_f_Name", ""));
        etLastname.setText(spLogin.getString("user_l_Name", ""));
        etDOB.setText(spLogin.getString("user_dob", ""));
        // Shows a fixed mask of dots, not the stored password.
        etPassword.setText(".....");
        // Each non-empty part is appended with ", " after it, except the pincode. A street "A" and
        // city "B" with nothing else give "A, B, ". A street "A" and pincode "P" give "A, P".
        String streetCityStatePincode = "";
        if (!spLogin.getString("user_street", "").equalsIgnoreCase(""))
            streetCityStatePincode = streetCityStatePincode + spLogin.getString("user_street", "") + ", ";
        if (!spLogin.getString("user_city", "").equalsIgnoreCase(""))
            streetCityStatePincode = streetCityStatePincode + spLogin.getString("user_city", "") + ", ";
        if (!spLogin.getString("user_state", "").equalsIgnoreCase(""))
            streetCityStatePincode = streetCityStatePincode + spLogin.getString("user_state", "") + ", ";
        if (!spLogin.getString("user_country", "").equalsIgnoreCase(""))
            streetCityStatePincode = streetCityStatePincode + spLogin.getString("user_country", "") + ", ";
        if (!spLogin.getString("user_pincode", "").equalsIgnoreCase(""))
            streetCityStatePincode = streetCityStatePincode + spLogin.getString("user_pincode", "");
        etAddress.setText(streetCityStatePincode);
        // Moves each cursor to the end of its refilled text.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());
    }

    /**
     * Sends the edited profile and, on success, copies the server's view of the user back into
     * preferences.
     */
    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        // Passes a fixed JSON source descriptor, the device id, both names, selectedGender, and
        // the birth date exactly as typed in d/m/yyyy form.
        Call<JsonElement> call = apiService.updateProfile("{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", AppUtil.getDeviceId(mContext), etFirstname.getText().toString(), etLastname.getText().toString(), selectedGender, etDOB.getText().toString());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonElement = response.body();
                    if (response.isSuccessful()) {
                        if (jsonElement != null) {
                            // The reply must contain data.user with all four fields. A missing key
                            // throws, and the outer catch shows the generic retry message.
                            JsonObject userObj = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();
                            editorLogin.putString("user_f_Name", userObj.get("user_first_name").getAsString());
                            editorLogin.putString("user_l_Name", userObj.get("user_last_name").getAsString());
                            editorLogin.putString("user_gender", userObj.get("user_gender").getAsString());
                            editorLogin.putString("user_dob", userObj.get("user_dob").getAsString());
                            // commit writes synchronously, so the setData call right after reads
                            // the new values.
                            editorLogin.commit();
                            setData();
                            Toast.makeText(mContext, jsonElement.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // The error body is read once as JSON and handed to AppUtil. A
                                // body that is not JSON falls back to the retry message.
                                JSONObject jObjectError = new JSONObject(response.errorBody().string());
                                AppUtil.showErrorMessage(mContext, jObjectError);
                            } catch (Exception e) {
                                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                            }
                        } else {
                            AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
            }
        });
    }

    /**
     * Asks the server to end the session. Local sign-out happens only after a successful reply
     * with a body.
     */
    private void logoutApi() {
        progressBar.setVisibility(View.VISIBLE);
        // Builds a fresh client from the token stored right now, not the one captured in
        // onCreateView.
        Call<JsonElement> call = SsoRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(SsoApiInterface.class).logoutUser(AppUtil.getDeviceId(mContext), "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "2");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonElement = response.body();
                    if (response.isSuccessful()) {
                        if (jsonElement != null) {
                            // A failed or empty server reply leaves the local session untouched.
                            // Only the error path runs.
                            logout(jsonElement);
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jObjectError = new JSONObject(response.errorBody().string());
                                AppUtil.showErrorMessage(mContext, jObjectError);
                            } catch (Exception e) {
                                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                            }
                        } else {
                            AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
            }
        });
    }

    /**
     * Does nothing unless isConnected is stored as true. It picks the provider sign-out from the
     * stored account type, and every branch ends in resetUserStatus.
     */
    private void logout(JsonElement jsonElement) {
        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    try {
                        // Revokes the app's Facebook permissions with an asynchronous Graph DELETE
                        // and logs out again when it completes. The local reset below does not
                        // wait for this call.
                        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                LoginManager.getInstance().logOut();
                            }
                        }).executeAsync();
                    } catch (Exception e) {
                    }
                }
                // Logs out of Facebook immediately whether or not a token was present.
                LoginManager.getInstance().logOut();
                resetUserStatus(jsonElement);
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                // The Google sign-out is asynchronous, and its result is not awaited before the
                // local state is reset.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
                resetUserStatus(jsonElement);
            } else {
                resetUserStatus(jsonElement);
            }
        }
    }

    /**
     * Blanks the stored identity, token and address fields, then resets subscription flags and
     * cookies, restores the footer label and leaves this screen.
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
        // commit writes synchronously, so the blanked token is stored before the SSO client is
        // reset.
        editorLogin.commit();
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        // Resets the shared SSO client after the stored bearer token has been blanked.
        SsoRetrofitClient.resetClient();
        try {
            // Changes the footer back to the login label. Any failure, for example a detached
            // activity, is ignored.
            homeActivity.tvSettings.setText(getString(R.string.footer_login));
        } catch (Exception ex) {
        }
        // In the shown flow the element is never null, since logout is only reached with a
        // non-null body. The server's display_msg is shown when present.
        if (jsonElement != null)
            Toast.makeText(mContext, jsonElement.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(mContext, mContext.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();

        try {
            // Clears WebView cookies so web pages do not keep the old session. removeAllCookies
            // and flush run only on Lollipop and newer, and the older sync calls run on every
            // version.
            CookieSyncManager.createInstance(mContext);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            // Remove all cookies
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                CookieManager.getInstance().flush();
            }

            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {

        }
        // Sets the inherited flag and pops this fragment, returning to the previous screen.
        try {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
        try {
            // Logs the logout click to analytics. Failures are ignored.
            BaseActivity.sendEventGAFirebase("Logout","CLICKED","");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the given fragment through Home with a single string argument, then logs a screen view
     * named by cat. Nothing happens if the host is not Home, and exceptions are swallowed.
     */
    private void moveFragment(Fragment selectedFragment, String key, String value) {
        try {
            if (mActivity instanceof Home) {
                Bundle bundle = new Bundle();
                bundle.putString(key, value);
                selectedFragment.setArguments(bundle);
                ((Home) mActivity).loadFragment(selectedFragment, null);
                BaseActivity.sendScreensGAFirebase(mActivity, cat, null, null, null);
            }
        } catch (Exception e) {
        }
    }
}
