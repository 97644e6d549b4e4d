package launcher

import com.liblauncher.freestyle.bean.FreeStyleItemBean

/** Told when the free-style item at a position has changed. */
interface ItemUpdateCallback {
    fun onItemUpdated(position: Int, bean: FreeStyleItemBean)
}
