/*
 * Edits one Stroke, which must be assigned before onCreateView. The enable switch reflects
 * stroke.enabled, and the action button uses a click listener built with code 19. The width and
 * opacity seekbars share one JalraRoCallbacks built with code 17. They are attached only after
 * their starting progress is set.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.aldabex.AldaBexClickListener
import com.iconlib.edit.studio.bean.Stroke
import app.jalraro.JalraRoCallbacks

class StrokeFragment : BaseFragment() {

    lateinit var stroke: Stroke
    lateinit var binding: StrokeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StrokeBinding.inflate(inflater, container, false)

        binding.enableSwitch.isChecked = stroke.enabled
        binding.enableSwitch.setOnCheckedChangeListener(com.google.android.material.chip.EnableSwitchListener(this, 4))

        binding.actionButton.setOnClickListener(AldaBexClickListener(this, 19))

        val dispatcher = JalraRoCallbacks(this, 17)
        // Width is shown as hundredths, so 0.05 becomes 5, and the fraction left over is
        // truncated.
        binding.widthSeek.binding.progressBar.progress = (stroke.width * 100).toInt()
        binding.opacitySeek.binding.progressBar.progress = stroke.fill.opacity.toInt()
        binding.widthSeek.listener = dispatcher
        binding.opacitySeek.listener = dispatcher

        return binding.root
    }
}
