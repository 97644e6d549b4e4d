package app.list

import android.widget.AdapterView

/** Something whose rows report their clicks to a listener. */
interface ItemClickHolder {
    val onItemClickListener: AdapterView.OnItemClickListener?
}
