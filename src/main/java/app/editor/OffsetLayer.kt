/*
 * Builds a slider column for angle, horizontal and vertical distance and scale, reported to
 * JalraRoCallbacks kind 13, over a Transform that getConfig exposes.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.jalraro.JalraRoCallbacks
import com.iconlib.edit.studio.views.SeekbarContainerView

/** The offset panel: its sliders edit this layer transform. */
class OffsetLayer : BaseFragment() {
    /**
     * There is one Transform per fragment instance.
     */
    private val config = Transform()

    fun getConfig(): Transform = config

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SeekbarContainerView.column(requireContext(), JalraRoCallbacks(this, 13), "angle", "horizon_dist", "vertical_dist", "scale")
}
