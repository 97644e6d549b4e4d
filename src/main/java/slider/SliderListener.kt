package slider

/** Told when an editor slider named type moves to value. */
interface SliderListener {
    fun onSliderChanged(type: String, ratio: Float)
}
