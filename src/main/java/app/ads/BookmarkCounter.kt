/*
 * Counts finished bookmark updates in a counter shared by reference and reports success once the
 * count reaches total.
 */
package app.ads

import app.article.list.ResponseCallback

import kotlin.jvm.internal.Ref

class BookmarkCounter(
    private val counter: Ref.IntRef,
    private val total: Int,
    private val onComplete: ResponseCallback
) : () -> Unit {
    override fun invoke() {
        updateCount()
    }
    fun updateCount() {
        // Success fires only on exact equality, so calls past total do nothing more.
        counter.element++
        if (counter.element == total) {
            onComplete.onSuccess("All bookmarks updated successfully.")
        }
    }
}
