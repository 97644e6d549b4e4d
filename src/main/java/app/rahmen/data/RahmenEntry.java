package app.rahmen.data;

/** The frame a photo-frame widget shows: its widget id and the frame's name. */
public class RahmenEntry {
    public int widgetId;
    public String rahmenName;
}
