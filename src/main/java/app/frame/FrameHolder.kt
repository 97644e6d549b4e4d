package app.frame

import android.content.Context
import frameedit.FrameContainerView

/** A photo frame being filled: its theme, which photo, and the crops of its slots. */
interface FrameHolder {
    val context: Context
    val theme: String?
    val whichPhoto: Int
    val frameView: FrameContainerView
}
