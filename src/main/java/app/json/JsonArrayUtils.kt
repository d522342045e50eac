package app.json

import android.util.Log
import org.json.JSONArray
import java.util.Locale

/**
 * Collects the non-blank strings of [array], upper-cased when [toUpperCase] is set.
 * If reading the array fails, the error is logged and the strings collected so far are returned.
 */
fun toStringSet(array: JSONArray?, toUpperCase: Boolean = false): Set<String> {
    val set = HashSet<String>()
    if (array != null) {
        try {
            val length = array.length()
            for (i in 0 until length) {
                var string = array.getString(i)
                if (toUpperCase) {
                    // Locale.ROOT keeps the upper-casing the same on every device locale, so a
                    // default locale cannot change which letters are produced.
                    string = string.uppercase(Locale.ROOT)
                }
                // Blank entries are dropped after upper-casing, so an array of only blanks yields
                // an empty set.
                if (!string.isNullOrBlank()) {
                    set.add(string)
                }
            }
        } catch (e: Exception) {
            Log.e("Core_ApiUtils", "jsonArrayToStringSet() : ", e)
        }
    }
    return set
}

/**
 * Elements are put in the set's iteration order, which a HashSet does not fix.
 */
fun <T> toJsonArray(set: Set<T>): JSONArray {
    val array = JSONArray()
    for (obj in set) {
        array.put(obj)
    }
    return array
}
