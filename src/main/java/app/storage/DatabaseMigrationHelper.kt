/*
 * Copies every row of five tables from the unencrypted database into the encrypted one, in the
 * order ATTRIBUTE_CACHE, KEY_VALUE_STORE, DATAPOINTS, BATCH_DATA, USERATTRIBUTES. Each table is
 * queried in full with its column projection, each row is read into an entity by a mapper bound to
 * the unencrypted instance and turned back into content values by a mapper bound to the encrypted
 * instance. Every table step catches its own Throwable and logs it, so one failing table does not
 * stop the rest. Nothing here deletes or alters the source rows.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import sdk.analytics.model.SdkInstance
import sdk.analytics.db.SchemaInfo
import sdk.analytics.db.schema.AttributeCacheColumns
import sdk.analytics.db.schema.BatchDataColumns
import sdk.analytics.db.schema.DataPointColumns
import sdk.analytics.db.schema.KeyValueColumns
import sdk.analytics.db.schema.UserAttributeColumns
import sdk.analytics.db.query.QueryParams

/**
 * Copies the rows of the unencrypted database tables into the encrypted database.
 */
internal class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: SchemaInfo,
    private val encryptedDbAdapter: SchemaInfo
) {

    /**
     * Tag prefixed to every log line from this class; all logging goes through the encrypted
     * instance's logger.
     */
    private val tag = "Core_DatabaseMigrationHelper"
    /**
     * One mapper per SdkInstance: reading uses the unencrypted instance's mapper and writing the
     * encrypted instance's, so rows pass through whatever each mapper does for its own instance.
     */
    private val unencryptedMigrator = EntityMapper(context, unencryptedSdkInstance)
    private val encryptedMigrator = EntityMapper(context, encryptedSdkInstance)

    /**
     * Runs the five copies one after another; nothing is returned, so a caller cannot learn from
     * here whether a table failed.
     */
    fun migrate() {
        migrateAttributeCacheTable()
        migrateKeyStoreTable()
        migrateDataPointsTable()
        migrateBatchDataTable()
        migrateDeviceAttributesTable()
    }

    private fun migrateBatchDataTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$tag migrateBatchDataTable() : will migrate data" }
            // The where argument is null, so every row of the table is read.
            cursor = unencryptedDbAdapter.query(
                "BATCH_DATA", QueryParams(BatchDataColumns.getProjection(), null)
            )
            // moveToFirst returns false on an empty result, so an empty table or a null cursor
            // goes straight to the completion log.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row is read with the unencrypted mapper and written with the encrypted
                    // mapper.
                    var entity = unencryptedMigrator.batchDataFromCursor(cursor)
                    encryptedDbAdapter.insert(
                        "BATCH_DATA", encryptedMigrator.batchDataToContentValues(entity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$tag migrateBatchDataTable() : migration completed" }
        } catch (e: Throwable) {
            // A Throwable ends this table's copy midway; rows already inserted stay in the
            // encrypted database and migrate() goes on to the next table.
            encryptedSdkInstance.logger.log(1, e) { tag + " migrateBatchDataTable() : " }
        } finally {
            // Closing in finally releases the cursor whether the loop ended, threw or never ran;
            // the safe call covers a failed query.
            cursor?.close()
        }
    }

    private fun migrateDataPointsTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$tag migrateDataPointsTable() : will migrate data" }
            // Same full-table read as the batch copy, for queued data points.
            cursor = unencryptedDbAdapter.query(
                "DATAPOINTS", QueryParams(DataPointColumns.getProjection(), null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var entity = unencryptedMigrator.dataPointFromCursor(cursor)
                    encryptedDbAdapter.insert(
                        "DATAPOINTS", encryptedMigrator.dataPointToContentValues(entity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$tag migrateDataPointsTable() : migration completed" }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { tag + " migrateDataPointsTable() : " }
        } finally {
            cursor?.close()
        }
    }

    private fun migrateKeyStoreTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$tag migrateKeyStoreTable() : will migrate data" }
            // Key-value rows are copied second, right after the attribute cache.
            cursor = unencryptedDbAdapter.query(
                "KEY_VALUE_STORE", QueryParams(KeyValueColumns.getProjection(), null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var entity = unencryptedMigrator.keyValueEntryFromCursor(cursor)
                    encryptedDbAdapter.insert(
                        "KEY_VALUE_STORE", encryptedMigrator.keyValueEntryToContentValues(entity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$tag migrateKeyStoreTable() : migration completed" }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { tag + " migrateKeyStoreTable() : " }
           } finally {
            cursor?.close()
        }
    }

    private fun migrateDeviceAttributesTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$tag migrateDeviceAttributesTable() : will migrate data" }
            // Device attributes are read from the USERATTRIBUTES table and written to the table of
            // the same name.
            cursor = unencryptedDbAdapter.query(
                "USERATTRIBUTES", QueryParams(UserAttributeColumns.getProjection(), null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var deviceAttribute = unencryptedMigrator.deviceAttributeFromCursor(cursor)
                    encryptedDbAdapter.insert(
                        "USERATTRIBUTES",
                        encryptedMigrator.deviceAttributeToContentValues(deviceAttribute)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$tag migrateDeviceAttributesTable() : migration completed" }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { tag + " migrateDeviceAttributesTable() : " }
        } finally {
            cursor?.close()
        }
    }

    private fun migrateAttributeCacheTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$tag migrateAttributeCacheTable() : will migrate data" }
            cursor = unencryptedDbAdapter.query(
                "ATTRIBUTE_CACHE", QueryParams(AttributeCacheColumns.getProjection(), null)
            )
            // As in the other steps, a single row is enough to enter the do-while.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var entity = unencryptedMigrator.attributeCacheFromCursor(cursor)
                    encryptedDbAdapter.insert(
                        "ATTRIBUTE_CACHE", encryptedMigrator.attributeCacheToContentValues(entity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$tag migrateAttributeCacheTable() : migration completed" }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.log(1, e) { tag + " migrateAttributeCacheTable() : " }
        } finally {
            // This log line runs even when the query failed and the cursor is null.
            encryptedSdkInstance.logger.log { "$tag migrateAttributeCacheTable() : Closing cursor" }
            cursor?.close()
        }
    }
}
