/*
 * Builds the main-thread coroutine dispatcher once, as a HandlerContext around an asynchronous
 * Handler on the main looper. It exposes null if building it throws.
 */
package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainDispatcherLoader {
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when the main-looper dispatcher could not be created.
    @JvmField
    val main: MainDispatcherBase? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        // From API 28, Handler.createAsync is called through reflection. Earlier versions try the
        // hidden constructor that takes an async flag.
        return if (async && Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else if (async) {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                ctor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        } else {
            // Requests that are not async always get a plain Handler on the given looper.
            Handler(looper)
        }
    }
}
