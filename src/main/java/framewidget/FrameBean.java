package framewidget;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A photo frame: its files, span ("2x2" or wider), photo cells (fractions of the frame) and the photo picked for each cell. */
public class FrameBean {
    public String download_url;
    public String frame_name;
    public String frame_preview;
    public String frame_back;
    public String frame_span;
    public List<Size> size = new ArrayList<>();
    public List<Uri> frame_item_crop = new ArrayList<>();

    public static class Size {
        public float width;
        public float height;
        public float x;
        public float y;
    }
}
