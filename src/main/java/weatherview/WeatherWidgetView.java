/*
 * Reads the picked city's name and code and the location key from the weather preferences on the
 * calling thread. It then starts one worker thread that fetches for that location and afterwards
 * runs TargetTask case 29 with this view and the city. showWeather sets the text from a
 * WeatherInfo, using its city name and a unit string derived from the stored unit preference.
 */
package weatherview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.browser.trusted.TargetTask;

import com.weather.widget.CityInfo;
import com.weather.widget.WidgetWeatherActivity;

import weather.WeatherInfo;

/** Shows the weather of the picked city: fetched off the main thread when attached, then read back from the cache (TargetTask's default case). */
public class WeatherWidgetView extends TextView {
    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SharedPreferences prefs = WidgetWeatherActivity.getPrefs(getContext());
        CityInfo city = new CityInfo();
        city.cityName = prefs.getString("city_name", null);
        city.cityCode = prefs.getString("city_code", null);
        // All preference reads happen here, before the thread starts, so the worker only fetches
        // and runs the task.
        String location = WidgetWeatherActivity.locationKey(getContext());
        new Thread(() -> {
            WidgetWeatherActivity.getWeatherData(location);
            // Runs only after getWeatherData returns, since both calls sit in order in the same
            // worker.
            new TargetTask(29, this, city).run();
        }).start();
    }

    public void showWeather(WeatherInfo info) {
        String unit = WidgetWeatherActivity.getTempUnit(WidgetWeatherActivity.getPrefs(getContext()).getString("unit", ""));
        setText(WidgetWeatherActivity.describe(info.getCityName(), info, unit));
    }
}
