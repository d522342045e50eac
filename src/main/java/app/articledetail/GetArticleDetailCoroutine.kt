/*
 * Fetches one article by story id on the IO dispatcher and shows it in the detail fragment,
 * switching to the main dispatcher for every view change. An unsuccessful response, a code other
 * than 200, an empty list or any thrown exception all end in showError.
 */
package app.articledetail

import android.view.View
import app.api.ApiClient
import com.belretra.android.appmodels.model.Item
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingleArticleDetailFragment.getArticleDetail(storyId: Ref.ObjectRef<String>) {
    try {
        withContext(Dispatchers.IO) {
            val apiService = ApiClient.RetrofitProvider.getApiService()
            val response = apiService.getSinglePostArticle(storyId.element)
            if (response.isSuccessful) {
                val body = response.body()
                var item: Item? = null
                // Only the first item of the first list entry is shown; getOrNull means an empty
                // items list passes null to viewContentFromApi instead of throwing.
                if (response.code() == 200 && body?.list != null && body.list.isNotEmpty()) {
                    item = body.list[0].items.getOrNull(0)
                    withContext(Dispatchers.Main) {
                        binding.progressBar.visibility = View.GONE
                        binding.itemsContainer.visibility = View.VISIBLE
                        viewContentFromApi(item)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showError()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showError()
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showError()
        }
    }
}
