package app.editor

import android.view.View

/** The opacity panel: its sliders edit this layer style; previewView shows whether the layer is on. */
class OpacityLayer : BaseFragment() {
    lateinit var previewView: View
    private val style = LayerStyle()

    fun getStyle(): LayerStyle = style
}
