/*
 * Concrete binding that looks up the four search views by id under the root, passes them to super,
 * then tags the root with itself.
 */
package com.welrovan.os14.launcher.databinding;

import com.welrovan.os14.launcher.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SearchBindingImpl extends SearchBinding {
    public SearchBindingImpl(View root, DataBindingComponent component) {
        // Arguments follow SearchBinding's order (edit, history, hot, result); any id missing from
        // the layout leaves its field null.
        super(component, root, 0, root.findViewById(R.id.search_edit), root.findViewById(R.id.history_layout),
                root.findViewById(R.id.hot_layout), root.findViewById(R.id.result_layout));
        setRootTag(root);
    }
}
