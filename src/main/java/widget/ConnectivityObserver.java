package widget;

import com.android.wallpaper.picker.CustomizationPickerActivity;

/** A picker told of connectivity changes (MultiReceiver 0). */
public class ConnectivityObserver {
    public CustomizationPickerActivity activity;
}
