package com.iconlib.edit.studio;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import apps.AppInfo2;
import com.iconlib.edit.studio.bean.IconConfig;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The icon studio: the icon being made, its preview and the events of made icons. */
public class MainActivity extends AppCompatActivity {
    /** Read to make sure the class is initialized. */
    public static int sInitMarker;
    public final MutableStateFlow<Object> iconEvents = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<AppInfo2> appInfoState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<IconConfig> iconConfigState = StateFlowKt.MutableStateFlow(null);
    private final Binding binding = new Binding();

    public Binding getBinding() {
        return binding;
    }

    /** The screen's views. */
    public static class Binding {
        public ImageView preview;
    }
}
