/*
 * Holds an activity's name together with its optional Uri and Bundle.
 */
package sdk.analytics.model

import android.net.Uri
import android.os.Bundle

class ActivityDetails(
    val activityName: String,
    val uri: Uri?,
    val bundle: Bundle?
)
