/*
 * Static share and date helpers, mostly aliases, that forward to ShareContent. The Object-typed
 * post id of the article overloads is turned into a string first, while the chat and podcast calls
 * pass their arguments straight through.
 */
package app.ads;

import android.content.Context;

import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.utility.ShareContent;

import java.util.List;

/**
 * Share helpers under the names the app.* screens use; the work is done by
 * {@link com.belretra.android.utility.ShareContent}.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    private static String id(Object postId) {
        // Turns any id type into text, for example Integer 42 into "42"; a null id becomes an
        // empty string rather than the text "null".
        return postId == null ? "" : String.valueOf(postId);
    }

    /** Share sheet with the post link and the app download link. */
    public static void shareArticle(Context context, String title, String postUrl, Object postId) {
        ShareContent.shareAll(context, title, postUrl, id(postId));
    }

    /**
     * share, shareContent, shareMedia, shareMediaItem, shareStory and shareGalleryArticle all end
     * in the same shareAll call.
     */
    public static void share(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    public static void shareContent(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    public static void shareMedia(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    public static void shareMediaItem(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    public static void shareStory(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    public static void shareGalleryArticle(Context context, String title, String postUrl, Object postId) {
        shareArticle(context, title, postUrl, postId);
    }

    /** Shortens a dynamic link for the post and shares it to the chat app directly. */
    public static void shareOnWhatsApp(Context context, String title, String postUrl, Integer postId) {
        // The Integer id is passed without conversion, so a null id reaches ShareContent as null.
        ShareContent.shareWhatsapp(context, title, postUrl, postId);
    }

    /** Shares the podcast at {@code position} of the list. */
    public static void shareItem(Context context, List<Item> items, int position) {
        ShareContent.shareAllPodcast(context, items, position);
    }

    /**
     * Shares rather than plays, through the same call as shareItem; position is not range-checked
     * here.
     */
    public static void playPodcast(Context context, List<Item> items, int position) {
        ShareContent.shareAllPodcast(context, items, position);
    }

    /** "yyyy-MM-dd HH:mm:ss" → "dd-MMM-yyyy". */
    public static String formatDate(String date) {
        return ShareContent.convertDate(date);
    }

    public static void showNoConnection(Context context) {
        // The three no-connection names all show the same message.
        ShareContent.showNoInternet(context);
    }

    public static void showNoInternetMessage(Context context) {
        ShareContent.showNoInternet(context);
    }

    public static void showNetworkError(Context context) {
        ShareContent.showNoInternet(context);
    }
}
