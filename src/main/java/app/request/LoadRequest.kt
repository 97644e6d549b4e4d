package app.request

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.util.pool.StateVerifier

/** One image request: receives the loaded resource under its lock. */
class LoadRequest {
    val stateVerifier: StateVerifier = StateVerifier.newInstance()
    val lock = Any()
    var resource: Any? = null
    var dataSource: DataSource? = null

    fun onResourceReady(resource: Any?, dataSource: DataSource?) {
        synchronized(lock) {
            this.resource = resource
            this.dataSource = dataSource
        }
    }
}
