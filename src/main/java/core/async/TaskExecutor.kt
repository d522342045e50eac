package core.async

import android.util.Log

import java.util.concurrent.Executors

/**
 * Runs tasks in the background.
 *
 * - cachedExecutor: cached thread pool for concurrent tasks
 * - singleExecutor: single thread for tasks that run one after another
 */
class TaskExecutor {
    private val tag = "Core_AsyncHandler"

    private val cachedExecutor = Executors.newCachedThreadPool()
    private val singleExecutor = Executors.newSingleThreadExecutor()

    /**
     * Execute a task on cached pool and invoke the provided callback on the same worker thread
     * when finished.
     */
    fun execute(task: Task, onComplete: (Task) -> Unit) {
            // onComplete runs only if the runnable returns normally. A throw skips it.
            executeOnCachedPool {
                task.runnable.run()
                onComplete(task)
            }
    }
    fun executeOnCachedPool(runnable: Runnable) {
        try {
            // A rejected task is logged, not thrown to the caller, and its onComplete never runs.
            cachedExecutor.execute(runnable)
        } catch (t: Throwable) {
            Log.e(tag, " execute() : ", t)
        }
    }

    /**
     * Submit a task to single-thread executor and invoke callback on the same worker thread
     * when finished.
     */
    fun submit(task: Task, onComplete: (Task) -> Unit) {
            // Tasks here run one at a time in submission order. An exception is held in the
            // discarded Future, so it is not reported.
            submitToSinglePool {
                task.runnable.run()
                onComplete(task)
            }
    }

    fun submitToSinglePool(runnable: Runnable) {
        try {
            singleExecutor.submit(runnable)
        } catch (t: Throwable) {
            Log.e(tag, " submit() : ", t)
        }
    }
}
