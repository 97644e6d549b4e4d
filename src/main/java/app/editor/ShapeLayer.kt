package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.jalraro.JalraRoCallbacks
import com.iconlib.edit.studio.views.SeekbarContainerView
import ui.listeners.ToggleListener

/** The shape panel: its sliders edit this layer style; previewView shows whether the layer is on. */
class ShapeLayer : BaseFragment() {
    lateinit var previewView: View
    private val style = LayerStyle()

    fun getStyle(): LayerStyle = style

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        previewView = SeekbarContainerView.column(requireContext(), JalraRoCallbacks(this, 15), "angle", "horizon_dist", "vertical_dist", "scale")
        return withSwitch(previewView, ToggleListener(this, 2))
    }
}
