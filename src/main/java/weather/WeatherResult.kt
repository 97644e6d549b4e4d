package weather

/** A weather report: its condition and temperature. */
class WeatherResult(@JvmField val condition: String?, @JvmField val temperature: String?)
