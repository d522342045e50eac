/*
 * Holds two states, encrypted or not, visible only inside this module.
 */
package sdk.analytics.model

internal enum class EncryptionType {
    ENCRYPTED, NON_ENCRYPTED
}
