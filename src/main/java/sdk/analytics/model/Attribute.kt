/*
 * Holds a named attribute value tagged with a DataCategory. toString prints the value through
 * valueString.
 */
package sdk.analytics.model

data class Attribute(
    val name: String,
    val value: Any,
    val attributeType: DataCategory
) {
    /**
     * Primitive arrays and Array<*> go through contentToString, so their elements print, for
     * example "[1, 2]", instead of an identity hash. Any other value falls back to toString.
     */
    val valueString: String
        get() = when (value) {
            is FloatArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }

    override fun toString(): String {
        return "Attribute(name='$name', value=$valueString, attributeType=$attributeType)"
    }
}
