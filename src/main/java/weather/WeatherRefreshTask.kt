package weather

import com.weather.widget.WidgetWeatherActivity

/** The weather screen's refresh: fetches its location's weather again (tasks2 TaskRunnable 8, off the main thread). */
class WeatherRefreshTask(val activity: WidgetWeatherActivity)
