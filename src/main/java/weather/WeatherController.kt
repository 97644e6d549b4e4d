package weather

/** Takes a new weather report for the view it shows it in. */
class WeatherController(private val view: com.welrovan.toolboxlib.views.ToolboxWeatherView?) {
    fun onWeatherUpdated(location: WeatherLocation?, result: WeatherResult?) {
        view?.showWeather(location, result)
    }
}
