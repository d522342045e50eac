package app.push.helper

/**
 * MEMORY both reads and fills the shared in-memory cache, while NONE skips it entirely.
 */
internal enum class CacheStrategy {
    // Cache the bitmap in memory cache.
    MEMORY,

    // Do not cache the bitmap.
    NONE
}
