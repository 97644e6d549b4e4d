package app.parser

import app.weather.WeatherInfo
import org.json.JSONArray
import org.json.JSONObject

object WeatherParser {
    /** Reads {current{temperature, code}, sunrise, sunset, daily[], hourly[]}; previous is what the view shows now. */
    @JvmStatic
    fun parse(json: String?, previous: Any?): WeatherInfo? {
        if (json.isNullOrEmpty()) return null
        val o = JSONObject(json)
        val info = WeatherInfo()
        val current = o.getJSONObject("current")
        info.current.temperature = current.optString("temperature", null)
        info.current.code = current.optString("code", null)
        info.sunrise = o.optString("sunrise", null)
        info.sunset = o.optString("sunset", null)
        info.dailyForecasts = forecasts(o.optJSONArray("daily"))
        info.hourlyForecasts = forecasts(o.optJSONArray("hourly"))
        return info
    }

    private fun forecasts(a: JSONArray?): ArrayList<WeatherInfo.Forecast> {
        val list = ArrayList<WeatherInfo.Forecast>()
        for (i in 0 until (a?.length() ?: 0)) {
            val f = a!!.getJSONObject(i)
            list.add(WeatherInfo.Forecast(f.optString("time", null), f.optString("temperature", null), f.optString("code", null)))
        }
        return list
    }
}
