package app.ui

import android.content.res.Resources

/** Something that gives resources to read strings from. */
interface ResourceProvider {
    val resources: Resources
}
