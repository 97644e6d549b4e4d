package com.welrovan.os14.widget.rahmen;

import java.util.ArrayList;

/** One photo-frame widget: its id and the photo files it shows. */
public class FrameInfo {
    public int widgetId;
    public ArrayList<String> photos = new ArrayList<>();
}
