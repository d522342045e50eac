/*
 * Runs a two-stage verification screen: a four-box code-entry panel, then a new-password panel.
 * What happens after the code is accepted depends on the "action" and "from" intent extras.
 * onCreate reads those extras, picks the referrer values and builds a Retrofit service, then
 * initViews wires the listeners. Continue runs verifyOtp; success either calls updateProfile
 * directly or reveals the password panel, whose Submit routes through handleOtpVerification to
 * forgotPassword, createUser then loginWithEmail, or updateProfile. Each request shows progressBar
 * and hides it in both callbacks, and every onFailure shows tryAgainText; mobile, action, from and
 * the referrer fields set in onCreate are shared by all callbacks.
 */
package com.belretra.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.belretra.android.R;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.utility.SharedPrefManager;

import app.epaper.SettingsFragment;

import tracking.AnalyticsTracker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import network.ApiClient;
import com.belretra.android.ssoClient.SMSListener;

import org.json.JSONObject;

import com.moengage.core.analytics.MoEAnalyticsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads.ClickGuard;
import app.ads.NetworkUtils;

public class OTPVerifyActivity extends AppCompatActivity {
    /**
     * Chosen in onCreate from the from extra: an authorized client carrying the stored bearer
     * token for FROM_EMAIL and FROM_MOBILE, the plain client otherwise. forgotPassword replaces it
     * with the plain client before its own call.
     */
    public SsoApiInterface apiInterface;

    /**
     * Set to this activity in onCreate and used as the Context for toasts, preferences, clients
     * and helpers inside every Retrofit callback.
     */
    public Context context = null;

    public ProgressBar progressBar;
    public ImageView backButton;
    public LinearLayout otpLayout, passwordLayout;
    public TextView titleText, subtitleText, otpErrorText, regenerateText;
    /**
     * The four single-character boxes; their texts are concatenated in box order to form the code
     * sent by verifyOtp.
     */
    public EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4;
    /**
     * Validated after trimming in onSubmitClick, but forgotPassword, createUser and loginWithEmail
     * read the untrimmed text when building their requests.
     */
    public EditText newPassword, confirmPassword;
    public TextView newPasswordLabel, confirmPasswordLabel;
    public TextView continueText, submitText;

    /**
     * Generic retry message shown by all error paths, filled once in onCreate.
     */
    public String tryAgainText = "";

    /**
     * mobile is sent as the user identifier in every request; action selects the server flow and
     * also the branch taken in verifyOtp and handleOtpVerification.
     */
    public String mobile, action;
    /**
     * Two-value label derived in onCreate from whether a non-empty bearer_token is stored.
     */
    public String loginStatus;

    /**
     * Both refer to the private login_credential file; the editor is created once in onCreate and
     * its changes are committed only in updateProfile.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Matched in onActivityResult, where an OK result under this code becomes this screen's own
     * result.
     */
    public final int requestCode = 1001;
    /**
     * from and category come from intent extras. referrerHost and referrerUrl start at a default
     * host, are reset in onCreate by the from switch, and are sent with createUser and
     * loginWithEmail; storyUrl is kept for the premium flow and forwarded by forgotPassword.
     */
    public String from = "", category = "", storyUrl = "",
            referrerHost = "newsportal.example", referrerUrl = "newsportal.example";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only success is passed on: RESULT_OK under code 1001 sets this activity's result to OK,
        // and any other code or result leaves the result untouched.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews runs its findViewById calls.
        setContentView(R.layout.activity_otp_verify);

        context = this;

        // Both the process-wide default and this activity's local night mode follow the stored
        // setting, so screens opened later use the same mode.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Applies the chosen mode to this activity, whose content view has already been set above.
        getDelegate().applyDayNight();

        String tryAgain = SharedPrefManager.read("miscellaneousTryAgain", "");
        // A stored override wins; an empty or absent value falls back to the try_again string
        // resource.
        tryAgainText = TextUtils.isEmpty(tryAgain) ? getString(R.string.try_again) : tryAgain;

        // A single try covers extras, client setup and initViews; any exception is only logged,
        // and the remaining steps in this block do not run.
        try {
            // getStringExtra returns null for an absent extra, replacing the empty-string defaults
            // of these fields.
            if (null != getIntent()) {
                mobile = getIntent().getStringExtra("mobile");
                action = getIntent().getStringExtra("action");
                from = getIntent().getStringExtra("from");
                category = getIntent().getStringExtra("cat");
            }

            // Example: from=premium_login with a storyUrl extra S sets both referrer fields to S
            // followed by ?is_premium=true; with no storyUrl the defaults stay. SignIn_Epaper and
            // every other non-empty value reset both fields to fixed hosts.
            if (!from.isEmpty()) {
                switch (from) {
                    case "premium_login":
                        // get referrer story url
                        storyUrl = getIntent().getStringExtra("storyUrl");
                        if (storyUrl != null && !storyUrl.isEmpty()) {
                            referrerHost = storyUrl + "?is_premium=true";
                            referrerUrl = referrerHost;
                        }
                        break;
                    case "SignIn_Epaper":
                        referrerHost = "epaper.newsportal.example";
                        referrerUrl = referrerHost;
                        break;
                    default:
                        referrerHost = "newsportal.example";
                        referrerUrl = referrerHost;
                }
            }

            loginPrefs = context.getSharedPreferences("login_credential", MODE_PRIVATE);
            prefsEditor = loginPrefs.edit();
            // A stored empty or absent bearer_token counts as not logged in.
            loginStatus = TextUtils.equals(
                    loginPrefs.getString("bearer_token", ""), ""
            ) ? "Not logged in" : "Logged in";

            // For FROM_EMAIL and FROM_MOBILE the stored token is attached to every request, and
            // onSubmitClick ignores the password panel in these flows.
            if (from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")) {
                apiInterface = ApiClient.getAuthClient(context, loginPrefs.getString("bearer_token", "")).create(SsoApiInterface.class);
            } else {
                // When getClient returns null, apiInterface keeps whatever value it already had.
                if (null != ApiClient.getClient(context))
                    apiInterface = ApiClient.getClient(context).create(SsoApiInterface.class);
            }

            initViews();

            // The screen view is reported only after the views were set up without an exception.
            AnalyticsTracker.trackScreen(context, "OTP_Verification", null, null, null);
        } catch (Exception error) {
            android.util.Log.e("OTPVerifyActivity", "Error in onCreate: " + error.getMessage());
        }
    }

    public void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        // Hidden at start; each request makes it visible and each callback hides it again.
        progressBar.setVisibility(View.GONE);

        backButton = findViewById(R.id.ivBack);

        otpLayout = findViewById(R.id.linear_layout_otp);
        passwordLayout = findViewById(R.id.linear_layout_password);

        titleText = findViewById(R.id.tv1);
        subtitleText = findViewById(R.id.tv2);
        otpErrorText = findViewById(R.id.tv_otp_error);
        regenerateText = findViewById(R.id.tvRegenerate);
        newPasswordLabel = findViewById(R.id.textview_new_password);
        confirmPasswordLabel = findViewById(R.id.textview_confirm_password);
        continueText = findViewById(R.id.tv_otp_continue);
        submitText = findViewById(R.id.tv_otp_submit);
        otpDigit1 = findViewById(R.id.et_otp_digit_1);
        otpDigit2 = findViewById(R.id.et_otp_digit_2);
        otpDigit3 = findViewById(R.id.et_otp_digit_3);
        otpDigit4 = findViewById(R.id.et_otp_digit_4);
        newPassword = findViewById(R.id.edittext_new_password);
        confirmPassword = findViewById(R.id.edittext_confirm_password);

        // Every watcher gets its own box plus the same array in box order.
        EditText[] otpDigits = {otpDigit1, otpDigit2, otpDigit3, otpDigit4};
        otpDigit1.addTextChangedListener(new OtpTextWatcher(otpDigit1, otpDigits));
        otpDigit2.addTextChangedListener(new OtpTextWatcher(otpDigit2, otpDigits));
        otpDigit3.addTextChangedListener(new OtpTextWatcher(otpDigit3, otpDigits));
        otpDigit4.addTextChangedListener(new OtpTextWatcher(otpDigit4, otpDigits));
        // The SMS receiver hands over the code (unbound in onDestroy): its digits fill the boxes.
        SMSListener.bindListener(otp -> {
            // The loop stops at whichever is shorter. Example: code 4821 puts 4, 8, 2, 1 into
            // boxes one to four; a six-character code fills only the four boxes, and a
            // two-character code fills only the first two.
            for (int i = 0; i < otpDigits.length && i < otp.length(); i++) otpDigits[i].setText(otp.substring(i, i + 1));
        });

        backButton.setOnClickListener(v -> onBackClick(v));

        // The layout's initial visibility decides which fixed title and subtitle pair is shown;
        // onResume repeats the same check, and verifyOtp sets the texts itself when it switches
        // panels.
        if (otpLayout.getVisibility() == View.VISIBLE) {
            titleText.setText("\u092a\u0921\u0924\u093e\u0933\u0923\u0940");
            subtitleText.setText("\u0924\u0941\u092e\u091a\u094d\u092f\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930\u094d\u0921 \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938\u0935\u0930 \u0906\u092e\u094d\u0939\u0940 \u0913\u091f\u0940\u092a\u0940 \u092a\u093e\u0920\u0935\u0932\u093e \u0906\u0939\u0947. \u0924\u0941\u092e\u091a\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0930\u093f\u0938\u0947\u091f \u0915\u0930\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0915\u0943\u092a\u092f\u093e \u0924\u094b \u0913\u091f\u0940\u092a\u0940 \u0907\u0925\u0947 \u091f\u093e\u0907\u092a \u0915\u0930\u093e.");
        }
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            titleText.setText("\u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0938\u0947\u091f \u0915\u0930\u093e");
            subtitleText.setText("\u0915\u0943\u092a\u092f\u093e \u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e, \u0924\u0938\u0947\u091a \u0924\u094d\u092f\u093e\u0916\u093e\u0932\u0940\u0932 \u092c\u0949\u0915\u094d\u0938\u092e\u0927\u094d\u092f\u0947\u0926\u0947\u0916\u0940\u0932 \u0938\u0947\u092e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e. \u0926\u0947\u0928\u094d\u0939\u0940 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092e\u0945\u091a \u091d\u093e\u0932\u0947 \u092a\u093e\u0939\u093f\u091c\u0947\u0924.");
        }

        // The three action texts act as buttons; each lambda forwards to the private handler
        // below.
        continueText.setOnClickListener(v -> onContinueClick(v));
        regenerateText.setOnClickListener(v -> onResendClick(v));
        submitText.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onBackClick(View v) {
        // The toolbar arrow and the hardware back key both leave through closeOtpScreen.
        closeOtpScreen();
    }

    private void onContinueClick(View v) {
        // With no network the tap does nothing at all.
        if (!NetworkUtils.isNetworkAvailable(context)) return;
        // Order of checks: all four boxes empty gives the enter-OTP toast; any box still empty
        // gives the four-digit toast. Example: boxes one and two filled, three and four empty,
        // gives the four-digit message. Only four filled boxes reach verifyOtp.
        if (otpDigit1.getText().toString().equalsIgnoreCase("") &&
                otpDigit2.getText().toString().equalsIgnoreCase("") &&
                otpDigit3.getText().toString().equalsIgnoreCase("") &&
                otpDigit4.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(context, "Please enter OTP", Toast.LENGTH_LONG).show();
        } else if (otpDigit1.getText().toString().isEmpty() || otpDigit2.getText().toString().isEmpty() ||
                otpDigit3.getText().toString().isEmpty() || otpDigit4.getText().toString().isEmpty()) {
            Toast.makeText(context, "Please enter 4 digit OTP", Toast.LENGTH_LONG).show();
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                verifyOtp();
            } else {
                String noInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
                // Same override-then-resource fallback as tryAgainText, read again on each tap.
                noInternet = TextUtils.isEmpty(noInternet) ? getString(R.string.no_internet_connection) : noInternet;
                Toast.makeText(context, noInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onResendClick(View v) {
        // The keyboard is hidden first, and the inline error under the boxes is cleared before a
        // new code is requested for the same mobile and action.
        NetworkUtils.hideKeyboard(this);
        if (NetworkUtils.isNetworkAvailable(context)) {
            otpErrorText.setVisibility(View.GONE);
            generateOtp();
        } else {
            String noInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
            noInternet = TextUtils.isEmpty(noInternet) ? getString(R.string.no_internet_connection) : noInternet;
            Toast.makeText(context, noInternet, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSubmitClick(View v) {
        // The contact-update flows return before any check, so Submit does nothing for them.
        if (from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")) return;
        // Checks run on trimmed text, and the first failing one shows its toast: new password
        // empty, new shorter than six characters, confirmation empty, confirmation shorter than
        // six, then a mismatch. Example: "abc123 " trims to six characters and passes, while a
        // confirmation "abc124" fails the match.
        if (newPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
        } else if (newPassword.getText().toString().trim().length() < 6) {
            Toast.makeText(context, getString(R.string.password_length), Toast.LENGTH_SHORT).show();
        } else if (confirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, "Please re-enter password", Toast.LENGTH_LONG).show();
        } else if (confirmPassword.getText().toString().trim().length() < 6) {
            Toast.makeText(context, "Confirm " + getString(R.string.password_length), Toast.LENGTH_SHORT).show();
        } else if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
            Toast.makeText(context, "Password not matching", Toast.LENGTH_LONG).show();
        } else {
            handleOtpVerification();
        }
    }

    public final void verifyOtp() {
        progressBar.setVisibility(View.VISIBLE);
        // The request path is built by plain concatenation, without encoding. Example: mobile M,
        // boxes 1, 2, 3, 4 and action login give
        // otp?user_mobile=M&user_otp=1234&action_type=login.
        apiInterface.verifyOtp(
                "otp?user_mobile=" + mobile +
                        "&user_otp=" + otpDigit1.getText().toString() + otpDigit2.getText().toString() + otpDigit3.getText().toString() + otpDigit4.getText().toString() +
                        "&action_type=" + action).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A 2xx response first switches the texts to the password-panel pair. For
                    // profileupdate the panels themselves stay as they were while updateProfile
                    // runs.
                    if (response.isSuccessful()) {
                        otpErrorText.setVisibility(View.GONE);
                        titleText.setText("\u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0938\u0947\u091f \u0915\u0930\u093e");
                        subtitleText.setText("\u0915\u0943\u092a\u092f\u093e \u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e, \u0924\u0938\u0947\u091a \u0924\u094d\u092f\u093e\u0916\u093e\u0932\u0940\u0932 \u092c\u0949\u0915\u094d\u0938\u092e\u0927\u094d\u092f\u0947\u0926\u0947\u0916\u0940\u0932 \u0938\u0947\u092e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e. \u0926\u0947\u0928\u094d\u0939\u0940 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092e\u0945\u091a \u091d\u093e\u0932\u0947 \u092a\u093e\u0939\u093f\u091c\u0947\u0924.");

                        JsonElement apiResponse = response.body();
                        if (apiResponse != null) {
                            // If the body has no display_msg, get returns null, this line throws,
                            // and the outer catch shows tryAgainText; the panel switch below is
                            // then skipped.
                            Toast.makeText(context, Html.fromHtml(apiResponse.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "OTP verified.", Toast.LENGTH_SHORT).show();
                        }

                        // Update OTP - verified | Call profile update API
                        if (action.equalsIgnoreCase("profileupdate")) {
                            updateProfile();
                        } else {
                            otpLayout.setVisibility(View.GONE);
                            passwordLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A rejected code returns to the code panel and its texts. When an error
                        // body exists, its content is not read: the boxes are cleared, focus goes
                        // back to the first box, the inline error appears and the resend label
                        // changes.
                        otpLayout.setVisibility(View.VISIBLE);
                        passwordLayout.setVisibility(View.GONE);
                        titleText.setText("\u092a\u0921\u0924\u093e\u0933\u0923\u0940");
                        subtitleText.setText("\u0924\u0941\u092e\u091a\u094d\u092f\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930\u094d\u0921 \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938\u0935\u0930 \u0906\u092e\u094d\u0939\u0940 \u0913\u091f\u0940\u092a\u0940 \u092a\u093e\u0920\u0935\u0932\u093e \u0906\u0939\u0947. \u0924\u0941\u092e\u091a\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0930\u093f\u0938\u0947\u091f \u0915\u0930\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0915\u0943\u092a\u092f\u093e \u0924\u094b \u0913\u091f\u0940\u092a\u0940 \u0907\u0925\u0947 \u091f\u093e\u0907\u092a \u0915\u0930\u093e.");
                        if (response.errorBody() != null) {
                            try {
                                otpDigit1.getText().clear();
                                otpDigit2.getText().clear();
                                otpDigit3.getText().clear();
                                otpDigit4.getText().clear();
                                otpDigit1.requestFocus();
                                otpErrorText.setVisibility(View.VISIBLE);
                                regenerateText.setText("Resent?");
                            } catch (Exception error) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures such as no connection or timeout leave both panels as they
                // are.
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    public final void generateOtp() {
        progressBar.setVisibility(View.VISIBLE);
        // A 2xx body's display_msg is shown as HTML. An empty body falls back to a message chosen
        // by from.
        apiInterface.generateOtp(mobile, action).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement apiResponse = response.body();
                        if (apiResponse != null) {
                            Toast.makeText(context, Html.fromHtml(apiResponse.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        } else {
                            if (from.equalsIgnoreCase("FROM_EMAIL"))
                                Toast.makeText(context, "We have sent a OTP on your registered email. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            else if (from.equalsIgnoreCase("FROM_MOBILE"))
                                Toast.makeText(context, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(context, "OTP sent to your email / mobile.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // string() consumes the error body, so it can be read only once.
                                // Text that is not valid JSON throws here and falls back to
                                // tryAgainText.
                                JSONObject object = new JSONObject(response.errorBody().string());
                                NetworkUtils.showApiError(context, object);
                            } catch (Exception e) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    public final void handleOtpVerification() {
        // Actions are compared case-insensitively: forgetpassword goes to forgotPassword, login
        // and register to createAccount, and profileupdate to updateProfile. Any other action
        // closes the screen for SignIn_Epaper, or otherwise loads SettingsFragment when context is
        // a Home.
        if (action.equalsIgnoreCase("forgetpassword"))
            forgotPassword();
        else if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register"))
            createAccount();
        else if (action.equalsIgnoreCase("profileupdate"))
            updateProfile();
        else {
            try {
                if (from.equalsIgnoreCase("SignIn_Epaper")) {
                    closeOtpScreen();
                } else {
                    try {
                        // context holds this activity, so this branch depends on that instanceof
                        // test.
                        if (context instanceof Home) {
                            ((Home) context).loadFragment(new SettingsFragment(), null);
                        }
                    } catch (Exception error) {
                        android.util.Log.e("OTPVerifyActivity", "Error in handleOtpVerification: " + error.getMessage());
                    }
                }
            } catch (Exception error) {
                android.util.Log.e("OTPVerifyActivity", "Error in handleOtpVerification: " + error.getMessage());
            }
        }
    }

    /**
     * Registration is a single step here; the follow-up login is started from createUser's success
     * callback.
     */
    public final void createAccount() {
        // Call CreateUser API
        createUser();
    }

    public final void forgotPassword() {
        progressBar.setVisibility(View.VISIBLE);

        // Every call from here on uses the plain client, even in flows where onCreate chose the
        // authorized one.
        if (null != ApiClient.getClient(context))
            apiInterface = ApiClient.getClient(context).create(SsoApiInterface.class);

        // Sends the fixed source JSON, the mobile, the new password text as entered and the
        // literal values shown; unlike createUser, this password is not passed through
        // NetworkUtils.encrypt.
        apiInterface.forgotPassword(
                "{\"source\":\"com.newsportal.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                mobile,
                newPassword.getText().toString(),
                "no",
                action).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Left unassigned on purpose: every path that does not set it returns, so
                // startActivity below runs only after a 2xx response.
                Intent intent;
                try {
                    if (response.isSuccessful()) {
                        JsonElement apiResponse = response.body();
                        if (apiResponse != null) {
                            Toast.makeText(context, Html.fromHtml(apiResponse.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Your Password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        }
                        // SignInActivity gets the same from and an empty cat; storyUrl is added
                        // only for premium_login with a non-empty storyUrl.
                        intent = new Intent(context, SignInActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("cat", "");
                        if ("premium_login".equalsIgnoreCase(from)) {
                            if (null != storyUrl && !storyUrl.isEmpty()) {
                                intent.putExtra("storyUrl", storyUrl);
                            }
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                NetworkUtils.showApiError(context, object);
                            } catch (Exception e) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                        return;
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                    return;
                }

                // Navigation sits outside the response try, so a parsing failure above never opens
                // SignInActivity; exceptions here are dropped.
                try {
                    startActivity(intent);
                    closeOtpScreen();
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    public final void createUser() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the device id, mobile, the encrypted password, fixed source JSON, the literal "w",
        // both referrer fields and the app version.
        apiInterface.createUser(
                NetworkUtils.getDeviceId(context),
                mobile,
                NetworkUtils.encrypt(newPassword.getText().toString()),
                "{\"source\":\"com.newsportal.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                "w",
                referrerHost, referrerUrl,
                ClickGuard.appVersion
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // The body of a successful registration is not read; the same mobile and
                        // password are used to log in right away.
                        loginWithEmail();
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                NetworkUtils.showApiError(context, object);
                            } catch (Exception e) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    public final void loginWithEmail() {
        progressBar.setVisibility(View.VISIBLE);
        // The password goes out twice, once through NetworkUtils.encrypt and once as the raw field
        // text, together with the same device id and referrer fields used by createUser.
        apiInterface.loginWithEmail(
                mobile,
                NetworkUtils.encrypt(newPassword.getText().toString()),
                newPassword.getText().toString(),
                "{\"source\":\"com.newsportal.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                "w",
                NetworkUtils.getDeviceId(context),
                referrerHost, referrerUrl,
                ClickGuard.appVersion
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement apiResponse = response.body();
                        // The login response, mobile, a fixed method label and from are passed to
                        // NetworkUtils.saveLoginSuccess.
                        NetworkUtils.saveLoginSuccess(context, apiResponse, mobile, "Logged in via Email", from);
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                NetworkUtils.showApiError(context, object);
                            } catch (Exception e) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                        return;
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                    return;
                }

                try {
                    // For SignIn_Epaper the screen only closes. Otherwise Home is started with
                    // CLEAR_TOP and from=OTP_Verification, and closeOtpScreen after the branch
                    // runs in both cases.
                    if (from.equalsIgnoreCase("SignIn_Epaper")) {
                        closeOtpScreen();
                    } else {
                        Intent intent = new Intent(context, Home.class).putExtra("from", "OTP_Verification").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    closeOtpScreen();
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    public final void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call;
        // FROM_EMAIL picks the email endpoint. Every other from, including values that reach here
        // through the profileupdate action, picks the mobile endpoint.
        if (from.equalsIgnoreCase("FROM_EMAIL")) {
            call = apiInterface.updateProfileEmail("{\"source\":\"com.newsportal.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", NetworkUtils.getDeviceId(context), mobile);
        } else {
            call = apiInterface.updateProfileMobile("{\"source\":\"com.newsportal.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", NetworkUtils.getDeviceId(context), mobile);
        }

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement apiResponse = response.body();
                        if (apiResponse != null) {
                            // The body must contain data.user with user_email or user_phone. Any
                            // missing key throws, and the outer catch shows tryAgainText before
                            // anything is saved.
                            JsonObject data = apiResponse.getAsJsonObject().get("data").getAsJsonObject();
                            JsonObject userData = data.get("user").getAsJsonObject();

                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                prefsEditor.putString("user_email", userData.get("user_email").getAsString());
                                MoEAnalyticsHelper.INSTANCE.setEmailId(context, userData.get("user_email").getAsString());
                            } else {
                                prefsEditor.putString("user_mobile", userData.get("user_phone").getAsString());
                                MoEAnalyticsHelper.INSTANCE.setMobileNumber(context, userData.get("user_phone").getAsString());
                            }
                            // The login-preferences write is committed here, after the one field
                            // chosen above has been added; the MoEngage user attribute is set separately.
                            prefsEditor.apply();
                            // SignIn_Epaper and the profileupdate action both simply close; any
                            // other case opens Home with from=splash and CLEAR_TOP, then closes.
                            try {
                                if (from.equalsIgnoreCase("SignIn_Epaper")) {
                                    closeOtpScreen();
                                } else {
                                    if (action.equalsIgnoreCase("profileupdate")) {
                                        closeOtpScreen();
                                    } else {
                                        Intent intent = new Intent(context, Home.class).putExtra("from", "splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        closeOtpScreen();
                                    }
                                }
                            } catch (Exception ignored) { }
                        }
                        // finish only schedules the close, so this toast still shows after the
                        // navigation above.
                        if (apiResponse != null) {
                            Toast.makeText(context, Html.fromHtml(apiResponse.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                NetworkUtils.showApiError(context, object);
                            } catch (Exception e) {
                                NetworkUtils.showErrorMessage(context, tryAgainText);
                            }
                        } else {
                            NetworkUtils.showErrorMessage(context, tryAgainText);
                        }
                    }
                } catch (Exception error) {
                    NetworkUtils.showErrorMessage(context, tryAgainText);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                NetworkUtils.showErrorMessage(context, tryAgainText);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The SMS OTP listener is dropped before the superclass teardown, on every destroy of this
        // screen, whether or not a login finished here.
        SMSListener.unbindListener();
        // The superclass teardown runs after the listener is removed.
        super.onDestroy();
    }

    public final void closeOtpScreen() {
        // The zero animations must be set right after finish so the screen leaves without a
        // transition.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the screen the same way as the toolbar arrow; for every
        // key the superclass's handling result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeOtpScreen();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs again each time the screen comes back to the foreground, so the title pair matches
        // whichever panel is visible, including after verifyOtp switched to the password panel.
        if (otpLayout.getVisibility() == View.VISIBLE) {
            titleText.setText("\u092a\u0921\u0924\u093e\u0933\u0923\u0940");
            subtitleText.setText("\u0924\u0941\u092e\u091a\u094d\u092f\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930\u094d\u0921 \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938\u0935\u0930 \u0906\u092e\u094d\u0939\u0940 \u0913\u091f\u0940\u092a\u0940 \u092a\u093e\u0920\u0935\u0932\u093e \u0906\u0939\u0947. \u0924\u0941\u092e\u091a\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0930\u093f\u0938\u0947\u091f \u0915\u0930\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0915\u0943\u092a\u092f\u093e \u0924\u094b \u0913\u091f\u0940\u092a\u0940 \u0907\u0925\u0947 \u091f\u093e\u0907\u092a \u0915\u0930\u093e.");
        }
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            titleText.setText("\u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0938\u0947\u091f \u0915\u0930\u093e");
            subtitleText.setText("\u0915\u0943\u092a\u092f\u093e \u0928\u0935\u0940\u0928 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e, \u0924\u0938\u0947\u091a \u0924\u094d\u092f\u093e\u0916\u093e\u0932\u0940\u0932 \u092c\u0949\u0915\u094d\u0938\u092e\u0927\u094d\u092f\u0947\u0926\u0947\u0916\u0940\u0932 \u0938\u0947\u092e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u091f\u093e\u0907\u092a \u0915\u0930\u093e. \u0926\u0947\u0928\u094d\u0939\u0940 \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092e\u0945\u091a \u091d\u093e\u0932\u0947 \u092a\u093e\u0939\u093f\u091c\u0947\u0924.");
        }
    }
}
