package app.theme.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.theme.store.ThemeSearchMainActivity

/** The wallpaper search grid: one column a wallpaper, both for a footer past the last one. */
class FeedSpanSizeLookup(val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (position == activity.wallpaperList.size) 2 else 1
}
