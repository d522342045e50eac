/*
 * Reports a sync outcome, passing a SyncResult on success or failure.
 */
package data.callbacks

import data.model.SyncResult

interface SyncListener {
    fun onSuccess(result: SyncResult)
    fun onFailure(result: SyncResult)
}
