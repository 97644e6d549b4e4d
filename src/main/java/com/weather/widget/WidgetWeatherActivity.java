package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrovan.os14.launcher.R;

import analytics.Analytics;
import app.weather.WeatherDetail;
import app.compat2.RunnableAdapter;
import app.tasks2.TaskRunnable;
import drawer.WeatherWidgetHolder;
import weather.WeatherInfo;

/** The weather screen: the last weather the widget stored, shown once loading is over. */
public class WidgetWeatherActivity extends Activity {
    private static Context sAppContext;
    public View loadingView;
    /** The location the weather is shown for, and the city the user picked for it. */
    public String locationKey;
    public final CityInfo selectedCity = new CityInfo();
    /** Message 105 carries freshly parsed weather (a weather.WeatherInfo, or null). */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 105 && msg.obj != null) {
            WeatherInfo info = (WeatherInfo) msg.obj;
            ((TextView) findViewById(R.id.weather_text)).setText(info.getCityName() + " " + info.getTemperature() + " " + info.getCondition());
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        loadingView = findViewById(R.id.weather_loading);
        loadingView.post(new RunnableAdapter(this, 27));
        sAppContext = getApplicationContext();
        SharedPreferences prefs = getSharedPreferences("weather", MODE_PRIVATE);
        locationKey = prefs.getString("location_key", "");
        selectedCity.cityName = prefs.getString("city_name", null);
        selectedCity.cityCode = prefs.getString("city_code", null);
        new Thread(new TaskRunnable(this, 7)).start();
    }

    public void refreshWeather() {
        String weather = getSharedPreferences("weather", MODE_PRIVATE).getString("weather_data", null);
        ((TextView) findViewById(R.id.weather_text)).setText(weather != null ? weather : getString(R.string.weather_none));
    }

    /** The weather JSON last stored for the location (prefs "weather", "weather_data_" + key). */
    public static String getWeatherData(String locationKey) {
        return sAppContext == null ? null : sAppContext.getSharedPreferences("weather", MODE_PRIVATE).getString("weather_data_" + locationKey, null);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("weather", MODE_PRIVATE);
    }

    public static String getCachedWeather(SharedPreferences prefs) {
        return prefs.getString("weather_data", null);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onWeatherClick(View widget) {
        Analytics.logEvent(widget.getContext(), "click_weather");
    }

    /** Opens the weather screen for the widget a holder shows. */
    public static void setup(View widget) {
        launch(widget.getContext());
    }

    public static void apply(WeatherWidgetHolder holder) {
        onWeatherClick(WeatherWidgetHolder.getWidget(holder));
    }

    /** A Fahrenheit reading as whole degrees Celsius. */
    public static String toCelsius(String fahrenheit) {
        return String.valueOf(Math.round((Float.parseFloat(fahrenheit) - 32f) * 5f / 9f));
    }

    public static void saveUpdateTime(long time, SharedPreferences.Editor editor) {
        editor.putLong("update_time", time).apply();
    }

    public static void saveWeather(WeatherDetail detail, SharedPreferences.Editor editor) {
        editor.putString("weather_detail", new Gson().toJson(detail)).apply();
    }
}
