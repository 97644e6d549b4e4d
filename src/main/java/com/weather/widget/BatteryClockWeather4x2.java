package com.weather.widget;

import android.content.Context;
import android.widget.TextView;

/** The 4x2 battery, clock and weather widget: the battery level it shows. */
public class BatteryClockWeather4x2 extends TextView {
    public BatteryClockWeather4x2(Context context) {
        super(context);
    }

    public void updateBattery(int level, boolean charging) {
        setText(level + "%" + (charging ? "+" : ""));
    }
}
