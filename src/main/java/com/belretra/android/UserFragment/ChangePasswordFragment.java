/*
 * Lets a signed-in user change their password. The fragment checks three text fields locally, then
 * sends the current and new password, with the stored bearer token, through the SSO Retrofit
 * interface. A tap on submit runs a network check, then continueLogin's validation chain, then
 * updatePassword's asynchronous call. Only a successful response that parses without error pops
 * the fragment off the back stack. The fragment must be hosted by Home, because onCreateView casts
 * the activity to it and onResume hides that activity's header.
 */
package com.belretra.android.UserFragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.BaseFragment;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment {

    private View rootView;
    private Context mContext = null;
    private Activity mActivity = null;
    private String from = "", cat = "";

    private TextView tvSubmit;

    /**
     * Set by casting the host activity in onCreateView, and used only to hide the home header on
     * resume.
     */
    private Home homeActivity;
    /**
     * Supplies bearer_token when updatePassword builds its client.
     */
    private SharedPreferences spLogin;

    private RelativeLayout header;

    private EditText etPassword, etNewPassword, etNewConfirmPassword;
    private ProgressBar progressBar;
    private SsoApiInterface apiService;

    public ChangePasswordFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mContext = getContext();
        mActivity = getActivity();

        // Inflated with a null parent and attachToRoot false, so the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_change_password, null, false);
        header = rootView.findViewById(R.id.header);

        // Throws ClassCastException if the fragment is hosted by any activity other than Home.
        homeActivity = (Home) mActivity;

        // Arguments are optional. Without them, from and cat keep their empty-string defaults, and
        // a missing key makes getString return null.
        if (getArguments() != null) {
            from = getArguments().getString("from");
            cat = getArguments().getString("cat");
        }

        // This is the same preference file the delete screen clears.
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        // The listeners wired here read mContext and spLogin only when clicked, so both are
        // assigned before this call.
        getIds(rootView);

        // Analytics failures are swallowed so they cannot stop the view from being returned.
        try {
            BaseActivity.sendScreensGAFirebase(mContext, "Change_Password", null, null, null);
        } catch (Exception e) {}

        return rootView;
    }

    void getIds(View view){
        progressBar = view.findViewById(R.id.progress_bar);
        // Hidden until updatePassword starts a request; each callback path hides it again.
        progressBar.setVisibility(View.GONE);

        ImageView llBack = view.findViewById(R.id.ivBack);

        tvSubmit = view.findViewById(R.id.tvSubmit);

        llBack.setOnClickListener(v ->{
            try {
                // Sets the inherited flag before popping the back stack, the same step taken after
                // a successful change.
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                getActivity().getSupportFragmentManager().popBackStack();
            }catch (Exception e){ }
        });

        tvSubmit.setOnClickListener(v -> {
            // An offline tap shows a toast and never reaches validation or the server.
            if (AppUtil.isNetworkAvailable(mContext)) {
                continueLogin();
            }else{
                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        etPassword = view.findViewById(R.id.etCurrentpassword);
        // The field becomes focusable on touch. Returning false leaves the touch unconsumed, so
        // the EditText still handles it normally and places the cursor.
        etPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etNewPassword = view.findViewById(R.id.etNewpassword);
        etNewPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etNewConfirmPassword = view.findViewById(R.id.etConfirmnewpassword);
        etNewConfirmPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast. Every value is trimmed first, so whitespace-only input counts as empty. A new
     * password of "  abcdefgh  " trims to 8 characters and passes the length rule, while "abc1234"
     * (7) fails it. The match check uses case-sensitive equals, so "Secret123" and "secret123" are
     * rejected.
     */
    private void continueLogin() {
        try {
            if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter your password", Toast.LENGTH_SHORT).show();
            } else if (etNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter your new password", Toast.LENGTH_SHORT).show();
            } else if (etNewPassword.getText().toString().trim().length() < 8) {
                Toast.makeText(mContext, getString(R.string.password_length), Toast.LENGTH_SHORT).show();
            } else if (etNewConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "confirm your new password", Toast.LENGTH_SHORT).show();
            } else if (!etNewPassword.getText().toString().trim().equals(etNewConfirmPassword.getText().toString().trim())) {
                Toast.makeText(mContext, "new password not matching", Toast.LENGTH_SHORT).show();
            } else {
                updatePassword();
            }

        } catch (Exception e) { }
    }

    /**
     * Builds a Retrofit client on each call with the stored bearer_token, or an empty string if
     * none is stored. It then enqueues the request so the UI thread is not blocked; Retrofit
     * delivers the callbacks on the main thread on Android.
     */
    private void updatePassword() {
        //start loading animation
        progressBar.setVisibility(View.VISIBLE);

        //Create Retrofit
        apiService = SsoRetrofitClient.getClient(mContext,spLogin.getString("bearer_token","")).create(SsoApiInterface.class);

        // Source metadata is serialised to a JSON string and passed as the first argument. A
        // JSONException is ignored, leaving whatever keys were already added.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("source", "com.belretra.android");
            mJsonObject.put("source_key", "a");
            mJsonObject.put("source_type", "aos");
        } catch (JSONException e) { }

        //fetching data
        Call<JsonElement> call = apiService.updatePassword(mJsonObject.toString(), etPassword.getText().toString(), etNewPassword.getText().toString());

        // The fragment pops itself only when the body is absent or carries a display_msg string.
        // Every error path returns early and leaves the form open for another try.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                //stop loading animation
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement mResponseObj = response.body();
                        if (mResponseObj != null) {
                            JsonObject mJObjResponse = mResponseObj.getAsJsonObject();
                            // If the body lacks display_msg, get returns null and this line
                            // throws. The outer catch then shows try_again and returns before the
                            // pop.
                            String msg = mJObjResponse.get("display_msg").getAsString();
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "Your password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // Error bodies are parsed as JSON and handed whole to
                                // AppUtil.showErrorMessage. A body that is not JSON falls back to
                                // the generic try_again text.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                AppUtil.showErrorMessage(mContext, jObjError);
                            } catch (Exception e) {
                                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                            }
                        } else {
                            AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                        }
                        return;
                    }
                } catch (Exception e) {
                    AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
                    return;
                }
                // Reached only after a successful response. The flag is set before popping, as
                // with the back button.
                try {
                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Covers transport failures, such as no connection or a timeout, where no HTTP
                // response exists.
                progressBar.setVisibility(View.GONE);
                AppUtil.showErrorMessage(mContext, mContext.getString(R.string.try_again));
            }
        });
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
