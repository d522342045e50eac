/*
 * Lists the four categories an Attribute's attributeType can take.
 */
package sdk.analytics.model

enum class DataCategory {
    GENERAL, TIMESTAMP, LOCATION, DEVICE
}
