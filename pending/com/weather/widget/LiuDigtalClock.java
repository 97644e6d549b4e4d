package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.compat2.RunnableAdapter;
import app.tasks.ClickDispatcher;

/** The digital clock of the weather widget: time and date, ticking each minute; a click opens the weather. */
public class LiuDigtalClock extends TextView {
    private final RunnableAdapter tick = new RunnableAdapter(this, 26);

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 16));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        clock.getContext().startActivity(new Intent(clock.getContext(), WidgetWeatherActivity.class));
    }

    public static void updateTime(LiuDigtalClock clock) {
        long now = System.currentTimeMillis();
        clock.setText(DateFormat.format("HH:mm  EEE d MMM", now));
        clock.postDelayed(clock.tick, 60000 - now % 60000);
    }
}
