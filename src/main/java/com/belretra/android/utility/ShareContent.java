/*
 * Builds plain-text share intents for articles and podcast items and hands them to the system
 * chooser or to a single target app. Each share method then logs an ARTICLE/SHARE analytics event
 * with the item id. The two dynamic-link methods first build a long Firebase Dynamic Link around
 * the article URL and ask Firebase to shorten it. They compose and start the intent only in the
 * completion callback, and fall back to a fixed download link if shortening fails. Because
 * shortening is asynchronous, the analytics event is sent before the share sheet opens. The class
 * also holds a no-internet toast whose text can come from shared preferences, and a date
 * reformatter.
 */
package com.belretra.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.appmodels.audio.audiorootdata.Item;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareContent {

    /**
     * Shares to one fixed app, using a shortened dynamic link. context must be an Activity,
     * because the callback is registered against it. Any other Context throws ClassCastException,
     * which the catch swallows: nothing is shared, but the analytics event below is still sent.
     */
    public static void shareWhatsapp(Context context, String title, String postUrl, Integer postId) {
        try {
            // The long link wraps postUrl with Android and iOS parameters under the page.link
            // domain prefix. buildDynamicLink only composes this URI and makes no network request.
            Uri dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(postUrl))
                    .setDomainUriPrefix("belretra.page.link")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.belretra.android").build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.indianexpress.loksattaiphone").setAppStoreId("520802260").build())
                    .buildDynamicLink().getUri();

            // Shortening runs in the background, so this method returns before onComplete runs.
            // Any exception thrown later inside the callback is not covered by the surrounding
            // try.
            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(dynamicLink.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                // A successful task with a null short link starts no share at all.
                                if (shortLink != null) {
                                    Intent share = new Intent();
                                    share.setAction(Intent.ACTION_SEND);
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
                                    share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n" + "Shared by " + context.getString(R.string.app_name) + "  android app."
                                            + " \n Click here to download \n" + shortLink);
                                    share.setType("text/plain");
                                    // setPackage sends the intent straight to that one app with no
                                    // chooser. The failure branch below uses the system chooser
                                    // instead.
                                    share.setPackage("com.whatsapp");
                                    context.startActivity(share);
                                }
                            } else {
                                // When shortening fails, the same message is sent with the fixed
                                // download link in place of the short link, and it goes through
                                // the chooser.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
                                share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n\n" + "Shared by " + context.getString(R.string.app_name) + " android app"
                                        + " \n click here to download \n" + "https://belretra.page.link/LS_app");
                                context.startActivity(Intent.createChooser(share, context.getString(R.string.share_this_article_via_belretra_android_app)));
                            }
                        }
                    });
        } catch (Exception ignored) {
        }

        //My google analytics
        try {
            // postId.toString() throws on a null id. The catch then skips the event without any
            // notice.
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", postId.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Same flow and Activity requirement as shareWhatsapp. The difference is that a successful
     * shortening opens the system chooser rather than one fixed app, and a blank line separates
     * the URL from the credit line.
     */
    public static void shareWithDynamicLink(Context context, String title, String postUrl, Integer postId) {
        try {
            Uri dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(postUrl))
                    .setDomainUriPrefix("belretra.page.link")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.belretra.android").build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.indianexpress.loksattaiphone").setAppStoreId("520802260").build())
                    .buildDynamicLink().getUri();

            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(dynamicLink.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                if (shortLink != null) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
                                    share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n\n" + "Shared by " + context.getString(R.string.app_name) + " android app."
                                            + " \n Click here to download \n" + shortLink);
                                    context.startActivity(Intent.createChooser(share, context.getString(R.string.share_this_article_via_belretra_android_app)));
                                }
                            } else {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
                                share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n\n" + "Shared by " + context.getString(R.string.app_name) + " android app"
                                        + " \n click here to download \n" + "https://belretra.page.link/LS_app");
                                context.startActivity(Intent.createChooser(share, context.getString(R.string.share_this_article_via_belretra_android_app)));
                            }
                        }
                    });
        } catch (Exception ignored) {
        }

        //My google analytics
        try {
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", postId.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Shares at once with no dynamic link. The text is postUrl, a credit line built from the app
     * name, and the fixed download link, shown through the chooser. Unlike shareFromNotification,
     * no FLAG_ACTIVITY_NEW_TASK is added, so the context needs to be an Activity.
     */
    public static void shareAll(Context context, String title, String postUrl, Integer postId) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
        share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n" + "Shared by " + context.getString(R.string.app_name)
                + " android app"
                + " \n click here to download \n" + "https://belretra.page.link/LS_app");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_this_article_via_belretra_android_app)));

        //My google analytics
        try {
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", postId.toString());
        } catch (Exception e) {
        }
    }
    /**
     * The share action of an article notification: the same text as shareAll, started from a
     * broadcast receiver, so the chooser runs in a new task.
     */
    public static void shareFromNotification(Context context, String title, String postUrl, Integer postId) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
        share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n" + "Shared by " + context.getString(R.string.app_name)
                + " android app"
                + " \n click here to download \n" + "https://belretra.page.link/LS_app");
        Intent chooser = Intent.createChooser(share, context.getString(R.string.share_this_article_via_belretra_android_app));
        // The flag goes on the chooser because the chooser is the intent actually started. A
        // non-Activity context such as a receiver needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

        try {
            // String.valueOf turns a null id into "null" instead of throwing, so a null id still
            // produces an event.
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", String.valueOf(postId));
        } catch (Exception e) {
        }
    }

    /**
     * String-id overload of shareAll with the same flow. It puts a blank line after the URL,
     * capitalizes "Click", and uses a literal chooser title instead of the string resource. The id
     * is passed to analytics unchanged.
     */
    public static void shareAll(Context context, String title, String postUrl, String postId) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
        share.putExtra(Intent.EXTRA_TEXT, postUrl + " \n\n" + "Shared by " + context.getString(R.string.app_name)
                + " android app"
                + " \nClick here to download \n" + "https://belretra.page.link/LS_app");
        context.startActivity(Intent.createChooser(share, "Share this article via LS android app"));

        //My google analytics
        try {
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", postId);
        } catch (Exception e) {
        }
    }

    public static void showNoInternet(Context context) {

        // A non-empty preference under "miscellaneousNoInternet" replaces the bundled string. A
        // missing key returns the "" default, which TextUtils.isEmpty rejects, so the resource
        // text is shown.
        String messgaeBelretra = SharedPrefManager.read("miscellaneousNoInternet", "");
        String messgae = context.getString(R.string.no_internet_connection);
        if (!TextUtils.isEmpty(messgaeBelretra))
            messgae = messgaeBelretra;
        Toast.makeText(context, messgae, Toast.LENGTH_SHORT).show();
    }
    /**
     * Shares the Item at position, taking its headline and post URL. A null list or an
     * out-of-range position throws inside the first try, so no share starts. The same failure in
     * the second try skips the analytics event.
     */
    public static void shareAllPodcast(Context context, List<Item> arrlstArticleRootData,int position) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + arrlstArticleRootData.get(position).getHeadline());
            share.putExtra(Intent.EXTRA_TEXT, arrlstArticleRootData.get(position).getPost_url() + " \n\n" + "Shared by " + context.getString(R.string.app_name)
                    + " android app"
                    + " \nClick here to download \n" + "https://belretra.page.link/LS_app");
            context.startActivity(Intent.createChooser(share, "Share this article via LS android app"));
        } catch (Exception e) {
        }

        //My google analytics
        try {
            BaseActivity.sendEventGAFirebase("ARTICLE", "SHARE", arrlstArticleRootData.get(position).getId());
        } catch (Exception e) {
        }
    }

    /**
     * Takes "yyyy-MM-dd HH:mm:ss" text. Example: "2021-03-05 14:20:00"
     * becomes "05-Mar-2021" in the default locale.
     */
    public static String convertDate(String dateTime) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;
        try {
            // If parsing fails, the stack trace is printed and d stays null.
            d = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The output pattern keeps only day, month and year, so the time part of the input is
        // dropped.
        return new SimpleDateFormat("dd-MMM-yyyy").format(d);
    }
}
