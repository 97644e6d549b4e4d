package com.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.compat2.RunnableAdapter;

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
}
