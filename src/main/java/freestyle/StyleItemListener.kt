package freestyle

import com.liblauncher.freestyle.bean.FreeStyleItemBean

/** Told which free-style item was chosen. */
interface StyleItemListener {
    fun onItemSelected(position: Int, item: FreeStyleItemBean?)
}
