/*
 * Records whether the FCM token and the secondary token have been sent.
 */
package sdk.analytics.model

data class TokenState(
    val hasSentFcmToken: Boolean,
    val hasSentSecondaryToken: Boolean
)
