/*
 * Gives its subclasses comScore foreground tracking, shared exit and update dialogs, and static
 * helpers that send screen views and events to Firebase Analytics and the Google Analytics
 * tracker. onResume and onPause report foreground entry and exit, and onCreate refreshes a static
 * context wrapper that getAppContext returns. The dialogs send button taps to finishing the
 * activity, dismissing the dialog or opening the store page through AppUtil, and log taps through
 * the event helpers. Every helper catches all exceptions, so an analytics failure never reaches
 * the caller.
 */
package com.belretra.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.comscore.Analytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belretra.android.BelretraApp;
import com.belretra.android.R;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.TextViewOpenSansBold;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseActivity  extends AppCompatActivity {
    /**
     * Shared by all instances and replaced by each onCreate, so it is null until the first
     * subclass is created and after that always wraps the application context.
     */
    private static ContextWrapper wrapper;



    /**
     * The comScore call comes after super.onResume and any exception from it is ignored, so an
     * analytics error cannot abort the lifecycle callback.
     */
    protected void onResume() {
        super.onResume();
        try
        {
            Analytics.notifyEnterForeground();
        }
        catch (Exception e)
        {

        }
    }
    protected void onPause() {
        super.onPause();
        try
        {
            Analytics.notifyExitForeground();
        }
        catch (Exception e)
        {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wrapping the application context rather than this activity means the static field never
        // keeps a destroyed activity alive.
        wrapper = new ContextWrapper(getApplicationContext());
    }


    public static Context getAppContext() {
        return wrapper;
    }


    /**
     * The whole setup runs inside one try, so a missing view or an error from the ad loader means
     * no dialog appears and nothing is logged.
     */
    public void showExitDialog() {
        try
        {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.exit_pop);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The dialog cannot be cancelled, so back presses and outside taps do nothing and only
            // the No or Yes button closes it.
            dialog.setCancelable(false);

            RelativeLayout adRectangle=(RelativeLayout)dialog.findViewById(R.id.adRectangle);

            ShowAd.loadAdArticlePageMid(BaseActivity.this, ((RelativeLayout)dialog.findViewById(R.id.adViewLayout)), adRectangle, ShowAd.getAdCode("exit", 0));


            ((TextView)dialog.findViewById(R.id.no)).setOnClickListener((view -> {
                try {
                    // Logs the event EXIT_POPUP_NO with an empty Value, then always dismisses.
                    sendEventGAFirebase("EXIT_POPUP","NO","");
                } catch (Exception e) {
                }
            dialog.dismiss();
        }));
            ((TextView)dialog.findViewById(R.id.yes)).setOnClickListener((view -> {
                try {
                    sendEventGAFirebase("EXIT_POPUP","YES","");
                    finish();
                }
                catch (Exception e) {
                    // Finishing in the catch as well means Yes closes the activity even if logging
                    // throws.
                    finish();
                }

        }));
            dialog.show();

            // Runs only after show returns, so a failure earlier in setup sends no DISPLAY event.
            sendEventGAFirebase("EXIT_POPUP","DISPLAY","");
        }
        catch (Exception e)
        {

        }

    }
    /**
     * This prompt is mandatory: Later is hidden and the dialog cannot be cancelled. Update opens
     * the store, and back closes the dialog and finishes the activity.
     */
    public void showForceUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_force_update);
        dialog.setCancelable(false);
        TextViewOpenSansBold tvLater = (TextViewOpenSansBold)dialog. findViewById(R.id.tvLater);
        tvLater.setVisibility(View.GONE);
        TextViewOpenSansBold tvUpdate = (TextViewOpenSansBold)dialog. findViewById(R.id.tvUpdate);
        tvLater.setOnClickListener(view -> {
            finish();
        });
        tvUpdate.setOnClickListener(view -> {
            AppUtil.redirectPlayStore(BaseActivity.this);
        });
        // Returning true consumes every key, so only back has any effect while the dialog is up.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        finish();
                    }
                    return true;
                }
        );
        dialog.show();
    }
    /**
     * Uses the same layout as the mandatory prompt, but Later stays visible, and both Later and
     * back only dismiss the dialog, leaving the activity running.
     */
    public void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_force_update);
        dialog.setCancelable(false);
        TextViewOpenSansBold tvLater = (TextViewOpenSansBold)dialog. findViewById(R.id.tvLater);
        TextViewOpenSansBold tvUpdate = (TextViewOpenSansBold)dialog. findViewById(R.id.tvUpdate);
        tvLater.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tvUpdate.setOnClickListener(view -> {
            AppUtil.redirectPlayStore(BaseActivity.this);
        });
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return true;
                }
        );
        dialog.show();
    }

    public void showOptionalUpdateDialog() {
        showUpdateDialog();
    }

    public static void trackScreen(android.content.Context context, String categoryName, String articleTitle, String articleForm, String articleHeader) {
        sendScreensGAFirebase(context, categoryName, articleTitle, articleForm, articleHeader);
    }

    // Screen name is the non-null parts joined with "|"; articleForm is not used.
    public static void sendScreensGAFirebase(android.content.Context context, String categoryName, String articleTitle, String articleForm, String articleHeader)
    {

        try
        {
            // Null parts are skipped, and the rest stay in the order category, title, header. For
            // example, Sports, null and Cricket give Sports|Cricket.
            List<String> screenNameParts = new ArrayList();

            if (categoryName != null)
                screenNameParts.add(categoryName);

            if (articleTitle != null)
                screenNameParts.add(articleTitle);

            if (articleHeader != null)
                screenNameParts.add(articleHeader);


            String str = StringUtils.join(screenNameParts,  "|");

            // The cast needs an Activity context. Any other context throws here, the catch
            // swallows it, and none of the calls below run.
            FirebaseAnalytics.getInstance(context).setCurrentScreen((android.app.Activity) context, str, null);

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, str);

            FirebaseAnalytics.getInstance(context).logEvent("screenview", params);

            // The cast needs the application object to be BelretraApp. Otherwise the Firebase
            // calls above have already run, but the Google Analytics hit is skipped.
            Tracker mTracker = ((BelretraApp) context.getApplicationContext()).getDefaultTracker();

            mTracker.setScreenName(str);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Works like sendScreensGAFirebase, but puts Article Detail first in the name and also logs an
     * article-open event to both systems.
     */
    public static void sendScreensGAFirebaseArticleDetail(android.content.Context context, String categoryName, String articleTitle, String articleForm, String articleHeader)
    {

        try
        {

            List<String> screenNameParts = new ArrayList();
            screenNameParts.add("Article Detail");

            if (categoryName != null)
                screenNameParts.add(categoryName);

            // A title equal to Related in any case is left out, so News, related and Top give
            // Article Detail|News|Top.
            if (articleTitle != null && !articleTitle.equalsIgnoreCase("Related"))
                screenNameParts.add(articleTitle);

            if (articleHeader != null)
                screenNameParts.add(articleHeader);


            String str = StringUtils.join(screenNameParts,  "|");

            FirebaseAnalytics.getInstance(context).setCurrentScreen((android.app.Activity) context, str, null);

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, str);

            FirebaseAnalytics.getInstance(context).logEvent("screenview", params);


            Bundle article_open = new Bundle();
            article_open.putString("Value", str);
            FirebaseAnalytics.getInstance(context).logEvent("ARTICLE_OPEN", article_open);

            Tracker mTracker = ((BelretraApp) context.getApplicationContext()).getDefaultTracker();

            mTracker.setScreenName(str);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());


            // Mirrors ARTICLE_OPEN with category ARTICLE, action OPEN and the joined screen name
            // as label.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ARTICLE")
                    .setAction("OPEN")
                    .setLabel("" + str)
                    .build());

        }
        catch (Exception e)
        {

        }

    }

    /**
     * The event name is both parts joined by an underscore, so EXIT_POPUP and YES give
     * EXIT_POPUP_YES, with the value under the Value key. If the shared
     * BelretraApp.mFirebaseAnalytics is unset, the call throws inside the try and nothing is
     * logged.
     */
    public static void sendEventGAFirebase(String logEventName, String eventName, String value)
    {
        try
        {

            Bundle bundle = new Bundle();
            bundle.putString("Value", value);

            BelretraApp.mFirebaseAnalytics.logEvent(logEventName+"_"+eventName, bundle);

        }
        catch (Exception e)
        {

        }

    }

    public static void sendEventGAFirebaseAttribute(String eventName, String param_name, String value)
    {
        try
        {

            Bundle bundle = new Bundle();
            bundle.putString(param_name, value);
            bundle.putString("Platform","Android");

            BelretraApp.mFirebaseAnalytics.logEvent(eventName, bundle);

        }
        catch (Exception e)
        {

        }

    }

    /**
     * If two of the parameter names are equal, the later putString overwrites the earlier value in
     * the Bundle.
     */
    public static void sendEventGAFirebase(String logEventName, String eventName, String value, String eventName2, String value2, String eventName3, String value3)
    {
        try
        {

            Bundle bundle = new Bundle();
            bundle.putString(eventName, value);
            bundle.putString(eventName2, value2);
            bundle.putString(eventName3, value3);
            BelretraApp.mFirebaseAnalytics.logEvent(logEventName, bundle);

        }
        catch (Exception e)
        {

        }

    }

    // Logs a login event: user id, login source, user type and device type.
    public static void sendEventGAFirebase(String logEventName, String category, String action, String label,String platform) {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putString("User_ID", category);
            bundle.putString("Login_from", action);
            // Platform is always Android here, while the platform argument is stored as
            // Device_type.
            bundle.putString("Platform", "Android");
            bundle.putString("User_type", label);
            bundle.putString("Device_type", platform);

            BelretraApp.mFirebaseAnalytics.logEvent(logEventName, bundle);
        }
        catch (Exception e)
        {

        }

    }


}
