/*
 * Shows the battery level as text. MultiReceiver 11 is registered for ACTION_BATTERY_CHANGED while
 * the view is attached and unregistered on detach. updateBattery turns a level and a charging flag
 * into text: 85 while charging gives "85%+", and 40 on battery gives "40%".
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.receivers.MultiReceiver;

/** The 4x2 battery, clock and weather widget: the battery level it shows, kept current by MultiReceiver 11. */
public class BatteryClockWeather4x2 extends TextView {
    private final MultiReceiver batteryReceiver = new MultiReceiver(this, 11);

    public BatteryClockWeather4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the last one is delivered as soon as
        // the receiver registers. The receiver is registered as not exported.
        ContextCompat.registerReceiver(getContext(), batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must pair with the registration in onAttachedToWindow, because unregistering a receiver
        // that is not registered throws.
        getContext().unregisterReceiver(batteryReceiver);
        super.onDetachedFromWindow();
    }

    public void updateBattery(int level, boolean charging) {
        setText(level + "%" + (charging ? "+" : ""));
    }
}
