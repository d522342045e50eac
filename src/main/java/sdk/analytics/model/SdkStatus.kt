/*
 * Records whether the SDK is enabled. Two instances are equal when their flags match.
 */
package sdk.analytics.model

data class SdkStatus(val isEnabled: Boolean)
