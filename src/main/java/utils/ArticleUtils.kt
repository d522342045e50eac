/*
 * Bookmark calls go to the server through AppConfigLoader first; only its success callback updates
 * the local BookmarkStore and then calls back, so through these methods the local list never gains
 * an entry the server refused. The URL helpers delegate straight to AppConfigLoader.
 */
package utils

import android.content.Context
import app.ads.AppConfigLoader
import app.ads.BookmarkStore
import app.article.list.ResponseCallback
import com.belretra.android.appmodels.model.Item

/**
 * Article helpers of the detail screen under the names it calls: the server bookmark calls of
 * [AppConfigLoader] (the local saved list follows on success, as in the list screens) and the
 * site-link parsing (story id and type of a URL).
 */
object ArticleUtils {

    /** Saves the article as a bookmark on the server; [onDone] runs once the server accepted it. */
    @JvmStatic
    fun addBookmark(context: Context, item: Item?, onDone: () -> Unit) {
        AppConfigLoader.saveBookmark2(context, item, object : ResponseCallback {
            override fun onSuccess(response: String?) {
                // A null item is still passed to the server call; only the local step is skipped,
                // and onDone runs either way.
                if (item != null) BookmarkStore.getInstance(context).addBookmark(item)
                onDone()
            }

            // On failure the local list stays as it was and onDone is not called, so a caller
            // waiting on it gets no signal.
            override fun onFailure(message: String?) {
            }
        })
    }

    /** Removes the article from the server bookmarks; [onDone] runs once the server accepted it. */
    @JvmStatic
    fun removeBookmark(context: Context, item: Item?, onDone: () -> Unit) {
        AppConfigLoader.removeBookmark2(context, item, object : ResponseCallback {
            override fun onSuccess(response: String?) {
                if (item != null) BookmarkStore.getInstance(context).removeBookmark(item)
                onDone()
            }

            override fun onFailure(message: String?) {
            }
        })
    }

    @JvmStatic
    fun getStoryId(url: String): String = AppConfigLoader.getPostId(url)

    @JvmStatic
    fun getStoryType(url: String): String = AppConfigLoader.getPostType(url)

    @JvmStatic
    fun isSupportedStory(type: String, id: String): Boolean = AppConfigLoader.isSupportedPostType(type, id)
}
