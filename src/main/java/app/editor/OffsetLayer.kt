package app.editor

/** The offset panel: its sliders edit this layer transform. */
class OffsetLayer : BaseFragment() {
    private val config = Transform()

    fun getConfig(): Transform = config
}
