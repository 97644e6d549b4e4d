package app.editor

import android.view.View

/** The shape panel: its sliders edit this layer style; previewView shows whether the layer is on. */
class ShapeLayer : BaseFragment() {
    lateinit var previewView: View
    private val style = LayerStyle()

    fun getStyle(): LayerStyle = style
}
