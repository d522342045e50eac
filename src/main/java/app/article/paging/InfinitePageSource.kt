/*
 * Feeds article items to Android Paging one article per load, either by walking a fixed list of
 * article ids or by following each article's nextPost link from a starting story id. load fetches
 * the article, attaches live blog entries when the item is flagged, then advances pageIndex and
 * works out the next key. pageIndex and storyId are mutable state shared across loads, so loads
 * must run in order on one instance. The requested key is never used to choose which article to
 * fetch.
 */
package app.article.paging

import android.os.Build
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belretra.android.appmodels.article.ArticleRoot
import com.belretra.android.appmodels.model.Item
import com.belretra.android.appmodels.model.LiveBlogRoot
import com.belretra.android.kotlin.article_detail_page.view.ApiService
import com.belretra.android.utility.SharedPrefManager
import java.io.IOException
import java.time.Instant
import retrofit2.HttpException
import retrofit2.Response

class InfinitePageSource(
    private val url: String,
    private var storyId: String,
    private val apiInterface: ApiService,
    private val apiInterfaceWithHeader: ApiService,
    private val singlePost: Boolean,
    private val getArticleList:List<String>
) : PagingSource<Int, Item>() {

    private var initialKey = 0
    /**
     * Counts completed loads. It picks the next id from getArticleList and caps paging at 4 pages
     * for a list and 10 when following links.
     */
    private var pageIndex = 0;
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Item> {

        val position = params.key ?: initialKey
        try {
            val  response : Response<ArticleRoot>
            if(singlePost){
                // The list path builds the URL from getArticleList at pageIndex, so the requested
                // key plays no part in which article loads.
                response = apiInterface.getSinglePostArticle("$url${getArticleList[pageIndex]}/")
            }else{
                response = apiInterface.getSinglePostArticle("$url$storyId/")
            }

            val article = response.body()
            val items: List<Item> = article?.list?.getOrNull(0)?.items ?: emptyList()
            val item: Item? = items.getOrNull(0)
            if(!singlePost){
                // Moves storyId to the next post's link. An item without one leaves an empty id,
                // which toIntOrNull turns into a null next key, ending paging.
                storyId = item?.nextPost ?: ""
            }
            var articleId = "0"
            // A missing item gives "0", and a blank id also leaves articleId at "0".
            val itemId = (item?.id ?: "0").toString()
            if (!itemId.isBlank()) {
                articleId = itemId
            }

            try {
                if (item?.liveBlog == "yes") {
                    var liveBlogApiURL = ""
                    val liveBlogResponse: Response<LiveBlogRoot>
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Both branches build the same URL with the current time in milliseconds,
                        // from Instant on API 26 and up and from System.currentTimeMillis below
                        // that.
                        liveBlogApiURL = SharedPrefManager.read("live_blog_api","") + "${item.id}/get-entries/1/" + Instant.now().toEpochMilli() + "/ASC/"
                    } else {
                        liveBlogApiURL = SharedPrefManager.read("live_blog_api","") + "${item.id}/get-entries/1/" + System.currentTimeMillis() + "/ASC/"
                    }
                    liveBlogResponse = apiInterface.getLiveBlogData(liveBlogApiURL)

                    item.liveBlogRoot = liveBlogResponse.body()
                }
            } catch (e: java.lang.Exception) {
                // a failed live blog fetch leaves the item without live entries
            }
            // Runs only after a successful fetch, so an IOException or HttpException leaves the
            // index unchanged and a retry asks for the same article.
            pageIndex = pageIndex+1

            val nextKey =
                if (items.isNotEmpty() && ((singlePost && pageIndex != 4) || (!singlePost && pageIndex != 10))) {
                    if(singlePost){
                        // pageIndex was already advanced, so this reads the id of the article the
                        // next load will fetch; past the end of a short list, paging ends.
                        getArticleList.getOrNull(pageIndex)?.toIntOrNull()
                    }else{
                        storyId.toIntOrNull()
                    }
                } else null

            return LoadResult.Page(
                data = items,
                prevKey = if (position == initialKey) null else articleId.toIntOrNull(),
                nextKey = nextKey
            )
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Item>): Int? {
        // A new source always loads from the first article, so a refresh starts at the initial key.
        return state.anchorPosition?.let { initialKey }
    }
}
