package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.tasks.ActionClickListener;
import weatherview.WeatherWidgetView;

/** The galaxy-style weather widget: the weather; a tap opens the weather screen (ActionClickListener 25). */
public class GalaxyWeatherWidget extends FrameLayout {
    public final Context context;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addView(new WeatherWidgetView(context, null));
        setOnClickListener(new ActionClickListener(this, 25));
    }
}
