/*
 * Shows the signed-in user's profile from the "login_credential" SharedPreferences, lets the user
 * save name, gender and date of birth, and handles logout. onCreateView applies night mode, reads
 * the arguments and builds the SSO Retrofit service from the stored bearer token. It then loads
 * the override labels with getDynamicTxt before getIds wires the views, because getIds reads those
 * label fields. onResume calls setData each time the fragment is shown, so the fields reflect the
 * current preferences. Saving runs through validation, updateProfile and setData; logout runs
 * through a confirmation dialog, logoutApi, logout and resetUserStatus, which clears stored state
 * and pops the fragment.
 */
package com.belretra.android.users;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.chartbeat.androidsdk.Tracker;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.BaseFragment;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewGraphic;
import com.belretra.android.views.TextviewRobotoMedium;
import com.moengage.core.MoECoreHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must be Home: onCreateView casts getActivity() to Home without a check, and
 * logout and the header code call Home members directly.
 */
public class MyProfileFragment extends BaseFragment {
    /**
     * Both are captured in onCreateView and used later by click handlers and Retrofit callbacks,
     * which may run after the fragment has left the screen.
     */
    private Context mContext = null;
    private Activity  mActivity =null;
    View rootView;
    private Home homeActivity;
    /**
     * Holds the token, login type and profile keys. The single editor below is shared by
     * updateProfile and resetUserStatus, and each of them commits synchronously before reading the
     * values back.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    TextView tvSubmit, tvEditMobile, tvEditEmail, tvEditAddress, tvEditPassword;
    TextView tvLogout;
    TextView tvDeleteUser;
    Spinner  spinnerGender;
    private EditText etFirstname, etLastname, etDOB, etMobile, etEmail, etAddress, etPassword;
    private LinearLayout changePasswordLayout;

    /**
     * Sent as the gender in updateProfile. getIds seeds it with the stored preference value, and
     * it becomes "Male" or "Female" once the spinner reports a selection.
     */
    String selectedGender;
    /**
     * Set by DateDialog to the current date, which is the picker's starting position.
     */
    Calendar mcalendar;
    int day;
    int month;
    int year;

    private SsoApiInterface apiService;
    private ProgressBar progressBar;

    String from = "";

    RelativeLayout header;

    /**
     * Filled from the "cat" argument and used as the screen name that moveFragment reports after
     * it opens a child screen.
     */
    String cat = "";
    String addressTxt = "";
    String changePwdTxt = "";
    /**
     * Label overrides read from SharedPrefManager. An empty value means no override, so the
     * layout's own text stays; some of these are later given English fallbacks in getIds.
     */
    String deleteUserTxt = "";
    String dobTxt = "";
    String editTxt = "";
    String emailTxt = "";
    String errFirstNameTxt = "";
    String errLastNameTxt = "";
    String firstNameTxt = "";
    String lastNameTxt = "";
    String logoutTxt = "";
    String logoutCheckTxt = "";
    String mobileTxt = "";
    String profileTxt = "";
    String saveTxt = "";
    String yesTxt = "";

    /**
     * getDynamicTxt guarantees this is non-empty by falling back to R.string.try_again. Every
     * network error path shows it.
     */
    String tryAgainTxt = "";

    GoogleApiClient mGoogleApiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        // A null parent means the layout_ attributes on the layout's root are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_my_profile, null, false);
        homeActivity = (Home) mActivity;

        header = (RelativeLayout) rootView.findViewById(R.id.header);

        // Applies the stored night-mode choice both as the process default and as Home's local
        // mode. applyDayNight then makes it take effect at once rather than on the next
        // configuration change.
        boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        homeActivity.getDelegate().applyDayNight();

        // With no arguments, from and cat keep their "" defaults. A bundle that lacks a key makes
        // getString return null instead.
        Bundle b = getArguments();
        if (b != null) {
            from = b.getString("from");
            cat = b.getString("cat");
        }

        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        // The token is empty when nobody is logged in. The client is still built with it, and the
        // same emptiness test decides the analytics user type below.
        String auth = spLogin.getString("bearer_token", "");
        apiService = SsoRetrofitClient.getClient(mContext, auth).create(SsoApiInterface.class);

        // Must come before getIds, which reads the label fields this fills.
        getDynamicTxt();

        getIds(rootView);

        // Analytics failures are swallowed so that they never stop the view from being returned.
        try {
            String userType;
            if (spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                userType = "Not logged in";
            } else {
                userType = "Logged in";
            }

            List<EventModel> eventModel = new ArrayList<>();
            eventModel.add(new EventModel("User_type", userType));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(mContext, "My_profile", eventModel);

            BaseActivity.sendScreensGAFirebase(mContext, "Edit_Profile", null, null, null);
        } catch (Exception e) {
        }

        return rootView;
    }

    /**
     * Re-fills the form from preferences on every resume. Values another fragment wrote into
     * preferences while it was on top appear once the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (homeActivity != null) {
            homeActivity.showHomeHeader(false);
        }

        setData();
    }

    @Override
    public void onStart() {
        // Builds a Google API client that requests email and connects it each time the fragment
        // starts. Any exception is ignored.
        super.onStart();
        try {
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

    /**
     * Reads every label once per view creation. Only the try-again text gets a resource fallback
     * here; the others are checked for emptiness where they are used.
     */
    void getDynamicTxt() {
        addressTxt = SharedPrefManager.read("profileAddress", "");
        changePwdTxt = SharedPrefManager.read("profileChangePwd", "");
        deleteUserTxt = SharedPrefManager.read("profileDeleteUser", "");
        dobTxt = SharedPrefManager.read("profileDob", "");
        editTxt = SharedPrefManager.read("profileEdit", "");
        emailTxt = SharedPrefManager.read("profileEmail", "");
        errFirstNameTxt = SharedPrefManager.read("profileErrFirstName", "");
        errLastNameTxt = SharedPrefManager.read("profileErrLastName", "");
        firstNameTxt = SharedPrefManager.read("profileFirstName", "");
        lastNameTxt = SharedPrefManager.read("profileLastName", "");
        logoutTxt = SharedPrefManager.read("profileLogout", "");
        logoutCheckTxt = SharedPrefManager.read("profileLogoutCheck", "");
        mobileTxt = SharedPrefManager.read("profileMobile", "");
        profileTxt = SharedPrefManager.read("profileProfile", "");
        saveTxt = SharedPrefManager.read("profileSave", "");
        yesTxt = SharedPrefManager.read("profileYes", "");

        tryAgainTxt = SharedPrefManager.read("miscellaneousTryAgain", "");
        if (TextUtils.isEmpty(tryAgainTxt)) {
            tryAgainTxt = getString(R.string.try_again);
        }
    }

    void getIds(View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        // Sets the RESUME_FROM_ACTIVITY_AND_BACK flag, which is not declared in this class, before
        // popping the back stack. The null check covers a click that arrives after the fragment is
        // detached.
        ivBack.setOnClickListener(v -> {
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } catch (Exception e) {
            }
        });

        TextviewGraphic tvHeader = rootView.findViewById(R.id.tvHeader);

        TextviewRobotoMedium tvFirstName = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_first_name);
        TextviewRobotoMedium tvLastName = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_last_name);
        TextviewRobotoMedium tvGender = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_gender);
        TextviewRobotoMedium tvDOB = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_date_of_birth);
        TextviewRobotoMedium tvMobile = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_mobile);
        TextviewRobotoMedium tvEmail = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_email);
        TextviewRobotoMedium tvAddress = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_address);
        TextviewRobotoMedium tvChangePassword = (TextviewRobotoMedium) rootView.findViewById(R.id.tv_change_password);

        progressBar = rootView.findViewById(R.id.progress_bar);
        // Hidden until a profile update or a logout request is running; each response and failure
        // path hides it again.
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
        etDOB.setOnClickListener(v -> DateDialog());
        etMobile = rootView.findViewById(R.id.etMobile);
        etEmail = rootView.findViewById(R.id.etEmail);
        etAddress = rootView.findViewById(R.id.etAddress);
        etPassword = rootView.findViewById(R.id.etChangepassword);

        tvLogout = rootView.findViewById(R.id.tvLogout);
        tvDeleteUser = rootView.findViewById(R.id.tvDeleteUser);

        // Each label is replaced only when its override is non-empty, so an empty preference keeps
        // the text from the layout.
        if (!profileTxt.equalsIgnoreCase("")) {
            tvHeader.setText(profileTxt);
        }

        if (!firstNameTxt.equalsIgnoreCase("")) {
            tvFirstName.setText(firstNameTxt);
        }

        if (!lastNameTxt.equalsIgnoreCase("")) {
            tvLastName.setText(lastNameTxt);
        }

        if (!mobileTxt.equalsIgnoreCase("")) {
            tvMobile.setText(mobileTxt);
        }

        if (!emailTxt.equalsIgnoreCase("")) {
            tvEmail.setText(emailTxt);
        }

        if (!addressTxt.equalsIgnoreCase("")) {
            tvAddress.setText(addressTxt);
        }

        if (!changePwdTxt.equalsIgnoreCase("")) {
            tvChangePassword.setText(changePwdTxt);
        }

        // One "edit" override is applied to all four edit links.
        if (!editTxt.equalsIgnoreCase("")) {
            tvEditMobile.setText(editTxt);
            tvEditEmail.setText(editTxt);
            tvEditAddress.setText(editTxt);
            tvEditPassword.setText(editTxt);
        }
        if (!saveTxt.equalsIgnoreCase("")) {
            tvSubmit.setText(saveTxt);
        }
        if (!logoutTxt.equalsIgnoreCase("")) {
            tvLogout.setText(logoutTxt);
        }
        if (!deleteUserTxt.equalsIgnoreCase("")) {
            tvDeleteUser.setText(deleteUserTxt);
        }


        // Fields are checked in the order first name, last name, date of birth, and only the first
        // failure is shown. Whitespace-only input counts as empty because of trim(). Missing
        // messages get English defaults that are written back into the fields, so later clicks
        // reuse them.
        tvSubmit.setOnClickListener(v -> {
            if (etFirstname.getText().toString().trim().equalsIgnoreCase("")) {
                if (errFirstNameTxt.equalsIgnoreCase("")) {
                    errFirstNameTxt = "Enter your first name";
                }
                AppUtil.showErrorMessage(mContext, errFirstNameTxt);
            } else if (etLastname.getText().toString().trim().equalsIgnoreCase("")) {
                if (errLastNameTxt.equalsIgnoreCase("")) {
                    errLastNameTxt = "Enter your last name";
                }
                AppUtil.showErrorMessage(mContext, errLastNameTxt);
            } else if (etDOB.getText().toString().trim().equalsIgnoreCase("")) {
                if (dobTxt.equalsIgnoreCase("")) {
                    dobTxt = "Enter your date of birth";
                }
                AppUtil.showErrorMessage(mContext, dobTxt);
            } else {
                // The request is only sent when a network is available; otherwise a no-internet
                // toast is shown, using the resource string when no override is stored.
                if (AppUtil.isNetworkAvailable(mContext)) {
                    updateProfile();
                } else {
                    String tempTxt = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(tempTxt)) {
                        tempTxt = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(mContext, tempTxt, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each link opens its editor with one "from" argument. EditEmailFragment serves both
        // mobile and email, told apart by FROM_MOBILE or FROM_EMAIL.
        tvEditAddress.setOnClickListener(v -> moveFragment(new EditAddressFragment(), "from", "Edit Address"));
        tvEditPassword.setOnClickListener(v -> moveFragment(new ChangePasswordFragment(), "from", "Change Password"));
        tvEditMobile.setOnClickListener(v -> moveFragment(new EditEmailFragment(), "from", "FROM_MOBILE"));
        tvEditEmail.setOnClickListener(v -> moveFragment(new EditEmailFragment(), "from", "FROM_EMAIL"));

        // The defaults are filled before the listener is created, so the dialog always has a
        // non-empty title, message and positive button text.
        if (logoutCheckTxt.equalsIgnoreCase("")) {
            logoutCheckTxt = "Are you sure you want to logout?";
        }
        if (logoutTxt.equalsIgnoreCase("")) {
            logoutTxt = getString(R.string.logout);
        }
        if (yesTxt.equalsIgnoreCase("")) {
            yesTxt = "Yes";
        }

        // Only the positive button starts the logout request; the negative button just closes the
        // dialog.
        tvLogout.setOnClickListener(v -> {
            new AlertDialog.Builder(mContext)
                    .setTitle(logoutTxt)
                    .setMessage(logoutCheckTxt)
                    .setPositiveButton("" + yesTxt, (dialog, which) -> logoutApi())
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
        });

        tvDeleteUser.setOnClickListener(v -> moveFragment(new DeleteAccountFragment(), "from", "Edit Address"));

        // The list always has exactly two entries, male at index 0 and female at index 1. Both the
        // preselection and the listener below depend on that order.
        spinnerGender = rootView.findViewById(R.id.spinnerGender);
        final List<String> genderList = new ArrayList<>();
        // The defaults cover a missing key; the emptiness checks below cover a key stored as an
        // empty string.
        String maleTxt = SharedPrefManager.read("profileGenderMale", "Male");
        String femaleTxt = SharedPrefManager.read("profileGenderFemale", "Female");
        if (!maleTxt.equalsIgnoreCase("")) {
            genderList.add(maleTxt);
        } else {
            genderList.add("Male");
        }
        if (!femaleTxt.equalsIgnoreCase("")) {
            genderList.add(femaleTxt);
        } else {
            genderList.add("Female");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, genderList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerGender.setAdapter(dataAdapter);

        // Stored "male" in any case selects index 0; any other non-empty value selects index 1.
        // For example, "FEMALE" selects 1, and an empty value leaves the spinner's default
        // selection.
        if (!spLogin.getString("user_gender", "").equalsIgnoreCase("")) {
            if (spLogin.getString("user_gender", "").equalsIgnoreCase("male")) {
                spinnerGender.setSelection(0);
            } else {
                spinnerGender.setSelection(1);
            }
        }

        // Maps the selected position back to a fixed English value, whatever language the label is
        // shown in.
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The English value for the selected index is sent, not the possibly localized
                // label, so the stored-value comparison above keeps working.
                selectedGender = position == 0 ? "Male" : "Female";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        // Seeds the value to send with the stored gender until the spinner reports a selection.
        selectedGender = spLogin.getString("user_gender", "");
    }

    /**
     * Opens a date picker at today's date and caps it at the current time, so no future date can
     * be chosen. The month the picker reports starts at zero, hence the +1, and nothing is
     * zero-padded: picking 5 March 1990 writes "5/3/1990". Inside the lambda, year is the picked
     * year, not the field.
     */
    public void DateDialog() {
        mcalendar = Calendar.getInstance();
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme, (view, year, monthOfYear, dayOfMonth) -> etDOB.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year), year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The change-password row is shown for every account type except the Google and Facebook login
     * types.
     */
    void setData() {
        if (!spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") && !spLogin.getString("actype","").equalsIgnoreCase("Logged in via Facebook")) {
            changePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            changePasswordLayout.setVisibility(View.GONE);
        }

        // Email and mobile are only written when a stored value exists, so any text already in
        // those fields stays. Names and date of birth are always overwritten, even with "".
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            etEmail.setText(spLogin.getString("user_email", ""));
        }
        if (!spLogin.getString("user_mobile", "").equalsIgnoreCase("")) {
            etMobile.setText(spLogin.getString("user_mobile", ""));
        }

        etFirstname.setText(spLogin.getString("user_f_Name", ""));
        etLastname.setText(spLogin.getString("user_l_Name", ""));
        etDOB.setText(spLogin.getString("user_dob", ""));
        // Fixed placeholder text; the real password is never loaded into this field.
        etPassword.setText(".....");

        // Joins the non-empty address parts in order, each followed by ", " except the pincode.
        // For example, street "MG Road", city "Pune" and pincode "411001" give "MG Road, Pune,
        // 411001".
        String address = "";
        if (!spLogin.getString("user_street", "").equalsIgnoreCase("")) {
            address = address + spLogin.getString("user_street", "") + ", ";
        }
        if (!spLogin.getString("user_city", "").equalsIgnoreCase("")) {
            address = address + spLogin.getString("user_city", "") + ", ";
        }
        if (!spLogin.getString("user_state", "").equalsIgnoreCase("")) {
            address = address + spLogin.getString("user_state", "") + ", ";
        }
        if (!spLogin.getString("user_country", "").equalsIgnoreCase("")) {
            address = address + spLogin.getString("user_country", "") + ", ";
        }
        if (!spLogin.getString("user_pincode", "").equalsIgnoreCase("")) {
            address = address + spLogin.getString("user_pincode", "");
        }

        etAddress.setText(address);

        // Puts the cursor at the end of each refilled text field.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());
    }

    /**
     * Sends the untrimmed field text, selectedGender and the date-of-birth string to the profile
     * endpoint, together with the device id and a fixed JSON string of source fields.
     */
    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);

        String manufacturer = AppUtil.getDeviceId(mContext);
        String deviceParameters = "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";

        Call<JsonElement> callUpdateUser = apiService.updateProfile(deviceParameters, manufacturer, etFirstname.getText().toString(), etLastname.getText().toString(), selectedGender, etDOB.getText().toString());
        callUpdateUser.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> callUpdateUser, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);

                // A successful body must contain data.user with all four user fields. Any missing
                // or non-string member throws, and the outer catch turns that into the try-again
                // toast.
                try {
                    JsonElement res = response.body();
                    if (response.isSuccessful()) {
                        if (res != null) {
                            JsonObject jsonObjectRes = res.getAsJsonObject();
                            JsonElement dataEle = jsonObjectRes.get("data");
                            JsonObject dataEleObj = dataEle.getAsJsonObject();
                            JsonElement userEle = dataEleObj.get("user");
                            JsonObject userObj = userEle.getAsJsonObject();
                            String user_first_name = userObj.get("user_first_name").getAsString();
                            String user_last_name = userObj.get("user_last_name").getAsString();
                            String user_gender = userObj.get("user_gender").getAsString();
                            String user_dob = userObj.get("user_dob").getAsString();

                            editorLogin.putString("user_f_Name", user_first_name);
                            editorLogin.putString("user_l_Name", user_last_name);
                            editorLogin.putString("user_gender", user_gender);
                            editorLogin.putString("user_dob", user_dob);
                            // commit() writes synchronously, so the setData call right after it
                            // shows the values the server returned, not the ones the user typed.
                            editorLogin.commit();

                            setData();

                            // display_msg is read after the preferences are saved. If it is
                            // missing, the save still stands and the outer catch shows the
                            // try-again toast instead of a message.
                            JsonElement displayMessageEle = jsonObjectRes.get("display_msg");
                            String displayMessage = displayMessageEle.getAsString();
                            Toast.makeText(mContext, displayMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            AppUtil.showErrorMessage(mContext, jObjError);
                        } catch (Exception e) {
                            Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> callUpdateUser, Throwable t) {
                // Transport failures such as no connection or a timeout hide the spinner and show
                // the try-again text.
                progressBar.setVisibility(View.GONE);

                Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new service from the token as it is stored now, rather than reusing the one created
     * in onCreateView.
     */
    private void logoutApi() {
        progressBar.setVisibility(View.VISIBLE);

        SsoApiInterface apiService1 = SsoRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(SsoApiInterface.class);

        String manufacturer = AppUtil.getDeviceId(mContext);
        String deviceParameters = "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";

        Call<JsonElement> callLogout = apiService1.logoutUser(manufacturer, deviceParameters, "2");
        callLogout.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> callLogout, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);

                try {
                    JsonElement res = response.body();
                    // Local sign-out happens only for a successful response with a body. An error
                    // response leaves the user logged in and only shows a message.
                    if (response.isSuccessful()) {
                        if (res != null) {
                            logout(res);
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            AppUtil.showErrorMessage(mContext, jObjError);
                        } catch (Exception e) {
                            Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> callLogout, Throwable t) {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(mContext, tryAgainTxt, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing unless isConnected is true. Otherwise it signs out of whichever provider
     * "actype" names and then, in every branch, clears local state through resetUserStatus.
     */
    private void logout(JsonElement res) {
        boolean isUserLoggedIn = spLogin.getBoolean("isConnected", false);
        if (isUserLoggedIn) {

            if (spLogin.getString("actype","").equalsIgnoreCase("Logged in via Facebook")) {

                if (AccessToken.getCurrentAccessToken() != null) {
                    try {
                        // For Facebook, an asynchronous Graph DELETE on the user's permissions is
                        // sent with a logOut in its callback. The logOut below runs at once,
                        // without waiting for that request.
                        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, graphResponse -> {
                            LoginManager.getInstance().logOut();
                        });
                        graphRequest.executeAsync();
                    } catch (Exception e) {
                    }
                }
                LoginManager.getInstance().logOut();
                resetUserStatus(res);

            } else if (spLogin.getString("actype","").equalsIgnoreCase("Logged in via Google")) {
                // For Google, the sign-in client is signed out before the stored state is cleared.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignIn.getClient(mContext, gso).signOut();
                resetUserStatus(res);

            } else {
                resetUserStatus(res);
            }
        }
    }

    /**
     * Blanks the identity, token and profile keys and clears the connected and payment flags, then
     * commits synchronously so that later reads see the logged-out state.
     */
    private void resetUserStatus(JsonElement res) {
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

        // Resets the app-wide sign-in, subscription and popup flags kept in SharedPrefManager.
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("user_email_address", "");

        // Runs after the bearer token has been blanked above.
        SsoRetrofitClient.resetClient();

        // Switches Home's footer entry back to the login label. A failure here is ignored so that
        // it cannot stop the cleanup that follows.
        try {
            homeActivity.tvSettings.setText(getString(R.string.footer_login));
        } catch (Exception e) {
        }

        // Shows the server's display_msg rendered from HTML when it is non-empty; otherwise the
        // local logged-out string is shown.
        if (res != null && !res.getAsJsonObject().get("display_msg").getAsString().equalsIgnoreCase("")) {
            Toast.makeText(mContext, Html.fromHtml(res.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }

        // Removes WebView cookies and web storage so that web pages no longer carry the old
        // session. Failures are ignored.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
        }

        // Sets the same back-navigation flag as the back button before leaving this screen.
        try {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            requireActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }

        try {
            BaseActivity.sendEventGAFirebaseAttribute("Logout", "User_Action", "Clicked");

            //Chartbeat
            Tracker.setUserAnonymous();
        } catch (Exception e) {
        }

        // MoEngage is told about the logout last, after local state has been cleared.
        MoECoreHelper.INSTANCE.logoutUser(requireContext());
    }

    /**
     * Only acts when the host is Home. It hands the fragment a single string argument under the
     * given key, loads it through Home.loadFragment and reports the screen under cat. Any
     * exception is swallowed, so a failed navigation leaves the user on this screen.
     */
    private void moveFragment(Fragment fragment, String tag, String msg) {
        try {
            if (mActivity instanceof Home) {
                Bundle bundle = new Bundle();
                bundle.putString(tag, msg);
                fragment.setArguments(bundle);
                ((Home) mActivity).loadFragment(fragment, null);
                BaseActivity.sendScreensGAFirebase(mActivity, cat,null, null,null);
            }
        } catch (Exception e) {
        }
    }
}
