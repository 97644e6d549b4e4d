/*
 * Lists cached wallpaper entries in a RecyclerView, one row per entry with name, heart and like
 * count. The list is parsed once, when the adapter is made, so a fresh feed needs a new adapter,
 * as WallpaperFragment and WallpaperLaunchBlock build. Each bind wires the row's tap and the
 * heart's tap to listeners that hold that row's entry.
 */
package themeui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beans.WallpaperInfo
import favorite.FavoriteStore
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import com.welrovan.os14.launcher.widget.WidgetClickListener

/**
 * The wallpapers of the store's feed (<files>/wallpapers.json, saved by the store). A tap on a row
 * is handled by [owner] through MultiActionClickListener [kind]; the heart toggles the like.
 */
class WallpaperListAdapter(val context: Context, val owner: Any, val kind: Int) :
    RecyclerView.Adapter<WallpaperListAdapter.Holder>() {
    /**
     * When readCachedJson or parseWallpapers gives null, the list is empty and no rows show.
     */
    val items: List<WallpaperInfo> = FavoriteStore.readCachedJson()?.let(FavoriteStore::parseWallpapers) ?: emptyList()

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The !! makes a layout without these ids fail when the holder is created, not later at
        // bind.
        val name: TextView = itemView.findViewById(R.id.wallpaper_name)!!
        val likeIcon: ImageView = itemView.findViewById(R.id.wallpaper_like)!!
        val likeCount: TextView = itemView.findViewById(R.id.wallpaper_like_count)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.wallpaper_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        holder.name.text = info.name
        holder.likeIcon.setImageResource(if (info.liked) R.drawable.ic_widget_feed_like else R.drawable.ic_widget_feed_unlike)
        holder.likeCount.text = "" + info.likeCount
        // Listeners are set on every bind because holders are recycled; a listener left from an
        // earlier bind would act on another row's entry.
        holder.itemView.setOnClickListener(MultiActionClickListener(kind, owner, info))
        holder.likeIcon.setOnClickListener(WidgetClickListener(this, info, holder.likeIcon, holder.likeCount))
    }
}
