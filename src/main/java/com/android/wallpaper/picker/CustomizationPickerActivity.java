package com.android.wallpaper.picker;

import android.app.Activity;

/** The customization picker; connected is 1 while the device is online (MultiReceiver 0). */
public class CustomizationPickerActivity extends Activity {
    public int connected;
}
