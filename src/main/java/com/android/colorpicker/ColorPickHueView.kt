/*
 * Draws a horizontal hue gradient at the current saturation and full value, and turns each touch
 * position into a colour. The colour goes to the listener, which ColorSectionController sets to
 * the same callback it gives the saturation bar.
 */
package com.android.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.ColorPickerHubCallback

/** A bar of all hues at the current saturation; a touch picks the hue under it. */
class ColorPickHueView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var saturation = 1f
    var listener: ColorPickerHubCallback? = null
    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        // Seven stops at hues 0, 60 through 360, so both ends are red and the gradient wraps the
        // full circle.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, saturation, 1f)) }
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The x position as a share of the width, clamped to 0..1, becomes the hue: a touch at
        // half the width gives 180. Every event of the gesture reports a colour, and returning
        // true keeps the gesture coming here.
        val hue = (event.x / width).coerceIn(0f, 1f) * 360f
        listener?.onColorSelected(Color.HSVToColor(floatArrayOf(hue, saturation, 1f)))
        return true
    }
}
