package switcher;

/** A switch widget's state shown as one of icons on subject (or switchView). */
public class ImageSwitcher {
    public Object subject;
    public Object switchView;
    public int[] icons;
    public int state;

    public int getStateIndex() {
        return state;
    }
}
