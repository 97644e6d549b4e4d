/*
 * Holds fields that a fetch sets while it runs and has no logic of its own. Helper carries the
 * disk-cache strategy, and Callback the three outcomes a fetch can report to its owner.
 */
package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

/** A fetch from the source: the request in flight, and data parked for the disk cache. */
class LoadJob(@JvmField val helper: Helper, @JvmField val callback: Callback) {
    @JvmField
    var currentRequest: ModelLoader.LoadData<*>? = null

    @JvmField
    var originalKey: Key? = null

    @JvmField
    var pendingData: Any? = null

    class Helper(@JvmField val cacheStrategy: DiskCacheStrategy)

    interface Callback {
        fun onFetchFailed(key: Key?, e: Exception?, fetcher: DataFetcher<*>, dataSource: DataSource)

        /**
         * originalKey may be null, but sourceKey may not.
         */
        fun onFetchReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, originalKey: Key?)

        fun reschedule()
    }
}
