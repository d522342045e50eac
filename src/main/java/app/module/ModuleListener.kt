/*
 * Declares module callbacks for app creation, app open and logout. It also has a setup hook that
 * takes only a Context, and a migration hook that gets old and new schema info and an optional
 * previous instance.
 */
package app.module

import android.content.Context
import app.database.SchemaInfo
import sdk.analytics.model.SdkInstance

interface ModuleListener {

    fun onAppCreate(context: Context, sdkInstance: SdkInstance)

    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    fun onDatabaseMigration(
        context: Context,
        sdkInstance: SdkInstance,
        previousInstance: SdkInstance?,
        oldInstanceSchemaInfo: SchemaInfo,
        newInstanceSchemaInfo: SchemaInfo
    )

    fun onLogout(context: Context, sdkInstance: SdkInstance)

    fun initialiseModule(context: Context)
}
