/*
 * Runs login for a caller and returns a token. On create it starts the login screen class
 * configured in ReadwhereLibrary with request code 2. A non-empty user_token from that screen
 * completes at once. Otherwise the returned UserIdentity's provider and access token go to an
 * EpaperLoginRequest built with this activity. The caller gets RESULT_OK with a userToken extra,
 * or RESULT_CANCELED.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.user.UserIdentity;

import com.android.viewerlib.Viewerlib;

import model.SessionManager;

import request.EpaperLoginRequest;

public class LoginActivity extends Activity {

    /*
    Logs the user token into the viewer, stores it
    and returns it to the caller as the result.
     */
    public void onLoginSuccess(String user_token){
        Log.d("arl: paidlib: LoginA:"
                , " onSuccessfullLogin() "
                + "userToken received");
        // A null token skips the viewer login and saving, but still returns RESULT_OK with a null
        // userToken.
        if (user_token != null){
            // RWViewer Boot
            Viewerlib.getInstance().dologin(this, user_token);
            SessionManager.saveToken(this, user_token);

        }

        Intent intent = new Intent();
        intent.putExtra("userToken", user_token);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2 is the request code used in onCreate.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && 
                    data != null) {

                // The token must be present, non-null and non-empty to finish directly. Anything
                // else falls back to the identity exchange.
                if (
                        data.hasExtra("user_token")
                        && (data.getExtras().getString("user_token") != null) 
                        && (!data.getExtras().getString("user_token").isEmpty())
                   ){
                    // Login successful
                        onLoginSuccess(data.getStringExtra("user_token"));
                } else {
                    // The provider and access token from the login screen go to
                    // EpaperLoginRequest, which receives this activity as context and as its
                    // target.
                    UserIdentity user = data.getExtras().getParcelable("_user_identity");
                    String provider = user.getProvider();
                    String access_token = user.getAccess_token();
                    Log.d("arl: paidlib: LoginA:"
                            , " onActivityResult() "
                            +"access_token received");
                    EpaperLoginRequest epaperLoginRequest = 
                        new EpaperLoginRequest(this, this);
                    epaperLoginRequest.login(provider , access_token);
                }
            } else {
                // Any result other than RESULT_OK, or one with no data, ends the flow as
                // cancelled.
                Toast.makeText(this, "Unable to login.", Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this
                        , ReadwhereLibrary.getInstance().mLoginClass)
                        , 2);
    }
}
