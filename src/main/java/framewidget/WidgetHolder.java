package framewidget;

/** Holds the frame widget view that is rebuilt when its frame changes. */
public class WidgetHolder {
    public final FrameWidgetView frameView;

    public WidgetHolder(FrameWidgetView frameView) {
        this.frameView = frameView;
    }
}
