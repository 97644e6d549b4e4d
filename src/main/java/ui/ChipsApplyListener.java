package ui;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import app.aldabex.AldaBexTask;

/** The filter's apply button: the picked chips of the four groups become the selected keys. */
public final class ChipsApplyListener implements View.OnClickListener {
    private final NewThemeTabActivity activity;
    private final FlowLayout[] flows;
    private final PopupWindow popup;

    public ChipsApplyListener(NewThemeTabActivity activity, FlowLayout styles, FlowLayout layouts, FlowLayout sizes, FlowLayout colors, PopupWindow popup) {
        this.activity = activity;
        this.flows = new FlowLayout[]{styles, layouts, sizes, colors};
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.selectedKeys.clear();
        for (FlowLayout flow : flows) {
            for (int i = 0; i < flow.getChildCount(); i++) {
                if (flow.getChildAt(i).isSelected()) activity.selectedKeys.add((String) flow.getChildAt(i).getTag());
            }
        }
        // AldaBexTask 9 closes the popup once the tap is handled.
        v.post(new AldaBexTask(popup, 9));
    }
}
