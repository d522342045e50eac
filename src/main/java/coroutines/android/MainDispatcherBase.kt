/*
 * Base type for main-thread coroutine dispatchers that also support delays.
 */
package coroutines.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal abstract class MainDispatcherBase : MainCoroutineDispatcher(), Delay
