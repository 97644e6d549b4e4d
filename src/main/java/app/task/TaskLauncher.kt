/*
 * Runs Callable work on a process-wide background coroutine scope.
 */
package app.task

import java.util.concurrent.Callable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TaskLauncher {

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun launch(callable: Callable<*>) {
        // Runs on the IO dispatcher, discards the result, and under SupervisorJob a failure does
        // not cancel other launched tasks.
        scope.launch(Dispatchers.IO) { callable.call() }
    }

}
