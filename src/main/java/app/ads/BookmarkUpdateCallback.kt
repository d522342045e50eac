/*
 * Handles one bookmark-refresh response by storing the first item of the first list through the
 * home screen's bookmark helper and then refreshing its bookmarks. It signals completion whether
 * the call succeeded or failed.
 */
package app.ads

import android.util.Log

import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.articleList.ArticleRoot

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarkUpdateCallback(
    private val onDone: () -> Unit,
    private val home: Home
) : Callback<ArticleRoot> {

    override fun onResponse(call: Call<ArticleRoot>, response: Response<ArticleRoot>) {
        if (response.isSuccessful) {
            response.body()?.let { articleRoot ->
                articleRoot.list.firstOrNull()?.items?.firstOrNull()?.let { item ->
                    home.bookmarkHelper?.updateBookmark(item)
                    home.refreshBookmarks()
                }
            }
        }
        // Runs for every response, so a counter driven by onDone still advances on an empty or
        // unsuccessful response.
        onDone.invoke()
    }

    override fun onFailure(call: Call<ArticleRoot>, t: Throwable) {
        Log.e("UpdateBookmark", "Failed to update bookmark: ${t.message}", t)
        onDone.invoke()
    }
}
