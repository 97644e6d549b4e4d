/*
 * Shows the cached wallpaper list in a plain vertical list built in code, without a layout file.
 */
package wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import themeui.WallpaperListAdapter

/** The store's wallpapers in the launcher's wallpaper picker. */
class WallpaperFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // Kind 4 with this fragment as owner decides how a row tap is handled; each new view gets
        // a new adapter, which reads the cache again.
        list.adapter = WallpaperListAdapter(requireContext(), this, 4)
        return list
    }
}
