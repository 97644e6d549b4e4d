/*
 * Holds direct references to the decoration panel's views, each looked up once by id in the
 * constructor. These are five CompoundButtons (shuffle, the two targets, display mode, fill
 * colour), five sliders (rotation, scale, opacity, x and y offset), two RecyclerViews, a colour
 * view and an action button. The fields are final, so a new root needs a new binding.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.R;
import com.welrovan.os14.launcher.databinding.NoVariablesBinding;

import slider.SliderView;

/** Binding of fragment_decoration, the icon editor's decoration panel. */
public class DecorationBinding extends NoVariablesBinding {
    public final CompoundButton shuffleSwitch;
    public final SliderView rotationSlider;
    public final SliderView scaleSlider;
    public final SliderView opacitySlider;
    public final SliderView offsetXSlider;
    public final SliderView offsetYSlider;
    public final CompoundButton firstTargetSwitch;
    public final CompoundButton secondTargetSwitch;
    public final CompoundButton displayModeSwitch;
    public final CompoundButton fillColorSwitch;
    public final RecyclerView decorationList;
    public final RecyclerView decorationRv;
    public final View colorView;
    public final View actionButton;

    /**
     * findViewById returns null for an id the inflated layout lacks, so a field can end up null
     * without any error here.
     */
    public DecorationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        shuffleSwitch = root.findViewById(R.id.decoration_shuffle);
        rotationSlider = root.findViewById(R.id.decoration_rotation);
        scaleSlider = root.findViewById(R.id.decoration_scale);
        opacitySlider = root.findViewById(R.id.decoration_opacity);
        offsetXSlider = root.findViewById(R.id.decoration_offset_x);
        offsetYSlider = root.findViewById(R.id.decoration_offset_y);
        firstTargetSwitch = root.findViewById(R.id.decoration_first_target);
        secondTargetSwitch = root.findViewById(R.id.decoration_second_target);
        displayModeSwitch = root.findViewById(R.id.decoration_display_mode);
        fillColorSwitch = root.findViewById(R.id.decoration_fill_color);
        decorationList = root.findViewById(R.id.decoration_list);
        decorationRv = root.findViewById(R.id.decoration_rv);
        colorView = root.findViewById(R.id.decoration_color);
        actionButton = root.findViewById(R.id.decoration_add_image);
        // Runs after every lookup and tags the root view with this binding, so the binding can be
        // found again from that view.
        setRootTag(root);
    }
}
