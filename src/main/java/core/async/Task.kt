package core.async

/**
 * A tagged unit of work: a flag and the runnable to run.
 */
class Task(
    val tag: String,
    val background: Boolean,
    val runnable: Runnable
)
