/*
 * Abstract binding that exposes four views of the search layout as final fields: the search
 * EditText plus the history, hot and result layout views, all supplied by the subclass at
 * construction.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.EditText;

public abstract class SearchBinding extends NoVariablesBinding {
    public final EditText searchEdit;
    public final View historyLayout;
    public final View hotLayout;
    public final View resultLayout;

    /**
     * Parameter order after localFieldCount fixes which found view lands in which field, so a
     * subclass must pass them in exactly this order.
     */
    protected SearchBinding(Object component, View root, int localFieldCount, EditText searchEdit, View historyLayout, View hotLayout, View resultLayout) {
        super(component, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.historyLayout = historyLayout;
        this.hotLayout = hotLayout;
        this.resultLayout = resultLayout;
    }
}
