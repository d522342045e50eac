/*
 * Predicate that keeps items whose id, as a string, is in the given set.
 */
package app.ads

import com.belretra.android.appmodels.model.Item

class BookmarkIdFilter(private val ids: Set<String>)  : (Item) -> Boolean {
    override fun invoke(bookmark: Item): Boolean {
        return ids.contains(bookmark.id.toString())
    }
}
