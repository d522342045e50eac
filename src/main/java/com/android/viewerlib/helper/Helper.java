/*
 * Gathers the static utilities the viewer uses: token lookup with a prefs fallback, connectivity
 * and permission checks, analytics calls that swallow errors, screen measures, URL remapping,
 * recursive file size and delete, bitmap loading, and the stored-content cipher. When the override
 * property is set, mapToServer swaps scheme and host, and every network image path
 * (getBitmapFromURL, loadImage, getChunkFinalUrlV2) goes through it. Stored text is read with
 * readData and then decrypted by decryptString with the key text from getSeceretKey. So a file
 * written with encryptString under the same key text reads back.
 */
package com.android.viewerlib.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.utility.Analytics;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.SharedPrefManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the viewer library: token, network, analytics, files, bitmaps, and the cipher
 * of the content stored at rest (page lists, page meta).
 *
 * Cipher: AES/CBC/PKCS5Padding; the AES-128 key is the first 16 bytes of SHA-256 of the secret
 * key text (getSeceretKey); the text form is Base64 (NO_WRAP) of the 16-byte IV followed by the
 * cipher text.
 */
public class Helper {
    private static final String TAG = "com.android.viewerlib.helper.Helper";
    /** Pref (in the viewer pref file) that holds the secret key text, when the host sets one. */
    public static final String SECRET_KEY_PREF_NAME = "viewer.secret.key.pref";
    /** System property that points every viewer host at one server (the stub server in tests). */
    public static final String SERVER_OVERRIDE_PROPERTY = "belretra.api.base";

    /** Set when certificate pinning fails; RWUpdateAppReceiver then asks the user to update. */
    public static boolean showUpdatePopUp = false;
    /**
     * Null until setPackageName is called; getPackageName returns whatever was stored last.
     */
    private static String packageName;

    // ---------------------------------------------------------------- token, package, network

    public static String getRWToken(Context context) {
        try {
            return Viewerlib.getInstance().getRWToken(context);
        } catch (Exception e) {
            // When the Viewerlib call throws, the token is read straight from the
            // viewer_login_pref file under viewer_rw_token. Null there means no login, which
            // APIURLHelper uses to pick the guest base.
            return context.getSharedPreferences("viewer_login_pref", 0).getString("viewer_rw_token", null);
        }
    }

    public static void setPackageName(Context context) {
        packageName = context.getPackageName();
    }

    public static String getPackageName() {
        return packageName;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager and no active network both count as offline.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            // Any failure while querying connectivity is reported as offline rather than thrown.
            return false;
        }
    }

    public static boolean isDebuggable(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Matches by full class name among running services; Integer.MAX_VALUE asks for all of
        // them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // Returns an empty string when the package info cannot be read, so callers can append
            // it without a null check.
            return "";
        }
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        // Falls back to a minimal agent naming the Android release when the runtime has no
        // http.agent property.
        return agent != null ? agent : "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ")";
    }

    public static boolean checkIfAlreadyhaveWritePermission(Context context) {
        // Writes go to the app's own storage from API 29 on; no permission is needed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkIfAlreadyhaveReadImagePermission(Context context) {
        // From API 33, image reads need READ_MEDIA_IMAGES; older versions check
        // READ_EXTERNAL_STORAGE.
        String perm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    // ---------------------------------------------------------------- analytics

    public static void AnalyticsEvent(Context context, String category, String action, String label, int value) {
        // Errors from the tracker are logged and dropped, so analytics never interrupts the
        // caller.
        try {
            Analytics.trackEvent(category, action, label, value);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "AnalyticsEvent " + e);
        }
    }

    public static void AnalyticsGoogleEvent(Context context, String category, String action, String label, int value) {
        // Uses the same tracker as AnalyticsEvent; this call only forwards.
        AnalyticsEvent(context, category, action, label, value);
    }

    public static void AnalyticsPage(Context context, String page) {
        try {
            Analytics.trackPageView(page);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "AnalyticsPage " + e);
        }
    }

    public static void trackFirebaseEventWithParam(Context context, String event, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "trackFirebaseEventWithParam " + e);
        }
    }

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- screen

    public static int dpToPx(Context context, int dp) {
        // The cast truncates toward zero, e.g. 10 dp at density 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Width of a page thumb in the seek bar: a fifth of the shorter screen side, at least 60 dp. */
    public static int getThumbWidth(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // Example: a 1080x2340 px screen at density 3 gives 1080/5 = 216 against the 180 px of 60
        // dp, so 216.
        return Math.max(dpToPx(context, 60), Math.min(m.widthPixels, m.heightPixels) / 5);
    }

    public static DisplayMetrics getScreenDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getGridViewColumn(int deviceWidth) {
        // Thresholds are in whatever units the caller passes; e.g. 1000 gives 3 and 799 gives 2.
        if (deviceWidth >= 1200) return 4;
        if (deviceWidth >= 800) return 3;
        return 2;
    }

    public static String getDeviceJson(Activity activity) {
        JSONObject json = new JSONObject();
        // A put that throws stops the remaining fields, but fields added before it stay, and the
        // returned string is never null.
        try {
            DisplayMetrics m = activity.getResources().getDisplayMetrics();
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
            json.put("screen", m.widthPixels + "x" + m.heightPixels);
            json.put("app_version", getAppVersion(activity));
            json.put("package", activity.getPackageName());
        } catch (Exception e) {
            RWViewerLog.d(TAG, "getDeviceJson " + e);
        }
        return json.toString();
    }

    public static CharSequence getTimeAgoString(String createdAt) {
        try {
            // The timestamp is read as UTC in the pattern yyyy-MM-dd HH:mm:ss. A new formatter is
            // made per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            date.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = date.parse(createdAt);
            // The span is rounded to whole minutes relative to now, e.g. "5 minutes ago".
            return DateUtils.getRelativeTimeSpanString(d.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (Exception e) {
            // Unparseable text comes back unchanged, and null becomes an empty string.
            return createdAt == null ? "" : createdAt;
        }
    }

    public static String extractYTId(String url) {
        if (url == null) return null;
        // Takes the first 11-character id after youtu.be/, v=, /embed/, /v/ or /shorts/; e.g. text
        // containing "v=abcdefghijk&t=3" gives "abcdefghijk".
        Matcher m = Pattern.compile("(?:youtu\\.be/|v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})").matcher(url);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- URLs

    /**
     * URL of a chunk, thumb or clip image. When the system property belretra.api.base is set, the
     * scheme and host are replaced by that server (the path stays), so one setting points every
     * viewer host at the stub server.
     */
    public static String getChunkFinalUrlV2(String url) {
        return mapToServer(url);
    }

    /** Replaces scheme and host of url by the server of belretra.api.base, when it is set. */
    public static String mapToServer(String url) {
        String base = System.getProperty(SERVER_OVERRIDE_PROPERTY);
        // A null url passes through as null; with no override set, every url is returned
        // unchanged.
        if (url == null || base == null || base.trim().isEmpty()) return url;
        base = base.trim();
        // A trailing slash is dropped so the url's own path, which starts with '/', joins cleanly.
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        // Urls already on the override server are left alone, so mapping twice gives the same
        // result.
        if (url.startsWith(base)) return url;
        Matcher m = Pattern.compile("^https?://[^/]+(/.*)?$").matcher(url);
        if (!m.matches()) return url;
        String path = m.group(1) == null ? "/" : m.group(1);
        return base + path;
    }

    // ---------------------------------------------------------------- files

    public static String readData(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Missing or unreadable files yield null, which readCipherData passes on unchanged.
            RWViewerLog.d(TAG, "readData " + e);
            return null;
        }
    }

    /** Reads a file stored with the viewer cipher and returns its plain text (null when it fails). */
    public static String readCipherData(Context context, File file) {
        String data = readData(file);
        if (data == null) return null;
        // The key text is looked up on each call, so a key the host stores later applies to the
        // next read.
        return decryptString(data, getSeceretKey(context));
    }

    public static long getFileSize(File file) {
        // A null or missing file counts as 0, and a directory sums its whole tree recursively.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) size += getFileSize(c);
        return size;
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // Children are removed first because File.delete fails on a non-empty directory; the
            // returned result reflects only the top-level delete.
            if (children != null) for (String c : children) deleteDir(new File(dir, c));
        }
        return dir.delete();
    }

    public static boolean clearExtFile(String path) {
        return path != null && deleteDir(new File(path));
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap getBitmapFromFilePath(File file) {
        if (file == null || !file.exists()) return null;
        // Returns null when the file is missing or BitmapFactory cannot decode it.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapFromURL(String src) {
        try {
            // This is a blocking network call; on the main thread Android throws
            // NetworkOnMainThreadException, which ends in the catch and a null result.
            HttpURLConnection c = (HttpURLConnection) new URL(mapToServer(src)).openConnection();
            c.setDoInput(true);
            c.connect();
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            RWViewerLog.d(TAG, "getBitmapFromURL " + e);
            return null;
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, final ProgressBar progress) {
        // The spinner is shown before the load and hidden on success and error alike.
        if (progress != null) progress.setVisibility(View.VISIBLE);
        Picasso.get().load(mapToServer(url)).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progress != null) progress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                if (progress != null) progress.setVisibility(View.GONE);
            }
        });
    }

    // ---------------------------------------------------------------- cipher

    /**
     * The secret key text of the stored content: the one the host stored under
     * SECRET_KEY_PREF_NAME, else the app's package name.
     */
    public static String getSeceretKey(Context context) {
        String key = null;
        try {
            key = new SharedPrefManager(context).getStringKey(SECRET_KEY_PREF_NAME);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "getSeceretKey " + e);
        }
        return key != null ? key : context.getPackageName();
    }

    private static SecretKeySpec keySpec(String secret) throws Exception {
        // Only the first 16 of the 32 digest bytes are kept, giving an AES-128 key; the same text
        // always yields the same key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        return new SecretKeySpec(key, "AES");
    }

    public static String encryptString(String plain, String secret) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV per call means the same plain text encrypts differently each time.
            // The IV is stored in front so decryptString can recover it.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(secret), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Layout is bytes 0-15 IV, then cipher text; e.g. 20 plain bytes pad to 32, so 48
            // bytes total and 64 Base64 characters.
            byte[] all = new byte[16 + enc.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(enc, 0, all, 16, enc.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "encryptString " + e);
            return null;
        }
    }

    /** Decrypts text made by encryptString (or by the server with the same cipher); null on failure. */
    public static String decryptString(String encrypted, String secret) {
        try {
            byte[] all = Base64.decode(encrypted.trim(), Base64.NO_WRAP);
            // Input of 16 bytes or fewer has no cipher text after the IV and returns null early.
            if (all.length <= 16) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(secret), new IvParameterSpec(all, 0, 16));
            // A wrong key or altered data usually fails the padding check and ends in null via the
            // catch.
            byte[] plain = cipher.doFinal(all, 16, all.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "decryptString " + e);
            return null;
        }
    }
}
