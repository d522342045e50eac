/*
 * Applies the outcome of a bookmark request to the article detail fragment: success records the
 * item in the home activity's bookmark list and marks the icon selected, while failure marks it
 * unselected.
 */
package app.articledetail

import android.view.View
import app.article.list.ResponseCallback
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item

class AddBookmarkCallbackAlt(item: Item?, fragment: SingleArticleDetailFragment) : ResponseCallback {
    private val item: Item?
    private val fragment: SingleArticleDetailFragment
    override fun onSuccess(message: String) {
        if (item != null) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.bookmarkIcon.isSelected = true
            val ha: Home = fragment.homeActivity
            ha.bookmarkList.add(item)
            fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
        }
    }

    /**
     * Failure leaves the bookmark list untouched and only resets the icon's isSelected flag and
     * image, so the article shows as not bookmarked.
     */
    override fun onFailure(message: String) {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.bookmarkIcon.isSelected = false
        fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)

    }

    init {
        this.item = item
        this.fragment = fragment
    }
}
