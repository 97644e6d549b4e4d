/*
 * Builds the sheet's content as a frame holding the given section view, or a new wallpaper feed
 * view when none was set.
 */
package recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.theme.store.view.WallpaperFeedView

/** Shows the recommended wallpapers' section view in a bottom sheet; without one, the store's wallpapers. */
class WallpaperRecommendBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * showBottomSheet sets type and callback but not this view.
     */
    var sectionView: View? = null
    var type = 0
    var callback: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        val section = sectionView ?: WallpaperFeedView(requireContext(), null)
        (section.parent as? ViewGroup)?.removeView(section)
        root.addView(section)
        return root
    }
}
