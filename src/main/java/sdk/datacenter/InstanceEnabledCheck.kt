package sdk.datacenter

import sdk.core.CoreInstanceProvider
import sdk.core.SdkInstanceManager

/**
 * Checks whether the sdk instance of the given app id is enabled.
 * Returns false when there is no instance for the app id.
 */
internal fun isInstanceEnabled(appId: String): Boolean = SdkInstanceManager
    .getInstanceForAppId(appId)
    ?.let { instance -> CoreInstanceProvider.getRepositoryForInstance(instance).getSdkStatus().isEnabled }
    ?: false
