package com.welrovan.os14.widget.rahmen;

import android.content.Context;

import app.dispatch3.TargetDispatcher;
import frame.SavedEntry;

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

    public FrameInfo load(int widgetId) {
        FrameInfo info = new FrameInfo();
        info.widgetId = widgetId;
        SavedEntry entry = entries.loadEntry(widgetId);
        if (entry != null && entry.fileNames != null) info.photos = entry.fileNames;
        return info;
    }
}
