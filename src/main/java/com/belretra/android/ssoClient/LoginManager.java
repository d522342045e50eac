/*
 * Turns a sign-up or social-login response into the next screen or a stored session. One shared
 * instance holds the login_credential preferences and a single editor that is reused across calls.
 * HandleSignupResult branches on the response status: it opens email verification, opens master
 * password setup through setupPassword, or saves the profile and closes the activity. It then
 * shows a toast.
 */
package com.belretra.android.ssoClient;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belretra.android.UserFragment.EmailVerification;
import com.belretra.android.UserFragment.MasterPassword;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.model.ssoUser.Data;
import com.belretra.android.model.ssoUser.EpaperRoot;

public class LoginManager {

    /**
     * Created on the first getInstance call and kept afterwards; later calls ignore their context
     * argument.
     */
    private static LoginManager instance;

    private SharedPreferences spLogin;
    /**
     * Made once in the constructor; edits stay pending until the commit in the status 11 branch.
     */
    private SharedPreferences.Editor editorLogin;
    private Context context;

    private LoginManager(Context context) {
        this.context = context;
        spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
    }

    public static LoginManager getInstance(Context context) {

        if (instance == null) {
            instance = new LoginManager(context);
        }

        return instance;
    }

    public void HandleSignupResult(Context context, EpaperRoot body, String userEmail, String f_name, String l_name, String brand, String g_id, String fb_id) {
        // Replaces the stored context, so the toast, the casts and finish act on the caller's
        // screen rather than the one given at creation.
        this.context = context;
        String msg = body.getMsg();
        Data data = body.getData();
        Bundle bundle = new Bundle();
        Fragment mFragment = new EmailVerification();
        // Statuses are compared as strings. An unlisted status falls through to the toast with the
        // server's message, and a null status throws NullPointerException.
        switch (body.getStatus()) {
            case "1":
                if (data != null) {
                    bundle.putString("email", body.getData().getUserEmail());
                    bundle.putString("userId", body.getData().getUserId());
                }
                // Arguments are set even when data is null, in which case the verification screen
                // gets an empty bundle; context must be a Home or the cast below fails with
                // ClassCastException.
                mFragment.setArguments(bundle);
                ((Home) context).loadFragment(mFragment, null);
                break;
            case "3":
                // Status 3 passes the typed email on to password setup, while status 5 below
                // passes an empty email instead.
                setupPassword(userEmail, f_name, l_name, brand, g_id, fb_id);
                break;
            case "4":
                if (data != null) {
                    bundle.putString("email", body.getData().getUserEmail());
                    bundle.putString("userId", body.getData().getUserId());

                }
                mFragment.setArguments(bundle);
                ((Home) context).loadFragment(mFragment, null);
                break;

            case "5":
                setupPassword("", f_name, l_name, brand, g_id, fb_id);

                break;
            case "11":
                if (data != null) {
                    editorLogin.putString("user_f_Name", body.getData().getFirstName());
                    editorLogin.putString("user_l_Name", body.getData().getLastName());
                    editorLogin.putString("user_country", body.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr", body.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state", body.getData().getUserState());
                    editorLogin.putString("user_state_abbr", body.getData().getUserStateAbbr());
                    editorLogin.putString("user_city", body.getData().getUserCity());
                    editorLogin.putString("user_street", body.getData().getUserLocation());
                    editorLogin.putString("user_pincode", body.getData().getUserZip());
                    editorLogin.putString("user_id", data.getUserId());
                    editorLogin.putString("user_email", data.getUserEmail());
                    editorLogin.putString("user_mobile", data.getUserPhone());
                    editorLogin.putString("user_profile_image", data.getUserPic());
                    // isConnected marks an active session, and payment_done is reset to false on
                    // every login through this branch.
                    editorLogin.putBoolean("isConnected", true);
                    // A brand of f in any case labels Facebook. Every other value, including an
                    // empty one, labels Google, and a null brand throws here.
                    if (brand.equalsIgnoreCase("f")) {
                        editorLogin.putString("actype", "Logged in via Facebook");
                    } else {
                        editorLogin.putString("actype", "Logged in via Google");
                    }
                    editorLogin.putBoolean("payment_done", false);
                    // commit writes synchronously before finish runs on the next line, which needs
                    // context to be an Activity.
                    editorLogin.commit();
                    ((Activity) context).finish();
                }
                // Set even when data is null, so the toast then reports success although nothing
                // was stored.
                msg = "Logged in successfully.";
                break;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the MasterPassword arguments from the social sign-up values, with verify fixed to 1
     * and an empty userPic.
     */
    private void setupPassword(String userEmail, String f_name, String l_name, String brand, String g_id, String fb_id) {
        Fragment mFragment = new MasterPassword();
        Bundle bundle = new Bundle();
        bundle.putString("email", userEmail);
        bundle.putString("channel", brand);
        bundle.putString("verify", "1");
        bundle.putString("firstName", f_name);
        bundle.putString("lastName", l_name);
        bundle.putString("gId", g_id);
        bundle.putString("fbId", fb_id);
        bundle.putString("userPic", "");
        // Loads through BaseActivity.getAppContext rather than the handler's context, so that
        // object must also be a Home.
        mFragment.setArguments(bundle);
        ((Home) BaseActivity.getAppContext()).loadFragment(mFragment, null);
    }
}
