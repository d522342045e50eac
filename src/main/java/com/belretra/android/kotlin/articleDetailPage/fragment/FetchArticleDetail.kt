/*
 * Fetches one article and shows it: the request runs on the IO dispatcher and every UI change
 * switches to Main. A 200 response with a non-empty list reveals the items container and renders
 * the first item of the first list entry; an unsuccessful response, an empty list or a thrown
 * exception calls handleApiError.
 */
package com.belretra.android.kotlin.articleDetailPage.fragment

import android.view.View
import com.belretra.android.kotlin.client.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingleArticleDetailFragment.fetchArticleDetail(detailArticleRelativeApi: String) {
    try {
        withContext(Dispatchers.IO) {
            val resp = RetrofitClient.apiService.getSinglePostArticle(detailArticleRelativeApi)
            if (resp.isSuccessful) {
                val rootIssue = resp.body()
                if (resp.code() == 200 && !rootIssue?.list.isNullOrEmpty()) {
                    // getOrNull yields null when the first entry has no items, so
                    // viewContentFromApi can receive null.
                    val item = rootIssue?.list?.get(0)?.items?.getOrNull(0)

                    withContext(Dispatchers.Main) {
                        binding.progressBar.visibility = View.GONE
                        binding.itemsContainer.visibility = View.VISIBLE
                        viewContentFromApi(item)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleApiError()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    handleApiError()
                }
            }
        }
    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            handleApiError()
        }
    }
}
