package com.welrovan.toolboxlib.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import weather.WeatherLocation
import weather.WeatherResult

/** The toolbox's weather line: the place, the condition and the temperature. */
class ToolboxWeatherView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun showWeather(location: WeatherLocation?, result: WeatherResult?) {
        text = listOfNotNull(location?.city, result?.condition, result?.temperature).joinToString(" ")
    }
}
