package app.rahmen.list;

/** A frame of the frame list: the name of the frame's saved image. */
public class RahmenItem {
    public final String name;

    public RahmenItem(String name) {
        this.name = name;
    }
}
