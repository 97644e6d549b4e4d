package weathersettings;

import android.content.SharedPreferences;

/** The weather widget's settings being edited: the temperature unit ("C" or "F"). */
public class WeatherSettings {
    public SharedPreferences.Editor editor;
    public String unit;
}
