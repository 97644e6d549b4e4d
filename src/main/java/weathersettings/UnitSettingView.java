/*
 * Builds a one-checkbox row for the temperature unit. The unit is read from the weather
 * preferences and shown as the box's state. The row's WeatherSettings holds that unit and a
 * preferences editor for the row's click listener.
 */
package weathersettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;

/** The temperature unit row of the weather settings: checked is Celsius; a tap flips it (ActionClickListener 23). */
public class UnitSettingView extends LinearLayout {
    public CheckBox unitCheck;
    public WeatherSettings settings = new WeatherSettings();

    public UnitSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SharedPreferences prefs = WidgetWeatherActivity.getPrefs(context);
        settings.editor = prefs.edit();
        // With no stored unit this falls back to "F", so the box starts unchecked.
        settings.unit = prefs.getString("unit", "F");
        unitCheck = new CheckBox(context);
        unitCheck.setText(R.string.weather_celsius);
        unitCheck.setChecked("C".equals(settings.unit));
        // The box ignores its own taps, so clicks on the row are the only way to change it.
        unitCheck.setClickable(false);
        addView(unitCheck);
        setOnClickListener(new ActionClickListener(this, 23));
    }
}
