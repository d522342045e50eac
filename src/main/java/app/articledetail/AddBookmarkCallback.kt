/*
 * Reacts to the result of a bookmark request for one article by updating the detail fragment's
 * bookmark icon, its progress bar and the home activity's shared bookmark list.
 */
package app.articledetail

import android.view.View
import app.article.list.ResponseCallback
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item

class AddBookmarkCallback(item: Item?, fragment: SingleArticleDetailFragment) : ResponseCallback {
    private val item: Item?
    private val fragment: SingleArticleDetailFragment
    override fun onSuccess(message: String) {
        // With a null item, success changes nothing at all, so the progress bar stays visible; the
        // list add and the selected icon happen only for a real item.
        if (item != null) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.bookmarkIcon.isSelected = true
            val ha: Home = fragment.homeActivity
            ha.bookmarkList.add(item)
            fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
        }
    }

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
