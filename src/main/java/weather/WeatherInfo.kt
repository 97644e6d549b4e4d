package weather

/** Current weather for one city, as parsed from the weather service. */
class WeatherInfo(var cityName: String?, var cityCode: String?, var temperature: String?, var condition: String?)
