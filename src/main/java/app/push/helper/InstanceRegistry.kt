package app.push.helper

import android.content.Context
import app.push.core.PushController
import app.push.core.PushStore
import app.push.repository.LocalRepository
import sdk.analytics.model.SdkInstance

/**
 * Registry for storing instances for different required classes.
 */
object InstanceRegistry {

    // Stores a PushStore for each SDK Instance.
    private val helpers = LinkedHashMap<String, PushStore>()

    // Stores an instance of PushController for each SDK Instance.
    private val controllers = LinkedHashMap<String, PushController>()

    /**
     * Returns the store of the given SDK instance, creating it on first use.
     */
    fun getStore(sdkInstance: SdkInstance): PushStore {
        // The map is read first without a lock, and on a miss the lookup repeats under the class
        // lock so that two threads cannot create two stores for one instance id.
        return helpers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(InstanceRegistry::class.java) {
                helpers[sdkInstance.instanceMeta.instanceId] ?: PushStore().also {
                    helpers[sdkInstance.instanceMeta.instanceId] = it
                }
            }
    }

    /**
     * Returns the controller of the given SDK instance, creating it on first use.
     */
    fun getController(context: Context, sdkInstance: SdkInstance): PushController {
        // This is keyed by instanceId, and once a controller exists the context passed in later
        // calls is not used.
        return controllers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(InstanceRegistry::class.java) {
                controllers[sdkInstance.instanceMeta.instanceId] ?: PushController(
                    LocalRepository(context, sdkInstance), sdkInstance
                ).also {
                    controllers[sdkInstance.instanceMeta.instanceId] = it
                }
            }
    }

}
