/*
 * Sets up the app-wide services once per process, before any screen exists. The preference store
 * opens first because the night-mode choice is read from it. Then come the Realm default
 * configuration, Firebase Analytics, MoEngage with its push listener, and comScore. The Google
 * Analytics tracker is made later, on first request, and kept on the instance.
 */
package com.belretra.android;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.belretra.android.kotlin.moEngage.CustomPushMessageListener;
import com.belretra.android.utility.SharedPrefManager;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moengage.core.MoEngage;
import com.moengage.pushbase.MoEPushHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: opens the preferences, the object store and the analytics/engagement SDKs
 * before the first screen starts.
 */
public class BelretraApp extends Application {

    /**
     * Static and set in onCreate, so it stays null until the application object has been created.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Made lazily by getDefaultTracker and guarded by that method's lock.
     */
    private Tracker mTracker;

    @Override
    public void onCreate() {
        // Registered before super.onCreate so that the first activity's start is seen.
        ActivityLifecycleCallback.register(this);
        super.onCreate();

        // Must run before any read; the night-mode line below depends on it.
        SharedPrefManager.init(this);
        // A stored false or a missing value gives light mode. Applying it here means the first
        // activity already starts in the chosen mode.
        AppCompatDelegate.setDefaultNightMode(SharedPrefManager.read("setting_night_mode", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        Realm.init(this);
        // On a schema change the stored database is deleted instead of migrated, so offline
        // content saved in Realm is lost after such a change.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(RealmConfiguration.DEFAULT_REALM_NAME)
                .deleteRealmIfMigrationNeeded()
                .build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // MoEngage is set up before the listener is registered on its push helper.
        MoEngage.initialiseDefaultInstance(new MoEngage.Builder(this, getString(R.string.moengage_app_id)).build());
        MoEPushHelper.getInstance().registerMessageListener(new CustomPushMessageListener());

        com.comscore.Analytics.start(this);
    }

    /** The Google Analytics tracker of the app, made on first use. */
    public synchronized Tracker getDefaultTracker() {
        // The synchronized method keeps two threads from each making a tracker; later calls return
        // the same one.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    /**
     * Same tracker as getDefaultTracker.
     */
    public Tracker getTracker() {
        return getDefaultTracker();
    }
}
