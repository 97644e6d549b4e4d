/*
 * Shows the time and date as text, refreshed on the minute by RunnableAdapter 26, which is posted
 * while the view is attached. For the same span it registers MultiReceiver 12 for
 * ACTION_USER_PRESENT. Clicks go through ClickDispatcher 16, and handleClick opens
 * WidgetWeatherActivity. The static helpers read the weather preferences, fetch the weather on a
 * new thread and turn the wallpaper into a bitmap.
 */
package com.weather.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.compat2.RunnableAdapter;
import app.receivers.MultiReceiver;
import app.tasks.ClickDispatcher;

/** The digital clock of the weather widget: time and date, ticking each minute; a click opens the weather. */
public class LiuDigtalClock extends TextView {
    private final RunnableAdapter tick = new RunnableAdapter(this, 26);
    /** Refreshes stale weather when the user unlocks the device (MultiReceiver 12). */
    private final MultiReceiver unlockReceiver = new MultiReceiver(this, 12);

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 16));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs as soon as the view is attached; updateTime schedules every tick
        // after that.
        post(tick);
        ContextCompat.registerReceiver(getContext(), unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the tick ends the minute-by-minute chain; otherwise it would keep reposting
        // itself while the view is detached.
        removeCallbacks(tick);
        getContext().unregisterReceiver(unlockReceiver);
        super.onDetachedFromWindow();
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        clock.getContext().startActivity(new Intent(clock.getContext(), WidgetWeatherActivity.class));
    }

    public static void updateTime(LiuDigtalClock clock) {
        long now = System.currentTimeMillis();
        // 24-hour hours and minutes, two spaces, then the short weekday, the day and the short
        // month.
        clock.setText(DateFormat.format("HH:mm  EEE d MMM", now));
        // Waits until the next whole minute: at 45000 ms past a minute, the delay is 15000, so the
        // next tick falls on the minute.
        clock.postDelayed(clock.tick, 60000 - now % 60000);
    }

    public static SharedPreferences getPrefs(LiuDigtalClock clock) {
        return WidgetWeatherActivity.getPrefs(clock.getContext());
    }

    /** Fetches the location's weather again off the main thread; it is kept with its new time stamp. */
    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        // Runs on a new thread because it opens a network connection. The JSON it returns is not
        // used here; getWeatherData stores it in the preferences.
        new Thread(() -> WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.locationKey(context))).start();
    }

    /** The current wallpaper as a bitmap. */
    public static Bitmap getWallpaper(Context context) {
        Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
        // A bitmap-backed wallpaper's own bitmap is returned as it is.
        if (wallpaper instanceof BitmapDrawable) return ((BitmapDrawable) wallpaper).getBitmap();
        // Math.max(1, …) covers drawables with no intrinsic size, which report -1, since a bitmap
        // needs sides of at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, wallpaper.getIntrinsicWidth()), Math.max(1, wallpaper.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        wallpaper.draw(new Canvas(bitmap));
        return bitmap;
    }
}
