package recommend

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Recommended wallpapers; its section view opens in a bottom sheet. */
class WallpaperRecommendFragment : Fragment() {
    var recommendSectionView: View? = null

    companion object {
        @JvmStatic
        fun showBottomSheet(manager: FragmentManager, type: Int, callback: Any?) {
            val sheet = WallpaperRecommendBottomSheetFragment()
            sheet.type = type
            sheet.callback = callback
            sheet.show(manager, "WallpaperRecommendBottomSheetFragment")
        }
    }
}
