package parser

import org.json.JSONArray
import org.json.JSONObject
import com.weather.widget.CityInfo
import search.TopSite
import weather.WeatherInfo

/** Parses the JSON the search and weather services return. */
object ResponseParser {
    /** A JSON array of {title, url}; entries without a url are skipped. */
    @JvmStatic
    fun parseTopSites(json: String): ArrayList<TopSite> {
        val sites = ArrayList<TopSite>()
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            val url = o.optString("url")
            if (url.isNotEmpty()) sites.add(TopSite(o.optString("title", url), url))
        }
        return sites
    }

    /** {city, code, condition, current{temperature (Fahrenheit)}}; null when the text is not such an object. */
    @JvmStatic
    fun parseWeather(json: String?): WeatherInfo? = try {
        val o = JSONObject(json ?: return null)
        WeatherInfo(o.optString("city"), o.optString("code"), o.getJSONObject("current").getString("temperature"), o.optString("condition"))
    } catch (e: Exception) {
        null
    }

    /** [parseWeather], with the requested city's name and code when it has a name. */
    @JvmStatic
    fun parse(json: String?, city: CityInfo?): WeatherInfo? = parseWeather(json)?.also {
        if (!city?.cityName.isNullOrEmpty()) {
            it.cityName = city!!.cityName
            it.cityCode = city.cityCode
        }
    }
}
