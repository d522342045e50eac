/*
 * Looks up an InboxHandler implementation by reflection once, during object initialisation, and
 * forwards database migrations to it. If the lookup fails, handler stays null for the object's
 * lifetime.
 */
package inbox

import android.content.Context
import storage.SchemaInfo
import logger.Logger
import sdk.analytics.model.SdkInstance

object InboxManager {

    private var handler: InboxHandler? = null

    init {
        loadInAppHandler()
    }

    /**
     *  Checks to load the classes from InBox Module
     *  If found then they are loaded else error message is logged
     *
     */
    private fun loadInAppHandler() = try {
        val className = "com.moengage.inbox.core.internal.InboxHandlerImpl"
        // Needs a public no-argument constructor; a missing class, a failed construction and a
        // failed cast are all caught below, leaving handler null.
        handler = Class.forName(className).newInstance() as InboxHandler
    } catch (t: Throwable) {
        Logger.print {
            "Core_InboxManager loadInAppHandler() : Inbox Module not present "
        }
    }

    internal fun migrateDatabase(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: SchemaInfo,
        encryptedDbAdapter: SchemaInfo
    ) {
        // Does nothing when no handler was loaded.
        handler?.onDatabaseMigration(
            context, unencryptedSdkInstance, encryptedSdkInstance,
            unencryptedDbAdapter, encryptedDbAdapter
        )
    }
}
