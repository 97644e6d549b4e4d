/*
 * Offers one button that opens the system document picker, filtered to zip files. A picked file is
 * wrapped as a DocumentFile and handed to BoundCallback kind 15, while a cancelled pick does
 * nothing.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import com.iconlib.edit.studio.R

/** The icon studio's icon pack panel: the pack in use, named in currentPackText, and the button that picks a pack's zip. */
class IconPackFragment : BaseFragment() {
    class Binding(val root: LinearLayout, val currentPackText: TextView)

    lateinit var binding: Binding

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED; launching it later from the button is allowed.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) androidx.room.BoundCallback(this, 15)(DocumentFile.fromSingleUri(requireContext(), uri))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val currentPackText = TextView(requireContext())
        root.addView(currentPackText)
        val pick = Button(requireContext())
        pick.setText(R.string.icon_pack_pick)
        // OpenDocument takes MIME types, so only application/zip documents are offered.
        pick.setOnClickListener { picker.launch(arrayOf("application/zip")) }
        root.addView(pick)
        binding = Binding(root, currentPackText)
        return root
    }
}
