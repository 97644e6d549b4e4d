package com.welrovan.os14.widget.rahmen;

import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch3.TargetDispatcher;
import frame.SavedEntry;

import java.util.ArrayList;
import java.util.List;

/** Keeps each photo-frame widget's FrameInfo: its photos are the saved entry of its widget id (TargetDispatcher's frame store). */
public class FrameStore {
    private final TargetDispatcher entries;

    public FrameStore(Context context) {
        entries = new TargetDispatcher(context);
    }

    public void save(FrameInfo info) {
        SavedEntry entry = new SavedEntry();
        entry.id = info.widgetId;
        entry.fileNames = info.photos;
        entry.value = "";
        entries.prime(entry);
    }

    /** Every frame widget's FrameInfo. */
    public List<FrameInfo> loadAll() {
        List<FrameInfo> frames = new ArrayList<>();
        for (String widgetId : ((SharedPreferences) entries.target).getAll().keySet()) {
            // the store also keeps the frame picked for the widget ("rahmen_0")
            if (widgetId.matches("\\d+")) frames.add(load(Integer.parseInt(widgetId)));
        }
        return frames;
    }

    public FrameInfo load(int widgetId) {
        FrameInfo info = new FrameInfo();
        info.widgetId = widgetId;
        SavedEntry entry = entries.loadEntry(widgetId);
        if (entry != null && entry.fileNames != null) info.photos = entry.fileNames;
        return info;
    }
}
