package app.task

import java.util.concurrent.Callable

import coroutine.CoroutineHolder
import coroutine.CoroutineUtils
import dispatch.DefaultDispatchers
import tasks.TaskScope
import util.ListUtils

object TaskLauncher {

    @JvmField
    val scope: TaskScope = CoroutineUtils.createScope(ListUtils.combine(CoroutineUtils.supervisorJob(), CoroutineHolder.dispatcher))

    @JvmStatic
    fun launch(callable: Callable<*>) {
        // Each callable runs on the IO dispatcher within the shared scope, not on the caller's
        // thread.
        CoroutineUtils.launch(scope, DefaultDispatchers.io, block = LaunchTask(callable, null))
    }

}
