package app.theme.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.theme.store.ThemeSearchMainActivity

/** Each theme takes one of the two columns; the footer at index == size spans the full row. */
class SearchSpanSizeLookup(val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (position == activity.themeList.size) 2 else 1
}
