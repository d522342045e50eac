/*
 * Contract through which an inbox component receives both SDK instances and both schema
 * descriptions during a database migration.
 */
package inbox

import android.content.Context
import storage.SchemaInfo
import sdk.analytics.model.SdkInstance

interface InboxHandler {

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: SchemaInfo,
        encryptedDbAdapter: SchemaInfo
    )
}
