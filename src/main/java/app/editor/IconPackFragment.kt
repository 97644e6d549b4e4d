package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** The icon studio's icon pack panel: the pack in use, named in currentPackText. */
class IconPackFragment : BaseFragment() {
    class Binding(val root: LinearLayout, val currentPackText: TextView)

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val currentPackText = TextView(requireContext())
        root.addView(currentPackText)
        binding = Binding(root, currentPackText)
        return root
    }
}
