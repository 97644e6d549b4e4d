package framewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The photo-frame widget's view: the frame it shows, the icon containers, and the custom background photo. */
public class FrameWidgetView extends FrameLayout {
    public FrameBean bean;
    public Context widgetContext;
    public int[] containerIds = new int[0];
    public String photoPath = "photo_path_def";
    public ImageView singleImageView;

    public FrameWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        widgetContext = context;
    }
}
