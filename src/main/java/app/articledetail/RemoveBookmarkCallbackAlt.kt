/*
 * Applies the outcome of an unbookmark request to the article detail fragment, keeping the icon's
 * isSelected flag and its image in step with the home activity's bookmark list.
 */
package app.articledetail

import android.view.View
import app.article.list.ResponseCallback
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item

class RemoveBookmarkCallbackAlt(item: Item?, fragment: SingleArticleDetailFragment) :
    ResponseCallback {
    private val item: Item?
    private val fragment: SingleArticleDetailFragment
    override fun onSuccess(message: String) {
        if (item != null) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.bookmarkIcon.isSelected = false
            val ha: Home = fragment.homeActivity
            // If the list holds no matching item, nothing is removed, yet the icon still switches
            // to unselected.
            ha.bookmarkList.remove(item)
            fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)
        }
    }

    /**
     * Failure returns the icon to selected, matching the unchanged list.
     */
    override fun onFailure(message: String) {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.bookmarkIcon.isSelected = true
        
        fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)

    }

    init {
        this.item = item
        this.fragment = fragment
    }
}
