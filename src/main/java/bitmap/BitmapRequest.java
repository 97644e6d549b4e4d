package bitmap;

/** A pending region decode: the loader, the callback for the result and the region's bounds. */
public class BitmapRequest {
    public Object loader;
    public Object callback;
    public Object bounds;
}
