/*
 * Edits one Shadow. The shadow and the showStroke flag must be set before onCreateView, which
 * reads both. Offset, opacity and radius seekbars share one TargetDispatcher built with code 9.
 * The angle seekbar gets its own ResultCallbackAdapter. getShadowOption returns the same shadow
 * object that the controls write into.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.ResultCallbackAdapter
import app.dispatch3.TargetDispatcher
import app.shadow.ShadowEditor
import app.tasks.ClickDispatcher
import bindings.ShadowBinding
import com.iconlib.edit.studio.bean.Shadow
import com.iconlib.edit.studio.views.SeekbarContainerView
import com.welrovan.os14.launcher.R
import ui.listeners.ToggleListener

class ShadowFragment: BaseFragment(), ShadowEditor {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * onCreateView needs it set first.
     */
    lateinit var shadow: Shadow
    lateinit var binding: ShadowBinding
    /**
     * This is read only when the view is created, so changing it later has no effect until the
     * view is rebuilt.
     */
    var showStroke: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShadowBinding.inflate(inflater, container, false)

        binding.enableSwitch.isChecked = shadow.enabled
        binding.enableSwitch.setOnCheckedChangeListener(com.google.android.material.chip.EnableSwitchListener(this, 3))

        if (showStroke) {
            binding.inStrokeLayout.visibility = View.VISIBLE
            binding.inStrokeSwitch.isChecked = shadow.inStroke
            binding.inStrokeSwitch.setOnCheckedChangeListener(ToggleListener(this, 4))
        } else {
            binding.inStrokeLayout.visibility = View.GONE
        }

        binding.actionButton.setOnClickListener(ClickDispatcher(this, 23))

        val dispatcher = TargetDispatcher(this, 9)
        // The offset runs the way TargetDispatcher reads it back, (16 - progress) / 100: 0 gives 16,
        // 0.16 gives 0 and -0.16 gives 32.
        binding.offsetXSeek.binding.progressBar.progress = (16f - shadow.offsetX * 100).toInt()
        binding.offsetYSeek.binding.progressBar.progress = (16f - shadow.offsetY * 100).toInt()
        // Opacity and radius are shown as-is and truncated toward zero, so 45.7 shows as 45.
        binding.opacitySeek.binding.progressBar.progress = shadow.opacity.toInt()
        binding.radiusSeek.binding.progressBar.progress = shadow.radius.toInt()
        // The listeners are attached after every progress value has been written, so filling in
        // the initial values does not go through the dispatcher.
        binding.radiusSeek.listener = dispatcher
        binding.offsetXSeek.listener = dispatcher
        binding.offsetYSeek.listener = dispatcher
        binding.opacitySeek.listener = dispatcher
        // The angle seekbar is looked up by id rather than through a binding field.
        binding.root.findViewById<SeekbarContainerView>(R.id.shadow_angle).listener = ResultCallbackAdapter(this, 0)

        return binding.root
    }

    override fun getShadowOption(): ShadowEditor.ShadowOption = shadow

}
