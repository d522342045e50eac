/*
 * Keeps string values under string keys in the KEY_VALUE_STORE table, turning rows into
 * KeyValueEntry objects and back through an EntityMapper. put() looks the key up with get() and
 * then either inserts a new entry or updates the existing row, keeping its id. Every value is
 * stored as value.toString() stamped with the current time. Each method catches and logs any
 * Throwable, so get() returns null both for a missing key and for a failed query.
 */
package app.storage

import sdk.analytics.db.schema.KeyValueColumns
import app.json.TimeUtils
import sdk.analytics.model.SdkInstance
import sdk.analytics.db.entity.KeyValueEntry
import sdk.analytics.db.SchemaInfo
import sdk.analytics.db.query.QueryParams
import sdk.analytics.db.query.WhereClause
import android.database.Cursor

/**
 * Key-value store for persistent data.
 */
internal class KeyValueStore(
    private val appContext: android.content.Context,
    private val dbAdapter: SchemaInfo,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_KeyValueStore"

    private val mapper = EntityMapper(appContext, sdkInstance)

    /**
     * Only the first matching row is mapped, so if duplicates of a key exist the rest are ignored.
     */
    fun get(key: String): KeyValueEntry? {
        var cursor: Cursor? = null
        var entity: KeyValueEntry? = null
        try {
            cursor = dbAdapter.query(
                "KEY_VALUE_STORE", QueryParams(KeyValueColumns.getProjection(),
                WhereClause(
                    "key = ? ", arrayOf(key)
                )
                )
            )
            if (cursor != null && cursor.moveToFirst()) {
                entity = mapper.keyValueEntryFromCursor(cursor)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { tag +" get() : " }
        } finally {
            cursor?.close()
        }
        return entity
    }

    /**
     * Any value becomes its toString(), so 42 is stored as "42" and true as "true".
     */
    private fun insert(key: String, value: Any) {
        try {
            var entity = KeyValueEntry(
                -1L,key,value.toString(),TimeUtils.currentTimeMillis()
            )
            dbAdapter.insert("KEY_VALUE_STORE", mapper.keyValueEntryToContentValues(entity))
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { tag +" insert() : " }
        }
    }

    fun put(key: String, value: Any) {
        try {
            var entity: KeyValueEntry? = null
            // A failed lookup also yields null, so put() then falls back to inserting.
            entity = get(key)
            if (entity == null) {
                insert(key, value)
            } else {
                // Keeps the found row's id and replaces value and timestamp; update() itself
                // matches rows by key, not by id.
                update(KeyValueEntry(entity.id, key, value.toString(), TimeUtils.currentTimeMillis()))
            }
            return
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { tag +" put() : " }
        }
    }

    private fun update(keyValue: KeyValueEntry) {
        try {
            dbAdapter.update(
                "KEY_VALUE_STORE", mapper.keyValueEntryToContentValues(keyValue), WhereClause(
                    "key = ? ", arrayOf(keyValue.key)
                )
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { tag +" update() : " }
        }
    }
}
