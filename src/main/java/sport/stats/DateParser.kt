package sport.stats

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {


    fun parseZonedDateTime(dateString: String?): ZonedDateTime? {
        // java.time needs API 26; older versions always return null.
        if (dateString != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Z expects an offset without a colon, e.g. +0530; a mismatched string throws.
            return ZonedDateTime.parse(dateString, formatter)
        }else{
            return null;
        }

    }

}
