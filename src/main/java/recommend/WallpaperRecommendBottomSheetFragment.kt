package recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows the recommended wallpapers' section view in a bottom sheet. */
class WallpaperRecommendBottomSheetFragment : BottomSheetDialogFragment() {
    var sectionView: View? = null
    var type = 0
    var callback: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        sectionView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it)
        }
        return root
    }
}
