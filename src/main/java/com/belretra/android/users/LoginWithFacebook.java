/*
 * Runs a Facebook sign-in as a short-lived screen: it starts the Facebook login when created,
 * reads the account's id and email from the Graph API, then registers and logs that account in
 * through the sign-on API, and finishes on each outcome. Control moves asynchronously from
 * onCreate to the login callback, then to requestUserProfile, handleGraphResponse, registerSocial
 * and finally loginSocial. The fields set in onCreate (the caller tag, the inbound and outbound
 * URLs, the error text) and the progress dialog created in the callback are shared state read by
 * later steps. The login result reaches the callback only because onActivityResult forwards it to
 * callbackManager.
 */
package com.belretra.android.users;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.belretra.android.R;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.utility.SharedPrefManager;

import app.ads.ClickGuard;
import app.ads.NetworkUtils;

import com.google.gson.JsonElement;

import com.belretra.android.ssoClient.SsoRetrofitClient;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tracking.AnalyticsTracker;

public class LoginWithFacebook extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created in initFacebookLogin; onActivityResult dereferences it, so it has to exist before
     * the Facebook screen returns.
     */
    public CallbackManager callbackManager;
    public SsoApiInterface apiInterface;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    public ProgressDialog progressDialog;
    /**
     * Taken from the "from" extra; it selects the inbound and outbound URLs and is passed on to
     * the saved login details and to analytics.
     */
    public String fromScreen = "";
    /**
     * Failure text for the Graph and API toasts, filled in onCreate from shared preferences or the
     * try_again resource.
     */
    public String errorMessage = "";
    /**
     * Sent to analytics, and switched to "Tablet" after a successful login on a tablet.
     */
    public String deviceType = "Phone";
    /**
     * These defaults stay in place when no "from" extra is given, or when it is empty.
     */
    public String inboundUrl = "newsportal.example";
    public String outboundUrl = "newsportal.example";

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            fromScreen = getIntent().getStringExtra("from");
            if (!fromScreen.isEmpty()) {
                // Any value not matched below resets both URLs to the defaults.
                switch (fromScreen) {
                    case "SignIn_Epaper":
                        inboundUrl = "epaper.newsportal.example";
                        outboundUrl = "epaper.newsportal.example";
                        break;
                    case "premium_login":
                        String storyUrl = getIntent().getStringExtra("storyUrl");
                        if (storyUrl != null && !storyUrl.isEmpty()) {
                            // Both URLs become the story URL with the premium flag appended, so
                            // ".../story" becomes ".../story?is_premium=true"; a missing or empty
                            // storyUrl keeps the defaults.
                            inboundUrl = outboundUrl = storyUrl + "?is_premium=true";
                        }
                        break;
                    default:
                        inboundUrl = "newsportal.example";
                        outboundUrl = "newsportal.example";
                        break;
                }
            }
        }
        // The assignment inside the test stores the preference first, so a missing or empty
        // preference falls back to the resource string.
        if (TextUtils.isEmpty(errorMessage = SharedPrefManager.read("miscellaneousTryAgain", ""))) {
            errorMessage = getString(R.string.try_again);
        }
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());  // Initialize the SDK before executing any other operations,
            // Logging out first drops any cached Facebook session, so a new login is started.
            LoginManager.getInstance().logOut();
            // The login UI is launched before initFacebookLogin registers the callback; this order
            // works because the result comes back later through onActivityResult, after onCreate
            // has returned.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile, email"));
            initFacebookLogin();
        } catch (Exception exception) {
            Toast.makeText(getApplicationContext(), "Connection error, please try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Also creates apiInterface, which registerSocial and loginSocial depend on.
     */
    public void initFacebookLogin() {
        try {
            apiInterface = SsoRetrofitClient.getClient(this).create(SsoApiInterface.class);
            loginPrefs = getSharedPreferences("login_credential", MODE_PRIVATE);
            prefsEditor = loginPrefs.edit();
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() { // Callback registration
                @Override
                public void onSuccess(LoginResult loginResult) {
                    if (loginResult != null) {
                        try {
                            // The dialog shown here stays up through the Graph request and the
                            // registration call, and loginSocial dismisses it.
                            progressDialog = ProgressDialog.show(LoginWithFacebook.this, "Loading", "Please wait ...", true);
                            requestUserProfile(loginResult);
                        } catch (Exception e) {
                            finish();
                        }
                    }
                }

                // A cancelled login closes the screen without a message.
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    finish();
                }

            });
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * The Graph request is issued only for a present, unexpired token; its answer goes to
     * handleGraphResponse together with that same token.
     */
    public final void requestUserProfile(LoginResult accessToken) {
        try {
            AccessToken token = accessToken.getAccessToken();
            boolean isLoggedIn = token != null && !token.isExpired();
            if (isLoggedIn) {
                GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> handleGraphResponse(token, object, response));
                Bundle parameters = new Bundle();
                // Email is requested because handleGraphResponse will not continue without it.
                parameters.putString("fields", "id, name, first_name, last_name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }
        } catch (Exception e) {
            finish();
        }
    }
    /**
     * Reads id and email from the response's own JSON, not from the object argument. For example,
     * {"id":"42","email":"x"} leads to registerSocial("x", "42", token). A missing response or
     * body shows errorMessage, and a missing email closes the screen silently.
     */
    private void handleGraphResponse(AccessToken token, JSONObject object, GraphResponse response) {
        String email = "", n_social_id = "", accessTokenString = token.getToken();
        try {
            if (response != null) {
                JSONObject socialDetails = response.getJSONObject();
                if (socialDetails != null) {
                    if (socialDetails.has("id")) {
                        n_social_id = socialDetails.getString("id");
                    }
                    if (socialDetails.has("email")) {
                        email = socialDetails.getString("email");
                    }
                    // Trimming means an email of only spaces counts as missing.
                    if (!email.trim().isEmpty()) {
                        registerSocial(email, n_social_id, accessTokenString);
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Final API step, which logs in the account that registerSocial created or found. It sends an
     * empty password, a fixed loginwith JSON string and a fixed channel value, and on success
     * stores the body, email and fromScreen through NetworkUtils before logging analytics.
     */
    public final void loginSocial(final String email, final String n_social_id, String accessTokenString) {
        try {
            Call<JsonElement> call = apiInterface.loginSocial(NetworkUtils.getUserFingerprint(getApplicationContext()),
                    email, "", "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "f",
                    n_social_id, accessTokenString, inboundUrl, outboundUrl, ClickGuard.userAgent);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        final JsonElement body = response.body();
                        if (response.isSuccessful()) {
                            progressDialog.dismiss();
                            NetworkUtils.saveLoginDetails(getApplicationContext(), body, email, "Logged in via Facebook", fromScreen);
                            // Analytics event
                            try {
                                // Analytics failures are swallowed here so they cannot stop the
                                // screen from finishing.
                                if (NetworkUtils.isTablet(getApplicationContext())) {
                                    deviceType = "Tablet";
                                }
                                // The only way the event is reported as a sign-up is a fromScreen
                                // of "Sign Up", in any letter case.
                                if (fromScreen.equalsIgnoreCase("Sign Up")) {

                                    AnalyticsTracker.logLoginEvent("Sign_up_with_FB", email, fromScreen, "new", deviceType);
                                } else {
                                    AnalyticsTracker.logLoginEvent("Sign_in_with_FB", email, fromScreen, "Existing", deviceType);
                                }
                            } catch (Exception ignored) {
                            }
                            finish();
                        } else {
                            progressDialog.dismiss();
                            // Error bodies are read as JSON with a detail field, which is rendered
                            // as HTML in the toast; any read or parse failure falls back to
                            // errorMessage.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getApplicationContext(), Html.fromHtml(jObjError.getString("detail")), Toast.LENGTH_SHORT).show();
                                    finish();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A network failure also dismisses the dialog before closing.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception ex) {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * First API step: it tries to create the account and then calls loginSocial when that succeeds
     * and on 409, so a user who is already registered still gets logged in.
     */
    public final void registerSocial(final String email, final String n_social_id, final String accessTokenString) {
        try {
            Call<JsonElement> call = apiInterface.socialRegister("f",
                    NetworkUtils.getUserFingerprint(getApplicationContext()), email, "", "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    n_social_id, accessTokenString, inboundUrl, outboundUrl, ClickGuard.userAgent);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response.isSuccessful()) {
                            loginSocial(email, n_social_id, accessTokenString);
                        } else if (response.code() == 409) { // 409 Conflict is handled like a successful registration
                            loginSocial(email, n_social_id, accessTokenString);
                        } else {
                            // Non-409 errors are handled as in loginSocial: the server's detail
                            // text if the body parses, otherwise errorMessage, then the screen
                            // closes.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getApplicationContext(), Html.fromHtml(jObjError.getString("detail")), Toast.LENGTH_SHORT).show();
                                    finish();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
