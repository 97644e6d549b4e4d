package widget;

import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Keeps one workspace widget's view current; the widgets' views are registered by key. */
public class WidgetUpdater {
    public static final HashMap<String, View> VIEWS = new HashMap<>();
    public static final HashMap<String, View> views = VIEWS;
    public final AtomicBoolean pending = new AtomicBoolean();
    public final String viewKey;
    public final String key;
    public Object listener;
    public Message callbackMessage;
    public boolean refreshRequested;
    public View view;

    public WidgetUpdater(String key) {
        this.viewKey = key;
        this.key = key;
    }

    public void attach(View view) {
        this.view = view;
    }

    public void updateView(View view) {
        attach(view);
    }

    public void refresh() {
        refresh(true);
    }

    /** Redraws the view and answers the host's callback message, if any. */
    public void refresh(boolean requested) {
        refreshRequested = false;
        if (view != null) view.invalidate();
        if (requested && callbackMessage != null && callbackMessage.getTarget() != null) {
            callbackMessage.sendToTarget();
            callbackMessage = null;
        }
    }
}
