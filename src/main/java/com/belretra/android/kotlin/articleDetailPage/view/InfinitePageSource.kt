/*
 * Pages an endless article reader where each page is one article, fetched by ID, and the next key
 * is that article's next-post ID. The first load uses the constructor's storyId, and later loads
 * use the paging key itself as the article ID. Early loads may save a summary feed through
 * SharedPrefManager, and live blog articles get their entries attached before the page is
 * returned. IO and HTTP failures become error results.
 */
package com.belretra.android.kotlin.articleDetailPage.view

import android.os.Build
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.Gson
import com.belretra.android.model.Item
import com.belretra.android.utility.SharedPrefManager
import retrofit2.HttpException
import java.io.IOException
import java.time.Instant

class InfinitePageSource
    (
    private val url: String,
    private var storyId: String,
    private val apiInterface: ApiService,
    private val apiInterfaceWithHeader: ApiService,
    ) : PagingSource<Int, Item>()
{
    // This is the key of the first load, and a page with this key uses storyId instead of the key.
    private val defaultPageIndex = 0
    // Counts the pages built by this instance. It gates the one-time summary fetch and stops
    // paging after 10 pages.
    private var loadedPages = 0


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Item> {
        return try {
            val nextPageNumber = params.key ?: defaultPageIndex

            // Example: with storyId "1234" the first load requests url + "1234/", and a later key
            // 5678 requests url + "5678/".
            val articleID = if (nextPageNumber == defaultPageIndex) storyId else nextPageNumber.toString()
            val newUrl = url + articleID + "/"

            val response = apiInterface.getSinglePostArticle(newUrl)
            // Non-2xx responses throw here and are turned into an error result below.
            if (!response.isSuccessful) throw HttpException(response)
            val articleListManager = response.body()
            val articleList =
                articleListManager?.list?.firstOrNull()?.items ?: emptyList<Item>()

            // Only the first item supplies the next-post, ID and live blog fields.
            val itemArr = articleList.getOrNull(0)
            // assign next post id to story id to call next api
            storyId = itemArr?.nextPost ?: ""

            // Falls back to "0" when the item or its ID is missing or blank. The result becomes
            // prevKey on pages after the first.
            val nextPageNumberID = (itemArr?.id ?: "0").toString().ifBlank { "0" }



            // Runs until a page has been built, so normally only on the first load.
            if (loadedPages == 0) {
                val isTelmeDexApiEnable =
                    SharedPrefManager.read("isTelmeDexApiEnable", "false")

                if(isTelmeDexApiEnable == "true") {

                    val articleTelmeDexURL = SharedPrefManager.read(
                        "telmeDexApi",
                        "https://ua.news.example/api/druid/article/summary?channelId=8&hour=24&algo=2&limit=4&articleId="
                    )

                    val telmeDex = articleTelmeDexURL + articleID + "&sourceId=3"

                    // The body is saved as JSON under telmeDexJson without checking the status. An
                    // IOException here fails the whole load.
                    val responseAlsData = apiInterfaceWithHeader.getTelmeDexData(telmeDex)
                    SharedPrefManager.write(
                        "telmeDexJson",
                        Gson().toJson(responseAlsData.body())
                    )


                }
            }

            if (itemArr != null && itemArr.liveBlog == "yes") {
                try {

                    var  url: String

                    // Both branches append the current epoch time in milliseconds. Instant is only
                    // available from API 26.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        url  =
                            SharedPrefManager.read("live_blog_api", "") + itemArr.id!!.toInt() + "/get-entries/1/" + Instant.now().toEpochMilli() + "/ASC/"
                    } else {
                        url   =
                            SharedPrefManager.read("live_blog_api", "") + itemArr.id!!.toInt() + "/get-entries/1/" + System.currentTimeMillis() + "/ASC/"
                    }
                    val response = apiInterface.getLiveBlogData(url)
                    // The entries are stored on the item itself, so they travel with the page
                    // data.
                    itemArr.liveBlogRoot = response.body()

                } catch (e: Exception) {
                    // Live blog entries are optional; the page loads without them
                }
            }

            // nextKey becomes null, which ends the list, after 10 pages, on an empty page, or when
            // the next-post ID is missing or not an integer.
            loadedPages++
            LoadResult.Page(


                data = articleList,
                prevKey = if (nextPageNumber == defaultPageIndex) null else nextPageNumberID.toIntOrNull(),

                nextKey = if (articleList.isNotEmpty() && loadedPages != 10)  storyId.toIntOrNull()   else null,

                )



        } catch (ex: IOException) {
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)

        }
    }


    override fun getRefreshKey(state: PagingState<Int, Item>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Refreshes near the anchor page by stepping its prevKey up by one or its nextKey down
            // by one.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }


}
