/*
 * Turns a weather JSON string into a WeatherInfo. Null or empty input gives null, and a missing
 * "current" object makes getJSONObject throw. Every other missing field becomes null or an empty
 * forecast list.
 */
package app.parser

import app.weather.WeatherInfo
import org.json.JSONArray
import org.json.JSONObject

object WeatherParser {
    /** Reads {current{temperature, code}, sunrise, sunset, daily[], hourly[]}; previous is what the view shows now. */
    @JvmStatic
    fun parse(json: String?, previous: Any?): WeatherInfo? {
        if (json.isNullOrEmpty()) return null
        val root = JSONObject(json)
        val info = WeatherInfo()
        val current = root.getJSONObject("current")
        info.current.temperature = current.optString("temperature", null)
        info.current.code = current.optString("code", null)
        info.sunrise = root.optString("sunrise", null)
        info.sunset = root.optString("sunset", null)
        info.dailyForecasts = forecasts(root.optJSONArray("daily"))
        info.hourlyForecasts = forecasts(root.optJSONArray("hourly"))
        return info
    }

    private fun forecasts(array: JSONArray?): ArrayList<WeatherInfo.Forecast> {
        val list = ArrayList<WeatherInfo.Forecast>()
        // A null array counts as length 0, so the loop body and its !! never run for it.
        for (i in 0 until (array?.length() ?: 0)) {
            val entry = array!!.getJSONObject(i)
            // Each forecast takes time, temperature and code as strings, each null when absent.
            list.add(WeatherInfo.Forecast(entry.optString("time", null), entry.optString("temperature", null), entry.optString("code", null)))
        }
        return list
    }
}
