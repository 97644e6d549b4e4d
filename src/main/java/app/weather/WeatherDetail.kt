package app.weather

/** What a weather clock shows: the formatted temperature, condition icons and index, sun times, forecasts. */
class WeatherDetail {
    var temperatureText: String? = null
    var icon = 0
    var nightIcon = 0
    var conditionIndex = 0
    var sunrise: String? = null
    var sunset: String? = null
    var dailyForecasts = ArrayList<WeatherInfo.Forecast>()
    var hourlyForecasts = ArrayList<WeatherInfo.Forecast>()
}
