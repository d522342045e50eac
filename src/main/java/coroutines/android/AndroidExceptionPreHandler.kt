/*
 * Coroutine exception handler element that acts only on Android API 26 and 27 (O through O_MR1).
 * There it hands an uncaught coroutine exception to the platform's uncaught-exception pre-handler,
 * which it reaches through reflection. The lookup of Thread.getUncaughtExceptionPreHandler runs
 * until its result, a Method or null, is cached in preHandler, and later calls reuse that cached
 * result.
 */
package coroutines.android

import android.annotation.SuppressLint
import android.os.Build
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AndroidExceptionPreHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // Holds `this` until the reflective lookup has been done, then the method or null.
    @Volatile
    @SuppressLint("DiscouragedPrivateApi")
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) return
        val preHandler: Method? = getPreHandler()
        val handler: UncaughtExceptionHandler? = preHandler?.invoke(null) as? UncaughtExceptionHandler
        handler?.uncaughtException(Thread.currentThread(), exception)
    }

    fun getPreHandler(): Method? {
        val value = preHandler
        // `this` marks "not looked up yet", so a cached null (method unavailable) can be told
        // apart from a lookup that has not run.
        return if (value !== this) value as Method? else {
            var result: Method? = null
            try {
                val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                result =
                    if (Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)) method else null
            } catch (e: Throwable) {}
            preHandler = result
            result
        }
    }
}
