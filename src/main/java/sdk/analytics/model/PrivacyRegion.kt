/*
 * Separates the GDPR region from OTHER. It is a plain enum that carries no extra data.
 */
package sdk.analytics.model

enum class PrivacyRegion {
    GDPR, OTHER
}
