/*
 * Holds the texture panel's views, found once by id under the given root. They are four
 * CompoundButtons (enabling, the two targets, fill colour), three sliders (rotation, scale,
 * opacity), the texture RecyclerView, a colour view and an action button with id
 * texture_add_image.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.R;
import com.welrovan.os14.launcher.databinding.NoVariablesBinding;

import slider.SliderView;

/** Binding of fragment_texture, the icon editor's texture panel. */
public class FragmentTextureBinding extends NoVariablesBinding {
    public final CompoundButton enabledSwitch;
    public final SliderView rotationSlider;
    public final SliderView scaleSlider;
    public final SliderView opacitySlider;
    public final CompoundButton firstTargetSwitch;
    public final CompoundButton secondTargetSwitch;
    public final CompoundButton fillColorSwitch;
    public final RecyclerView textureList;
    public final View colorView;
    public final View actionButton;

    public FragmentTextureBinding(DataBindingComponent component, View root) {
        // A lookup whose id is absent from the inflated layout yields a null field; nothing here
        // checks for it.
        super(component, root, 0);
        enabledSwitch = root.findViewById(R.id.texture_enabled);
        rotationSlider = root.findViewById(R.id.texture_rotation);
        scaleSlider = root.findViewById(R.id.texture_scale);
        opacitySlider = root.findViewById(R.id.texture_opacity);
        firstTargetSwitch = root.findViewById(R.id.texture_first_target);
        secondTargetSwitch = root.findViewById(R.id.texture_second_target);
        fillColorSwitch = root.findViewById(R.id.texture_fill_color);
        textureList = root.findViewById(R.id.texture_list);
        colorView = root.findViewById(R.id.texture_color);
        actionButton = root.findViewById(R.id.texture_add_image);
        // Tags the root with this binding after all ten lookups.
        setRootTag(root);
    }
}
