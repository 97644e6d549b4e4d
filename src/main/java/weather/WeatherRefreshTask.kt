package weather

import com.weather.widget.WidgetWeatherActivity

/** Fetches the weather for the weather screen off the main thread. */
class WeatherRefreshTask(val activity: WidgetWeatherActivity)
