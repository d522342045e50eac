/*
 * Internal callback contract through which a ResultPayload is delivered.
 */
package data.callbacks

import data.model.ResultPayload

internal interface ResultCallback {
    fun onResult(payload: ResultPayload)
}
