/*
 * Predicate that returns true to accept a given SyncItem.
 */
package data.callbacks

import data.model.SyncItem

interface ResultFilter {
    fun accept(item: SyncItem): Boolean
}
