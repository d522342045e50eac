/*
 * Deletes the signed-in account in three steps: a confirmation dialog, an OTP request for the
 * stored email or mobile, and an OTP check that wipes local login state on success. deleteWithOTP
 * asks the server for a code tied to the "userdeletion" action and shows the server's message. It
 * then opens an OTP entry dialog whose submit calls verifyOtp, and a successful verification calls
 * handleOtpVerification. That last step blanks the login_credential preferences, resets the SSO
 * client, signs out of Facebook or Google according to the stored account type, clears WebView
 * cookies and loads SettingsFragment. The emailAddress field carries the identity through every
 * step.
 */
package com.belretra.android.UserFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.BaseFragment;
import app.epaper.SettingsFragment;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextViewOpenSansBold;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.views.TextviewRobotoRegular;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccount extends BaseFragment {

    private View rootView;
    private Context mContext = null;
    private Activity mActivity = null;

    /**
     * emailAddress holds the account identity, filled in getIds from user_email or, failing that,
     * user_mobile, so it may hold a phone number.
     */
    private String from = "", emailAddress = "";

    private SharedPreferences spLogin;
    /**
     * One editor is taken in onCreateView and reused by handleOtpVerification to blank every login
     * key in a single commit.
     */
    private SharedPreferences.Editor editorLogin;

    private Home homeActivity;

    private ImageView llBack;
    private ProgressBar progressBar;
    private TextviewRobotoRegular tvDeleteAccountEmailAddress;
    private TextviewRobotoMedium tvDeleteAccount;

    private SsoApiInterface apiService;
    /**
     * Sent to both generateOtp and verifyOtp, so both calls name the same action.
     */
    private final String action_type = "userdeletion";

    public DeleteAccount() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getContext();
        mActivity = getActivity();

        rootView = inflater.inflate(R.layout.fragment_delete_account, null, false);

        // Throws ClassCastException if the fragment is hosted by any activity other than Home.
        homeActivity = (Home) mActivity;

        if (getArguments() != null) {
            from = getArguments().getString("from");
        }

        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // apiService is built with the stored bearer_token only when SsoRetrofitClient returns a
        // client for this context; otherwise it stays null.
        if (SsoRetrofitClient.getClient(mContext) != null) {
            apiService = SsoRetrofitClient.getClient(mContext,spLogin.getString("bearer_token","")).create(SsoApiInterface.class);
        }

        // Runs after spLogin is opened, because getIds reads the stored email and mobile from it.
        getIds(rootView);

        try {
            BaseActivity.sendScreensGAFirebase(mContext, "Delete Account", null, null, null);
        } catch (Exception e) {}

        return rootView;
    }

    private void getIds(View view ){
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        llBack = view.findViewById(R.id.ivBack);
        tvDeleteAccountEmailAddress = view.findViewById(R.id.tvDeleteAccountEmailAddress);
        tvDeleteAccount = view.findViewById(R.id.tvDeleteAccount);

        llBack.setOnClickListener(v ->{
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e){ }
        });

        // The identity falls back from the stored email to the mobile number. For example, an
        // empty email and a mobile of "5550100" make "5550100" the identity. If both are empty,
        // the label keeps its layout text and confirming shows the sign-in error instead of
        // requesting an OTP.
        if (emailAddress.equalsIgnoreCase("")) {
            emailAddress = spLogin.getString("user_email", "");
        }

        if (emailAddress.equalsIgnoreCase("")) {
            emailAddress = spLogin.getString("user_mobile", "");
        }

        if (!emailAddress.equalsIgnoreCase("")) {
            tvDeleteAccountEmailAddress.setText(emailAddress);
        }

        // The confirmation dialog is not cancelable, so it closes only through its two buttons.
        // Its cancel button also pops this fragment, leaving the delete screen entirely.
        tvDeleteAccount.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_delete_account);
            dialog.setCancelable(false);

            TextViewOpenSansBold tvCancel = dialog.findViewById(R.id.tvCancel);
            // This local view shadows the field of the same name; the listener below belongs to
            // the dialog's button.
            TextViewOpenSansBold tvDeleteAccount = dialog.findViewById(R.id.tvDeleteAccount);

            tvCancel.setOnClickListener(v1 -> {
                try {
                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                    getActivity().getSupportFragmentManager().popBackStack();
                }catch (Exception e){ }
                dialog.dismiss();
            });
            // The dialog is dismissed whether or not an OTP request was started.
            tvDeleteAccount.setOnClickListener(v11 -> {
                if (!emailAddress.equalsIgnoreCase("")) {
                    deleteWithOTP(emailAddress);
                }else {
                    AppUtil.showErrorMessage(mContext, "First needs to Sign in or Sign Up account!");
                }
                dialog.dismiss();
            });

            dialog.show();

        });
    }

    /**
     * Sends the identity passed in from the confirmation dialog, with action_type, to generateOtp.
     * On a non-success status, the server's JSON error is shown, or wrong_username if none can be
     * read, and no OTP dialog opens. On success, the server's display_msg appears in a full-screen
     * message dialog whose OK button opens the OTP entry dialog.
     */
    private void deleteWithOTP(final String user_mobile){
        AppUtil.hideKeyboard(mActivity);

        //start loading animation
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.generateOtp(user_mobile, action_type);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                    //stop loading animation
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (!response.isSuccessful()) {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    AppUtil.showErrorMessage(mContext, jObjError);
                                } catch (Exception e) {
                                    AppUtil.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            } else {
                                AppUtil.showErrorMessage(mContext, getString(R.string.wrong_username));
                            }
                            return;
                        }
                    } catch (Exception e) {
                        AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
                        return;
                    }

                    try {

                        final Dialog dialogFailed = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialogFailed.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFailed.setContentView(R.layout.alert_message);

                        // The Gson body is turned back into text and reparsed with org.json, and
                        // display_msg is rendered as HTML. A null body or a missing display_msg
                        // throws into the empty catch below, so the spinner is already hidden but
                        // no dialog appears.
                        JSONObject jObj = new JSONObject(response.body().toString());

                        ((TextviewRobotoRegular) dialogFailed.findViewById(R.id.tvError)).setText(Html.fromHtml(jObj.getString("display_msg")));
                        ((TextviewRobotoRegular) dialogFailed.findViewById(R.id.tvOK)).setOnClickListener(v -> {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_delete_account_otp);
                            dialog.setCancelable(false);

                            TextViewOpenSansBold tvDeleteAccountOPT = dialog.findViewById(R.id.tvDialogDeleteAccountOptTitle);

                            EditText etDeleteAccountOTP = dialog.findViewById(R.id.etDialogDeleteAccountOpt);
                            TextviewRobotoMedium tvDeleteOTPSubmit = dialog.findViewById(R.id.etDialogDeleteAccountOtpSubmit);
                            // The second setMaxEms call replaces the first, so the title is
                            // limited to 6 ems.
                            tvDeleteAccountOPT.setMaxEms(4);
                            tvDeleteAccountOPT.setMaxEms(6);

                            tvDeleteOTPSubmit.setOnClickListener(v12 -> {
                                if (AppUtil.isNetworkAvailable(mContext)) {
                                    // After trimming, the OTP must be 4 to 6 characters. For
                                    // example, "1234" and "123456" go to verifyOtp, while "123"
                                    // and "1234567" set an error on the title view. verifyOtp
                                    // receives the untrimmed text.
                                    if (etDeleteAccountOTP.getText().toString().trim().equalsIgnoreCase("")) {
                                        tvDeleteAccountOPT.setError("Please enter otp");
                                        tvDeleteAccountOPT.setTextColor(getResources().getColor(R.color.red));
                                        tvDeleteAccountOPT.requestFocus();
                                    }else if (etDeleteAccountOTP.getText().toString().trim().length() < 4 || etDeleteAccountOTP.getText().toString().trim().length() > 6){
                                        tvDeleteAccountOPT.setError("Please enter valid otp");
                                        tvDeleteAccountOPT.setTextColor(getResources().getColor(R.color.red));
                                        tvDeleteAccountOPT.requestFocus();
                                    }else{
                                        verifyOtp(etDeleteAccountOTP.getText().toString());
                                    }
                                } else {
                                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                }
                                // The dialog is dismissed on every branch, whether the entry was
                                // valid or not.
                                dialog.dismiss();
                            });

                            dialog.show();
                            // The message dialog closes only after the OTP dialog is shown.
                            dialogFailed.dismiss();

                        });

                        dialogFailed.show();

                    } catch (Exception e) {}

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // Covers transport failures, where no HTTP response exists.
                    progressBar.setVisibility(View.GONE);
                    AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e){ }
    }

    /**
     * Builds the whole relative URL here. Uri.encode keeps characters such as + or @ intact in the
     * query string. The identity comes from the emailAddress field, not from a parameter, so it
     * must still hold the value sent to generateOtp.
     */
    private void verifyOtp(final String opt_code) {
        //start loading animation
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = apiService.verifyOtp("/api/v2/sso/otp?user_mobile="+Uri.encode(emailAddress)+"&user_otp="+Uri.encode(opt_code)+"&action_type="+action_type);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                //stop loading animation
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Only a success status reaches handleOtpVerification. Its body may be
                        // null, which that method answers with a fixed message.
                        handleOtpVerification(response.body());
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                AppUtil.showErrorMessage(mContext, jObjError);
                            } catch (Exception e) {
                                AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                        return;
                    }
                } catch (Exception e) {
                    AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
                    return;
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                AppUtil.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });

    }

    /**
     * Runs only after a verified OTP. It captures login state, blanks and commits the local keys,
     * resets the client, ends provider sessions, shows a message, clears cookies and finally loads
     * the settings screen.
     */
    private void handleOtpVerification(JsonElement userResponse) {
        // Read the login state before it is cleared below
        boolean wasConnected = spLogin.getBoolean("isConnected", false);
        // actype selects which third-party sign-out runs below. It is compared case-insensitively
        // against two fixed labels, and any other value skips both.
        String accountType = spLogin.getString("actype", "");

        // Keys are overwritten with empty strings rather than removed, so later getString calls
        // return "" whatever default they pass.
        editorLogin.putString("user_f_Name","");
        editorLogin.putString("user_l_Name","");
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
        // commit writes synchronously, so the blanked bearer_token is on disk before the client is
        // reset below.
        editorLogin.commit();

        // Mirrors the signed-out state in the app's other preference store.
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");

        // Comes after the commit, so nothing built from spLogin from here on sees the old
        // bearer_token.
        SsoRetrofitClient.resetClient();

        try {
            // The catch covers a null homeActivity or a missing tab.
            homeActivity.settingsTab.setText(getString(R.string.footer_login));
        } catch (Exception e) { }

        if (wasConnected) {
            if (accountType.equalsIgnoreCase("Logged in via Facebook")) {
                // With a current token, the app's Facebook permissions are revoked through a Graph
                // API DELETE, and its callback logs out once the request completes. The logOut
                // below runs immediately either way.
                if (AccessToken.getCurrentAccessToken() != null) {
                    new GraphRequest(
                            AccessToken.getCurrentAccessToken(),
                            "/me/permissions/",
                            null,
                            HttpMethod.DELETE,
                            graphResponse -> LoginManager.getInstance().logOut()).executeAsync();
                }
                LoginManager.getInstance().logOut();
            } else if (accountType.equalsIgnoreCase("Logged in via Google")) {
                // A client with default sign-in options is enough to sign out. The Task returned
                // by signOut is not awaited.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
            }
        }
        // A null body gets a fixed congratulation text. A body without display_msg throws here,
        // and nothing below runs.
        if (userResponse != null ) {
            JsonObject mJObjResponse = userResponse.getAsJsonObject();
            String msg = mJObjResponse.get("display_msg").getAsString();
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Congratulations! Your account on Northwind Media Group has been successfully deleted!", Toast.LENGTH_SHORT).show();
        }

        // On Lollipop and later, removeAllCookies followed by flush clears every cookie and writes
        // the change to storage. On older devices only session cookies are removed, and
        // CookieSyncManager performs the sync.
        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                CookieManager.getInstance().flush();
            }

            CookieSyncManager.getInstance().sync();
        } catch (Exception e){}

        try {
            // The analytics event and the move to SettingsFragment happen only when the host is
            // Home; otherwise this screen stays visible after the wipe.
            if (mActivity instanceof Home) {
                BaseActivity.sendEventGAFirebase("Delete Account", "Your account deleted successfully!", "");

                SettingsFragment mFragment = new SettingsFragment();
                ((Home) mActivity).loadFragment(mFragment, null);
            }
        } catch (Exception e){ }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null only when the host activity was null at creation.
        if (homeActivity != null) {
            homeActivity.showHomeHeader(false);
        }
    }

}
