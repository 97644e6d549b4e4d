/*
 * Builds a vertical list with a "more" label above a new wallpaper feed view, and keeps that feed
 * view in recommendSectionView. Clicks on the label go through ClickDispatcher kind 2.
 * showBottomSheet sets no sectionView on the sheet, so a sheet opened through it builds its own
 * feed view.
 */
package recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.tasks.ClickDispatcher
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.view.WallpaperFeedView

/** Recommended wallpapers; its "more" opens their section view in a bottom sheet. */
class WallpaperRecommendFragment : Fragment() {
    var recommendSectionView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val more = TextView(requireContext())
        more.setText(R.string.wallpaper_more)
        more.setOnClickListener(ClickDispatcher(this, 2))
        root.addView(more)
        // Added after the label, so the feed appears below "more".
        recommendSectionView = WallpaperFeedView(requireContext(), null).also { root.addView(it) }
        return root
    }

    /**
     * Creates a fresh sheet on each call and passes it type and callback.
     */
    companion object {
        @JvmStatic
        fun showBottomSheet(manager: FragmentManager, type: Int, callback: Any?) {
            val sheet = WallpaperRecommendBottomSheetFragment()
            sheet.type = type
            sheet.callback = callback
            // The tag lets the manager find this sheet again with findFragmentByTag.
            sheet.show(manager, "WallpaperRecommendBottomSheetFragment")
        }
    }
}
