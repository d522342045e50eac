/*
 * Wraps a single LatestInstance; a NewsLetterModel holds a list of these.
 */
package com.belretra.android.appmodels.newsletter

data class NewsletterX(
    val latest_instance: LatestInstance
)
