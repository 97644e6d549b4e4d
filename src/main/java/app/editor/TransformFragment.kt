package app.editor

/** The transform panel: its sliders edit this layer transform. */
class TransformFragment : BaseFragment() {
    private val transform = Transform()

    fun getTransform(): Transform = transform
}
