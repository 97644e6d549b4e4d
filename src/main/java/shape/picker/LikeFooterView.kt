/*
 * Inflates the wallpaper list item layout into itself and keeps its heart icon and like-count text
 * together. Whoever sets the item decides which wallpaper is shown.
 */
package shape.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import beans.WallpaperInfo
import com.welrovan.os14.launcher.R

/** The like row under a wallpaper: its heart and like count. */
class LikeFooterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class FooterBinding(val likeIcon: ImageView, val likeCountText: TextView)

    private val footer: FooterBinding
    var item = WallpaperInfo()

    init {
        val row = LayoutInflater.from(context).inflate(R.layout.wallpaper_list_item, this, true)
        // Both ids must exist in the inflated layout, or the !! checks throw while the view is
        // being constructed.
        footer = FooterBinding(row.findViewById(R.id.wallpaper_like)!!, row.findViewById(R.id.wallpaper_like_count)!!)
    }

    fun currentItem() = item

    fun footerBinding() = footer
}
