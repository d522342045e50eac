/*
 * Shows the splash layout for two seconds, reports whether this is a first or returning launch,
 * then opens InitialScreenActivity and finishes itself. Meanwhile it passes the Firebase token to
 * CleverTap, and it reports notification-viewed events for intents delivered later.
 */
package com.belretra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belretra.android.R;
import com.belretra.android.utility.Constants;
import com.belretra.android.utility.SharedPrefManager;

public class Splash extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs only on a fresh start; after a recreation such as rotation the bundle is non-null,
        // so no second timer or second navigation is scheduled.
        if (savedInstanceState == null) {
            new Handler().postDelayed(() -> {
                Constants.KEY_SPLASH = true;
                try {
                    // Launch_type is "New" while app_open_count is "0" or unset, since read
                    // defaults to "0", and "Existing" otherwise; a failure is swallowed so
                    // navigation still happens.
                    sendEventGAFirebaseAttribute("Splash Screen", "Launch_type",
                            !(SharedPrefManager.read("app_open_count", "0").equalsIgnoreCase("0"))?"Existing":"New");

                } catch (Exception e) {
                }
                // CLEAR_TOP together with finish() keeps the splash out of the back stack.
                startActivity(new Intent(getApplicationContext(), InitialScreenActivity.class).putExtra("from","splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }, 2000);
            try {
                CleverTapAPI cleverTap =  CleverTapAPI.getDefaultInstance(getApplicationContext());
                    cleverTap.pushFcmRegistrationId(FirebaseInstanceId.getInstance().getToken(),true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent's extras go to CleverTap as a notification-viewed event; any Throwable is
        // logged so that super still runs.
        try {
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
            cleverTapAPI.pushNotificationViewedEvent(intent.getExtras());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onNewIntent(intent);
    }

}
