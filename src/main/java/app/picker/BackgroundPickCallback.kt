package app.picker

import android.app.Activity

/** Receives the background image picked for the firework wallpaper of activity. */
class BackgroundPickCallback(val activity: Activity)
