/*
 * Inflates the icon editor's shadow panel and resolves its two switches, the in-stroke row, the
 * colour button and four sliders once. Editor code can then wire listeners straight to these
 * fields. The root stays private and is read through getRoot().
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.welrovan.os14.launcher.R;

import slider.SliderView;

/** View binding of the icon editor's shadow panel (shadow_panel). */
public class ShadowBinding {
    private final View root;
    public final CompoundButton enableSwitch;
    public final View inStrokeLayout;
    public final CompoundButton inStrokeSwitch;
    public final View actionButton;
    public final SliderView offsetXSeek;
    public final SliderView offsetYSeek;
    public final SliderView opacitySeek;
    public final SliderView radiusSeek;

    private ShadowBinding(View root) {
        this.root = root;
        // The generic findViewById casts on assignment, so a view of another type under this id
        // throws ClassCastException here.
        enableSwitch = root.findViewById(R.id.shadow_enable);
        inStrokeLayout = root.findViewById(R.id.shadow_in_stroke_row);
        inStrokeSwitch = root.findViewById(R.id.shadow_in_stroke);
        // actionButton is looked up by the shadow colour id.
        actionButton = root.findViewById(R.id.shadow_color);
        offsetXSeek = root.findViewById(R.id.shadow_offset_x);
        offsetYSeek = root.findViewById(R.id.shadow_offset_y);
        opacitySeek = root.findViewById(R.id.shadow_opacity);
        radiusSeek = root.findViewById(R.id.shadow_radius);
    }

    public View getRoot() {
        return root;
    }

    /**
     * The same attachToParent rule applies: passing true makes the returned root the parent.
     */
    public static ShadowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShadowBinding(inflater.inflate(R.layout.shadow_panel, parent, attachToParent));
    }
}
