package weatherview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.browser.trusted.e;

import com.weather.widget.CityInfo;
import com.weather.widget.WidgetWeatherActivity;

import weather.WeatherInfo;

/** Shows the cached weather of the picked city, read off the main thread when attached. */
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
        new Thread(new e(29, this, city)).start();
    }

    public void showWeather(WeatherInfo info) {
        setText(info.getCityName() + " " + info.getTemperature() + " " + info.getCondition());
    }
}
