package handlers;

import android.text.TextUtils;
import android.view.View;

import app.launcher.drawer.CalendarGridAdapter;

/** Click listener whose kind picks what a click does: 3 picks the day (payload) of a calendar grid (target). */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                CalendarGridAdapter adapter = (CalendarGridAdapter) target;
                // The blank cells before the 1st hold no day.
                if (!TextUtils.isEmpty((String) payload)) {
                    adapter.owner.selectedDay = Integer.parseInt((String) payload);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
