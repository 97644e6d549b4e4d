package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import analytics.Analytics;
import app.compat2.RunnableAdapter;
import drawer.WeatherWidgetHolder;

/** The weather screen: the last weather the widget stored, shown once loading is over. */
public class WidgetWeatherActivity extends Activity {
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        loadingView = findViewById(R.id.weather_loading);
        loadingView.post(new RunnableAdapter(this, 27));
    }

    public void refreshWeather() {
        String weather = getSharedPreferences("weather", MODE_PRIVATE).getString("weather_data", null);
        ((TextView) findViewById(R.id.weather_text)).setText(weather != null ? weather : getString(R.string.weather_none));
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
}
