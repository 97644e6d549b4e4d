package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

public abstract class ActivityThemeSearchMainBinding extends NoVariablesBinding {
    public final EditText searchInput;
    public final ImageView clearButton;
    public final LinearLayout suggestionLayout;
    public final RecyclerView searchResult;

    protected ActivityThemeSearchMainBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.searchInput = root.findViewById(R.id.search_input);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.suggestionLayout = root.findViewById(R.id.suggestion_layout);
        this.searchResult = root.findViewById(R.id.search_result);
    }
}
