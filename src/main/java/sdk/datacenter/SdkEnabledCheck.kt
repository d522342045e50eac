/*
 * Module-internal shortcut that returns whatever SdkState.isEnabled() reports, with no extra
 * checks.
 */
package sdk.datacenter

import sdk.state.SdkState

internal fun isSdkEnabled(): Boolean {
    return SdkState.isEnabled()
}
