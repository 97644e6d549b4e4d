package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrovan.os14.launcher.LauncherApplication;
import com.welrovan.os14.launcher.R;

import analytics.Analytics;
import app.weather.WeatherDetail;
import app.compat2.RunnableAdapter;
import app.tasks.MessageDispatchHandler;
import app.tasks2.TaskRunnable;
import drawer.WeatherWidgetHolder;
import weather.WeatherInfo;
import weather.WeatherRefreshTask;
import weathersettings.UnitSettingView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The weather screen: the weather of the location, fetched when it opens and by its refresh button, in the unit its unit row picks. */
public class WidgetWeatherActivity extends Activity {
    public View loadingView;
    /** The location the weather is shown for, and the city the user picked for it. */
    public String locationKey;
    public String locationName;
    public final CityInfo selectedCity = new CityInfo();
    /** MessageDispatchHandler 4: 105 carries freshly parsed weather (a weather.WeatherInfo, or null); 404 says there is none. */
    public final Handler handler = new MessageDispatchHandler(this, 4);
    /** The weather, the loading view and the error view that 404 shows in their place. */
    public View weatherLayout, progressBar, errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        progressBar = loadingView = findViewById(R.id.weather_loading);
        weatherLayout = findViewById(R.id.weather_text);
        errorView = findViewById(R.id.weather_error);
        loadingView.post(new RunnableAdapter(this, 27));
        SharedPreferences prefs = getPrefs(this);
        locationKey = locationKey(this);
        selectedCity.cityName = prefs.getString("city_name", null);
        selectedCity.cityCode = prefs.getString("city_code", null);
        locationName = selectedCity.cityName;
        findViewById(R.id.weather_refresh).setOnClickListener(v -> new Thread(new TaskRunnable(new WeatherRefreshTask(this), 8)).start());
        new Thread(new TaskRunnable(this, 7)).start();
    }

    /** Shows the weather last fetched for the location, if any. */
    public void refreshWeather() {
        WeatherInfo info = parser.ResponseParser.parseWeather(getPrefs(this).getString("weather_data_" + locationKey, null));
        if (info != null) {
            showWeather(this, info, locationName, getTempUnit(getUnitType()));
        } else {
            ((TextView) findViewById(R.id.weather_text)).setText(R.string.weather_none);
        }
    }

    /** The unit the unit row holds ("C" or "F"). */
    public String getUnitType() {
        return ((UnitSettingView) findViewById(R.id.weather_unit)).settings.unit;
    }

    public static void showWeather(WidgetWeatherActivity activity, WeatherInfo info, String locationName, String unit) {
        ((TextView) activity.findViewById(R.id.weather_text)).setText(describe(locationName != null ? locationName : info.getCityName(), info, unit));
    }

    /** The weather as one line: city, temperature in unit (the service gives Fahrenheit) and condition. */
    public static String describe(String city, WeatherInfo info, String unit) {
        String temperature = "C".equals(unit) ? toCelsius(info.getTemperature()) : info.getTemperature();
        return city + " " + temperature + "\u00b0" + unit + " " + info.getCondition();
    }

    /** "C" for Celsius, any other setting Fahrenheit. */
    public static String getTempUnit(String unitType) {
        return "C".equals(unitType) ? "C" : "F";
    }

    /** The location the weather is for: the one picked, else the weather location setting. */
    public static String locationKey(Context context) {
        return getPrefs(context).getString("location_key", context.getString(R.string.weather_location_key));
    }

    /**
     * The weather JSON for the location from the weather service (the weather URL setting), kept as the
     * location's and the widgets' last weather; the last one kept when the service can't be reached.
     */
    public static String getWeatherData(String locationKey) {
        Context context = LauncherApplication.getContext();
        SharedPreferences prefs = getPrefs(context);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.weather_url) + locationKey + ".json").openConnection();
            String json;
            try (InputStream in = connection.getInputStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
            prefs.edit().putString("weather_data_" + locationKey, json).putString("weather_data", json)
                    .putLong("time_stamp", System.currentTimeMillis()).commit();
            return json;
        } catch (Exception e) {
            return prefs.getString("weather_data_" + locationKey, null);
        }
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
