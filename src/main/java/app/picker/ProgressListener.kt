package app.picker

/** Marks a picker's callback object. */
interface ProgressListener
