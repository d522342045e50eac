/*
 * Lists six internal data center identifiers. Ordinals follow declaration order, with
 * DATA_CENTER_100 last.
 */
package sdk.datacenter

internal enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
    DATA_CENTER_100
}
