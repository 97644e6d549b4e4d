package imagemodel;

/** One image of the picker, by file path. */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
