/*
 * Queues each block and lets at most parallelism workers drain the queue on the wrapped
 * dispatcher. dispatch claims a worker slot, and nextTask hands out the oldest block or frees that
 * slot once the queue is empty.
 */
package app.dispatcher

import app.tasks.MultiTaskRunnable
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext

/** Runs blocks on dispatcher with at most parallelism workers (MultiTaskRunnable kind 23) at a time. */
class LimitedDispatcher(val dispatcher: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        // The block is queued before this check, so with parallelism 2 a third block that arrives
        // while both slots are held stays queued for nextTask.
        synchronized(this) { if (workers >= parallelism) return; workers++ }
        val task = nextTask() ?: return
        dispatcher.dispatch(this, MultiTaskRunnable(23, this, task))
    }

    fun nextTask(): Runnable? {
        synchronized(this) {
            val task = queue.poll()
            if (task == null) workers--
            return task
        }
    }
}
