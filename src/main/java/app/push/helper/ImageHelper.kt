package app.push.helper

import android.graphics.Bitmap
import app.json.ToastUtils
import sdk.analytics.model.SdkInstance

/**
 * Contains helper functions for image handling.
 */
internal class ImageHelper(private val sdkInstance: SdkInstance) {

    private val tag = "PushBase_6.9.0_ImageHelper"

    private val memoryCache = MemoryCache(sdkInstance)

    /**
     * Returns the bitmap for the given URL, taken from the memory cache if the cache strategy allows it,
     * else downloaded.
     */
    fun getBitmapFromUrl(url: String, cacheStrategy: CacheStrategy): Bitmap? {
        // A blank URL returns null without touching either the cache or the network.
        if (url.isBlank()) {
            sdkInstance.logger.log {
                tag + " getBitmapFromUrl(): Image Url is Blank"
            }
            return null
        }

        // With NONE the cache is neither read nor written, so every call downloads the image
        // again.
        if (cacheStrategy == CacheStrategy.MEMORY) {
            val cachedBitmap = memoryCache.getBitmap(url)

            if (cachedBitmap != null) return cachedBitmap
        }

        sdkInstance.logger.log {
            tag + " getBitmapFromUrl(): Downloading Image - $url"
        }
        var bitmap: Bitmap? = null
        val imageBitmap: Bitmap? = ToastUtils.downloadImageBitmap(url)

        // A failed download returns null and is never cached, so the next call for the same URL
        // tries again.
        if (imageBitmap != null) {
            if (cacheStrategy == CacheStrategy.MEMORY) {
                memoryCache.putBitmap(url, imageBitmap)
            }

            bitmap = imageBitmap
        }
        return bitmap
    }
}
