/*
 * Keeps downloaded bitmaps in a process-wide map keyed by image URL, so every MemoryCache for any
 * SDK instance reads and writes the same entries, and the instance only supplies the logger. A
 * miss returns null, a put overwrites any existing entry, and removal skips blank URLs.
 */
package app.push.helper

import android.graphics.Bitmap
import sdk.analytics.model.SdkInstance

/**
 * Contains functionality for management of Memory Image cache.
 */
internal class MemoryCache(private val sdkInstance: SdkInstance) {

    private val tag = "PushBase_6.9.0_MemoryCache"

    /**
     * Held in the companion so entries outlive each short-lived MemoryCache, such as the one
     * ImageHelper creates per call.
     */
    companion object {
        /**
         * Image cache shared by all instances, keyed by image URL.
         */
        private val cache = HashMap<String, Bitmap>()
    }

    fun getBitmap(url: String): Bitmap? {
        val returnBitmap = cache[url]
        sdkInstance.logger.log { "$tag getBitmapFromUrl(): Cache for image $url exists - ${returnBitmap != null}" }
        return returnBitmap
    }

    fun removeBitmap(url: String) {
        if (url.isBlank()) {
            sdkInstance.logger.log { "$tag removeImageFromCache(): Image Url is Blank" }
            return
        }

        try {
            cache.remove(url)
            sdkInstance.logger.log { "$tag removeImageFromCache(): Removing image from Cache -$url" }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag removeImageFromCache() : "
            }
        }
    }

    fun putBitmap(url: String, bitmap: Bitmap) {
        cache[url] = bitmap
        sdkInstance.logger.log { "$tag Saving image in Memory Cache - $url" }
    }
}
