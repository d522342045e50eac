/*
 * Builds a User-Agent style string from the package name, app version, OS, locale, build and
 * screen size, once per process. The first instance stores the string in the static userAgent
 * field, and later instances reuse it. All lookups go through the application context.
 */
package com.android.viewerlib.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

public class UserAgentProvider {
    private static final String TAG = UserAgentProvider.class.getName();
    public static String userAgent = null;
    Context application;

    public UserAgentProvider(Context context) {
        this.application = context.getApplicationContext();

        // userAgent is public and static, so a value set anywhere beforehand skips this
        // computation.
        if (userAgent == null) {
            userAgent = createUserAgentString();
        }

        RWViewerLog.i(TAG,"UserAgentProvider header_string "+userAgent);
    }

    private String createUserAgentString() {
        String version = "";
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        Configuration configuration = application.getResources().getConfiguration();
        int w, h;
        // In landscape, w takes the pixel width; otherwise the two are swapped. On a 1080x1920
        // screen, portrait gives h=1080 and w=1920, landscape (1920x1080) gives the same pair, and
        // the output reads 1080X1920 both times.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w = displayMetrics.widthPixels;
            h = displayMetrics.heightPixels;
        } else {
            h = displayMetrics.widthPixels;
            w = displayMetrics.heightPixels;
        }
        String packageName = "";
        try {
            // If the package lookup fails, packageName and version stay as empty strings.
            PackageManager pm = application.getPackageManager();
            PackageInfo info = pm.getPackageInfo(application.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            packageName = info.packageName;
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        // Argument 12, the model, appears twice: inside the parentheses before "Build" and again
        // at the end. %9$d and %10$d print h and then w.
        return String.format("%1$s/%2$s (%3$s; U; Android %4$s; %5$s-%6$s; %12$s Build/%7$s; %8$s) %9$dX%10$d %11$s %12$s",
                packageName,
                version,
                System.getProperty("os.name", "Linux"),
                Build.VERSION.RELEASE,
                configuration.locale.getLanguage().toLowerCase(),
                configuration.locale.getCountry().toLowerCase(),
                Build.ID,
                Build.BRAND,
                h, w ,
                Build.MANUFACTURER,
                Build.MODEL);
    }
}
