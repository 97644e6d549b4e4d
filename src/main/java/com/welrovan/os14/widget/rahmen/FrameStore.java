package com.welrovan.os14.widget.rahmen;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Keeps each photo-frame widget's FrameInfo, as JSON under its widget id. */
public class FrameStore {
    private final Context context;

    public FrameStore(Context context) {
        this.context = context;
    }

    public void save(FrameInfo info) {
        context.getSharedPreferences("rahmen_frames", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(info.widgetId), new Gson().toJson(info)).apply();
    }

    /** Every frame widget's FrameInfo. */
    public List<FrameInfo> loadAll() {
        List<FrameInfo> frames = new ArrayList<>();
        for (String widgetId : context.getSharedPreferences("rahmen_frames", Context.MODE_PRIVATE).getAll().keySet()) {
            frames.add(load(Integer.parseInt(widgetId)));
        }
        return frames;
    }

    public FrameInfo load(int widgetId) {
        String json = context.getSharedPreferences("rahmen_frames", Context.MODE_PRIVATE).getString(String.valueOf(widgetId), null);
        FrameInfo info = json == null ? new FrameInfo() : new Gson().fromJson(json, FrameInfo.class);
        info.widgetId = widgetId;
        return info;
    }
}
