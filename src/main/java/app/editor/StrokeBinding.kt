/*
 * Inflates stroke_panel and looks up its switch, colour button and two sliders once, when the
 * binding is made through inflate.
 */
package app.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.welrovan.os14.launcher.R
import slider.SliderView

/** View binding of the icon editor's stroke panel (stroke_panel). */
class StrokeBinding private constructor(val root: View) {
    /**
     * A view missing from the layout throws NullPointerException here, because these properties
     * are non-null.
     */
    val enableSwitch: CompoundButton = root.findViewById(R.id.stroke_enable)
    val actionButton: View = root.findViewById(R.id.stroke_color)
    val widthSeek: SliderView = root.findViewById(R.id.stroke_width)
    val opacitySeek: SliderView = root.findViewById(R.id.stroke_opacity)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            StrokeBinding(inflater.inflate(R.layout.stroke_panel, parent, attach))
    }
}
