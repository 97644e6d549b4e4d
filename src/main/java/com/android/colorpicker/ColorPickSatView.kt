/*
 * Draws a horizontal gradient from saturation 0 to 1 at the stored hue and value, and reports the
 * colour under each touch to its listener. The stored HSV is set through setHsv; only its hue and
 * value are used, because the touch position supplies the saturation.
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

/** A bar from white to the full colour of the current hue; a touch picks the saturation under it. */
class ColorPickSatView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val hsv = floatArrayOf(0f, 1f, 1f)
    var listener: ColorPickerHubCallback? = null
    private val paint = Paint()

    /**
     * values is copied from index 0, so it needs at most three entries (hue, saturation, value); a
     * longer array throws, and a shorter one leaves the remaining entries as they were.
     */
    fun setHsv(values: FloatArray) {
        values.copyInto(hsv)
    }

    override fun onDraw(canvas: Canvas) {
        // Both ends use the stored hue and value; the stored saturation is ignored, because the
        // bar spans all saturations.
        val ends = intArrayOf(Color.HSVToColor(floatArrayOf(hsv[0], 0f, hsv[2])), Color.HSVToColor(floatArrayOf(hsv[0], 1f, hsv[2])))
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, ends, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch at a quarter of the width gives saturation 0.25; positions outside the view
        // clamp to 0 or 1.
        val saturation = (event.x / width).coerceIn(0f, 1f)
        listener?.onColorSelected(Color.HSVToColor(floatArrayOf(hsv[0], saturation, hsv[2])))
        return true
    }
}
