package weathersettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** The temperature unit row: checked is Celsius. */
public class UnitSettingView extends LinearLayout {
    public CheckBox unitCheck;
    public WeatherSettings settings;

    public UnitSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
