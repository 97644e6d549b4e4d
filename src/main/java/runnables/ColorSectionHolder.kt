package runnables

/** Holds the colour section's controller for its callbacks. */
class ColorSectionHolder(@JvmField val controller: Any?)
