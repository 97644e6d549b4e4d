package app.weather

import com.welrovan.os14.launcher.R

/** Parsed weather: current temperature (Fahrenheit) and condition code, sun times, forecasts. */
class WeatherInfo {
    val current = Current()
    var sunrise: String? = null
    var sunset: String? = null
    var dailyForecasts = ArrayList<Forecast>()
    var hourlyForecasts = ArrayList<Forecast>()

    class Current {
        var temperature: String? = null
        var code: String? = null
    }

    class Forecast(val time: String?, val temperature: String?, val code: String?)

    companion object {
        /** Icon per condition code 0..48. */
        @JvmStatic
        fun dayIcons() = IntArray(49) { R.drawable.weather_condition }

        @JvmStatic
        fun nightIcons() = IntArray(49) { R.drawable.weather_condition }
    }
}
