package databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;

/** Binding of item_page, one shape option of the shape picker's pages. */
public class ItemPageBinding extends NoVariablesBinding {
    public final RadioButton radioButton;

    public ItemPageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        radioButton = (RadioButton) root;
        setRootTag(root);
    }
}
