/*
 * Reacts to the result of a request to remove a bookmark. Success takes the item out of the home
 * activity's shared bookmark list and shows the unselected icon. Failure restores the selected
 * icon so the article still appears bookmarked.
 */
package app.articledetail

import android.view.View
import app.article.list.ResponseCallback
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.model.Item

class RemoveBookmarkCallback(item: Item?, fragment: SingleArticleDetailFragment) :
    ResponseCallback {
    private val item: Item?
    private val fragment: SingleArticleDetailFragment
    override fun onSuccess(message: String) {
        // With a null item, success does nothing, leaving the progress bar visible and the list
        // unchanged.
        if (item != null) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.bookmarkIcon.isSelected = false
            val ha: Home = fragment.homeActivity
            ha.bookmarkList.remove(item)
            fragment.binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)
        }
    }

    /**
     * On failure the icon is set back to the bookmarked image and isSelected is set back to true.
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
