package worker

/** A task slot that one holder may own at a time. */
class TaskHolder {
    @JvmField var current: TaskHolder? = null
    @JvmField var finished: Boolean = false
}
