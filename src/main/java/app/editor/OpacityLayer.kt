package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.jalraro.JalraRoCallbacks
import com.iconlib.edit.studio.views.SeekbarContainerView
import ui.listeners.ToggleListener

/** The opacity panel: its sliders edit this layer style; previewView shows whether the layer is on. */
class OpacityLayer : BaseFragment() {
    lateinit var previewView: View
    private val style = LayerStyle()

    fun getStyle(): LayerStyle = style

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        previewView = SeekbarContainerView.column(requireContext(), JalraRoCallbacks(this, 16), "angle", "opacity", "radius")
        return withSwitch(previewView, ToggleListener(this, 3))
    }
}
