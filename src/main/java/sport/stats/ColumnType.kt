/*
 * Enumerates column kinds: plain numeric values or time values.
 */
package sport.stats

enum class ColumnType {
    NUMERIC,
    TIME;
}
