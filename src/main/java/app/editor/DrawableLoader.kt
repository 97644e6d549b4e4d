package app.editor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Finds a bundled drawable by name. */
class DrawableLoader {
    fun loadDrawable(resources: Resources, packageName: String, name: String, theme: Resources.Theme?): Drawable? {
        val id = resources.getIdentifier(name, "drawable", packageName)
        return if (id == 0) null else ResourcesCompat.getDrawable(resources, id, theme)
    }

    companion object {
        /** One canvas reused for drawing the decoration layers. */
        val sharedCanvas = Canvas()
    }
}
