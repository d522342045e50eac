/*
 * Static helpers for hashing, date formatting, permission and storage checks, network state, image
 * loading, price display and analytics. Most methods stand alone. AnalyticsPage feeds
 * trackFirebaseEvent, which cleans its event name with getValidEventNameFromString, and the
 * private stringToDate backs the early-edition and future-date checks. Two static fields hold
 * shared state: the first display metrics read and the first Firebase Analytics instance. Each is
 * created lazily on first use and reused afterwards.
 */
package android.wl.paidlib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ads.BannerAd;
import model.Publication2;
import tracking.AnalyticsTracker;

public class Helper {

  private static DisplayMetrics metrics = null;
  private static FirebaseAnalytics mFirebaseAnalytics;


  /**
   * Hashes the string's bytes in the default charset with MD5 and returns the hex digest prefixed
   * with rw. Each byte is masked with 0xFF so negative bytes convert as 0 to 255. If MD5 is
   * unavailable, the input comes back unchanged and without the prefix.
   */
  static public String StringTomd5(String thestring) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(thestring.getBytes());
      byte[] md5hash =
          md.digest();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < md5hash.length; i++) {
        sb.append(Integer.toHexString(0xFF & md5hash[i]));
      }
      return "rw" + sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return thestring;
  }


  public static boolean checkIfAlreadyhaveReadImagePermission(Context context) {
    int result =
        ContextCompat.checkSelfPermission(context,
            android.Manifest.permission.READ_MEDIA_IMAGES);
    return result == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * True only when both the read and the write storage permissions are granted.
   */
  public static boolean checkIfAlreadyhaveWritePermission(Context context) {
    int result1 =
        ContextCompat.checkSelfPermission(context,
            android.Manifest.permission.READ_EXTERNAL_STORAGE);
    int result2 =
        ContextCompat.checkSelfPermission(context,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return result1 == PackageManager.PERMISSION_GRANTED && result2 ==
        PackageManager.PERMISSION_GRANTED;
  }

  /**
   * A read-only mount is not MEDIA_MOUNTED, so it reports false.
   */
  static public boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }

  /**
   * Turns a text such as 2021-03-05 14:00:00 into Mar 05, 2021, with the month name in the default
   * locale; kk is the 1-24 hour field. Unparsable text gives null.
   */
  public static String getVolumeDate(String date) {
    String finalDate;

    SimpleDateFormat spf =
        new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    Date parsedDate = null;
    try {
      parsedDate = spf.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
    spf = new SimpleDateFormat("MMM dd, yyyy");
    finalDate = spf.format(parsedDate);
    return finalDate;
  }

  /**
   * Same conversion as getVolumeDate, but a null input returns null up front and any exception
   * yields null.
   */
  public static String formatDateString(String date) {
    if (date == null) {
      return null;
    }
    String finalDate;

    SimpleDateFormat spf =
        new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    Date parsedDate = null;
    try {
      parsedDate = spf.parse(date);
      spf = new SimpleDateFormat("MMM dd, yyyy");
      finalDate = spf.format(parsedDate);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return finalDate;
  }

  /**
   * Tests the FLAG_DEBUGGABLE bit of the package's ApplicationInfo; if the package is not found,
   * the result is false.
   */
  public static boolean isDebuggable(Context ctx) {
    try {
      return
          (0 !=
              (ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                  0).flags &= ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns true for every context; the argument is not read.
   */
  public static boolean buildAccess(Context context) {
    return true;
  }


  /**
   * Columns by pixel width at thresholds 1920, 1280 and 800, so a width of 1024 gives 3 and 600
   * gives 2.
   */
  public static int getcol(int width) {
    if (width >= 1920) {
      return 5;
    }

    if (width >= 1280) {
      return 4;
    } else if (width >= 800) {
      return 3;
    }
    return 2;
  }

  /**
   * Drops the 800 step and gives one column fewer at the top, so 1024 gives 2 here but 3 from
   * getcol.
   */
  public static int getGridViewColumn(int width) {
    if (width >= 1920) {
      return 4;
    }

    if (width >= 1280) {
      return 3;
    }
    return 2;
  }

  /**
   * Parses with the given pattern in the default locale; null or unparsable text returns null,
   * which callers treat as no date.
   */
  private static Date stringToDate(String date, String format) {
    Date newDate = null;
    if (date == null) {
      return null;
    }

    SimpleDateFormat spf = new SimpleDateFormat(format);
    try {
      newDate = spf.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return newDate;
  }

  /**
   * The parsed date is midnight of that day, so only later days count as early, while today's
   * issue gives false; unparsable text also gives false.
   */
  public static boolean isEarlyEdition(String volIssueDate) {
    Date volumeDate = stringToDate(volIssueDate, "MMM dd, yyyy");

    if (volumeDate != null) {
      Date currDate = new Date();

      return currDate.before(volumeDate);
    }
    return false;
  }

  /**
   * Same pattern and comparison as isEarlyEdition, so the two return the same result.
   */
  public static boolean isFutureDate(String volIssueDate) {
    Date volumeDate = stringToDate(volIssueDate, "MMM dd, yyyy");

    if (volumeDate != null) {
      Date currDate = new Date();

      return currDate.before(volumeDate);
    }
    return false;
  }

  /**
   * The Firebase category is the screen name prefixed with E-PAPER|. Exceptions from either
   * tracker are swallowed, so they never reach the caller.
   */
  public static void AnalyticsPage(Context context, String screenName) {
    try {
      AnalyticsTracker.trackScreen(screenName);
      trackFirebaseEvent(context, "screenview", "E-PAPER|" + screenName,
          "", "", 0);
    } catch (Exception e) {
    }
  }

  /**
   * Goes to AnalyticsTracker only, with no Firebase event.
   */
  public static void AnalyticsEvent(String category, String action, String label, int value) {
    try {
      AnalyticsTracker.trackEvent(category, action, label, value);
    } catch (Exception e) {
    }
  }

  static public void saveBooleanShared(Context context,
                                       String preferenceKey,
                                       String stringKey,
                                       Boolean value) {
    SharedPreferences sharedPref =
        context.getSharedPreferences(preferenceKey,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putBoolean(stringKey,
        value);
    // commit writes synchronously before returning.
    editor.commit();
  }

  /**
   * Loads an image from a URL.
   *
   * @param context     The application context
   * @param url         The image URL
   * @param imageView   The ImageView to load the image into
   * @param progressBar The progress bar
   */
  public static void loadImage(Context context,
                               String url,
                               ImageView imageView,
                               ProgressBar progressBar) {
    // A null or empty URL does nothing, leaving the progress bar as it was.
    if (url != null && !url.isEmpty()) {
      final String secureUrl = url.replace("http://", "https://");

      // Picasso's into must run on the main thread, so posting to the main looper lets callers on
      // any thread use this.
      Handler handler =
          new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          Picasso.get().load(secureUrl).into(imageView,
              new Callback() {
                @Override
                public void onSuccess() {
                  // The bar is hidden only on success; on error it stays visible.
                  if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                  }
                }

                @Override
                public void onError(Exception e) {

                }
              });
        }
      });
    }
  }

  /**
   * Downloads a bitmap from a URL.
   *
   * @param url The image URL
   */
  public static Bitmap getBitmapFromURL(String url) {
    // Connects and decodes on the calling thread, so it must run off the main thread. An I/O
    // failure or an empty URL gives null.
    if (url != null && !url.isEmpty()) {
      try {
        HttpURLConnection connection =
            (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();
        return BitmapFactory.decodeStream(input);

      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Gets the screen display metrics
   *
   * @param context The application context
   * @return The display metrics
   */
  public static DisplayMetrics getScreenDisplay(Context context) {

    // Read once and cached; later calls return the same object whatever context they pass, so
    // later display changes are not picked up.
    if (metrics == null) {

      metrics = new DisplayMetrics();
      Display display =
          ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      display.getMetrics(metrics);
    }
    return metrics;
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // True whenever there is an active network entry; its connected state is not checked.
    return activeNetworkInfo != null;
  }

  public static void showToast(Context context, String message) {

    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }


  /**
   * Returns true and strikes the original price only when a discount exists and is below the
   * original; otherwise the view is untouched. For example, 120 and 99 give INR 120.00  INR 99.00,
   * with the first 10 characters struck.
   */
  public static Boolean setDiscountedPriceV2(TextView price, Publication2 product) {


    double originalPrice = product.getOriginalPrice("issue");


    if (product.hasDiscount()) {
      double discountPrice =
          product.getDiscountPrice("issue");


      if (originalPrice > discountPrice) {
        // setText without a type reuses the last buffer type, so setting SPANNABLE here keeps the
        // next text Spannable and makes the cast below valid.
        price.setText("INR " + String.format("%.2f",
            originalPrice), TextView.BufferType.SPANNABLE);
        // end is the length of the original price text, which limits the strikethrough to that
        // part.
        int end = price.getText().length();
        price.setText(price.getText() + "  " + "INR " + String.format("%.2f", discountPrice));
        Spannable mSpanText = (Spannable) price.getText();
        mSpanText.setSpan(new StrikethroughSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }

  }


  /**
   * Truncating to 30 before removing characters can leave fewer than 30; for example, top-news 1
   * becomes top_news1.
   */
  public static String getValidEventNameFromString(String str) {

    //should not exceed 30 character
    if (str.length() > 30) {
      str = str.substring(0, 30);
    }

    //only alphanumeric and underline
    str = str.replace("-", "_");
    //replace all the non alphanumeric with ''
    str = str.replaceAll("[^A-Za-z0-9_]", "");
    return str;
  }


  public static void trackFirebaseEvent(Context context, String event, String category,
                                        String action,
                                        String label,
                                        int value) {

    if (mFirebaseAnalytics == null) {
      // Built from the first context passed and kept for all later events.
      mFirebaseAnalytics =
          FirebaseAnalytics.getInstance(context);
    }
    Bundle params = new Bundle();
    params.putString("category",
        category);
    params.putString("action", action);
    params.putString("label", label);
    params.putLong(FirebaseAnalytics.Param.VALUE, value);
    // Only the event name is cleaned; category, action and label are sent as given.
    mFirebaseAnalytics.logEvent(Helper.getValidEventNameFromString(event), params);


  }

  /**
   * Converts date string to time ago string.
   *
   * @param createdAt The date string
   * @return The time ago string
   */
  public static CharSequence getTimeAgoString(String createdAt) {

    // On a null or unparsable input, this empty string is returned instead of an exception.
    CharSequence time = "";

    try {
      // Parsed as UTC, formatted in the device zone, then parsed back in that same zone, so
      // postTime is the instant the UTC text denotes.
      SimpleDateFormat date =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
              Locale.ENGLISH);
      date.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date newDate = date.parse(createdAt);

      date =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
              Locale.ENGLISH);
      date.setTimeZone(TimeZone.getDefault());
      String dateString = date.format(newDate);
      date =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
              Locale.ENGLISH);
      newDate = date.parse(dateString);
      long postTime = newDate.getTime();
      long currTime = System.currentTimeMillis();
      // Relative text such as 5 minutes ago, with seconds as the smallest unit.
      time = DateUtils.getRelativeTimeSpanString(postTime, currTime, DateUtils.SECOND_IN_MILLIS);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return time;
  }

  /**
   * Starts loading a banner in the layout at once; no reference to it is kept.
   */
  public static void setAdBanner(LinearLayout bannerLinearLayout, Context activity) {

    BannerAd at =
        new BannerAd(bannerLinearLayout, activity);
    at.load();
  }
}
