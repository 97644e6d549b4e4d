/*
 * Builds a slider column for horizontal and vertical distance, scale and angle, reported to
 * TargetDispatcher kind 8, over a Transform that getTransform exposes.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch3.TargetDispatcher
import com.iconlib.edit.studio.views.SeekbarContainerView

/** The transform panel: its sliders edit this layer transform. */
class TransformFragment : BaseFragment() {
    /**
     * Kept for the fragment's lifetime, starting with no offset.
     */
    private val transform = Transform()

    fun getTransform(): Transform = transform

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SeekbarContainerView.column(requireContext(), TargetDispatcher(this, 8), "horizon_dist", "vertical_dist", "scale", "angle")
}
