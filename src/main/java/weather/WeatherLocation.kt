package weather

/** The place a weather report is for. */
class WeatherLocation(@JvmField val city: String?)
