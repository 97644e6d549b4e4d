package androidx.webkit.internal

import android.graphics.Bitmap
import android.graphics.Rect
import app.dispatch.ResultCallbackAdapter
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorPickPanel
import weather.WeatherInfo
import weatherview.WeatherWidgetView

/**
 * Posted step of kind: 3 hands TaskHolder's loaded bitmap (listener) to its callback (backup), 4 delivers the loaded
 * icon backs (backup) to the list's callback (current), 6 applies the colour section's selection (current) after a
 * picked colour replaced the previous one (backup), 25 shows the cached weather (current) on its WeatherWidgetView.
 */
class PostedStep(@JvmField val listener: Any?, @JvmField val kind: Int, @JvmField val current: Any?, @JvmField val backup: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val bitmap = listener as Bitmap
                val rect = current as Rect?
                androidx.browser.trusted.TargetTask(7, backup, if (rect == null) bitmap else Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())).run()
            }
            4 -> (current as ResultCallbackAdapter).onOptionsLoaded(backup as List<*>?)
            6 -> (listener as ColorPickPanel.Listener).controller.apply(current as ColorOption)
            25 -> (listener as WeatherWidgetView).showWeather(current as WeatherInfo)
        }
    }
}
