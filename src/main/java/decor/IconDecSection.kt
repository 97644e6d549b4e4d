package decor

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.model.decorator.IconDecOption

/** The icon-decoration section: its options, the one selected, their list and the count header. */
class IconDecSection(@JvmField val context: Context, @JvmField val headerView: TextView) {
    @JvmField
    val options = ArrayList<Any?>()

    @JvmField
    var selectedOption: IconDecOption? = null

    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null
}
