/*
 * Holds the icon-shape panel's views, each found once by id under the given root, with ids taken
 * from the theme module's R. They are a header, a size SeekBar, a RecyclerView and a ViewPager2 of
 * shapes with a LinearLayout page indicator, two RadioGroups for the shape option and colour, the
 * all-enabled and all-disabled radio buttons, title and summary texts for the option, colour and
 * size rows, and colour, reset and done buttons.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

/** Binding of fragment_shape_picker, the theme preview's icon-shape panel. */
public class FragmentShapePickerBinding extends NoVariablesBinding {
    public final View header;
    public final SeekBar sizeSeekBar;
    public final RecyclerView shapeList;
    public final ViewPager2 shapePager;
    public final LinearLayout pageIndicator;
    public final RadioGroup shapeOptionGroup;
    public final RadioGroup colorGroup;
    public final RadioButton enabledRadio;
    public final RadioButton disabledRadio;
    public final TextView optionTitle;
    public final TextView optionSummary;
    public final TextView colorTitle;
    public final TextView colorSummary;
    public final TextView sizeTitle;
    public final TextView sizeSummary;
    public final View colorButton;
    public final View resetButton;
    public final View doneButton;

    public FragmentShapePickerBinding(DataBindingComponent component, View root) {
        // The root given must already be the inflated fragment_shape_picker layout; an id absent
        // from it leaves its field null rather than failing.
        super(component, root, 0);
        header = root.findViewById(R.id.shape_header);
        sizeSeekBar = root.findViewById(R.id.shape_size_seek);
        // shapeList is the view with id shape_preview_list.
        shapeList = root.findViewById(R.id.shape_preview_list);
        shapePager = root.findViewById(R.id.shape_pager);
        pageIndicator = root.findViewById(R.id.shape_page_indicator);
        shapeOptionGroup = root.findViewById(R.id.shape_option_group);
        colorGroup = root.findViewById(R.id.shape_color_group);
        enabledRadio = root.findViewById(R.id.shape_all_enabled);
        disabledRadio = root.findViewById(R.id.shape_all_disabled);
        optionTitle = root.findViewById(R.id.shape_option_title);
        optionSummary = root.findViewById(R.id.shape_option_summary);
        colorTitle = root.findViewById(R.id.shape_color_title);
        colorSummary = root.findViewById(R.id.shape_color_summary);
        sizeTitle = root.findViewById(R.id.shape_size_title);
        sizeSummary = root.findViewById(R.id.shape_size_summary);
        colorButton = root.findViewById(R.id.shape_color_button);
        resetButton = root.findViewById(R.id.shape_reset_button);
        doneButton = root.findViewById(R.id.shape_done_button);
        // Tags the root with this binding only after all 18 fields are set.
        setRootTag(root);
    }
}
