package app.launcher.drawer;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.area.DispatchRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import news.TaboolaViews;

/** The drawer's calendar: this month's days, 7 a row (Sunday first), today marked, a day picked by a tap; a list and the news below it. */
public class DrawerHost extends LinearLayout {
    /** The cells of the month grid: "" before the 1st, then "1".."28-31". */
    public final List<String> days = new ArrayList<>();
    public int cellWidth;
    public int cellHeight;
    public int selectedDay;
    public int todayDay;
    /** The entries of the list under the calendar. */
    public final List<Object> items = new ArrayList<>();
    public final TextView headerView;
    public final LinearLayout contentView;
    final RecyclerView calendarGrid;
    final RecyclerView listView;

    public DrawerHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        todayDay = selectedDay = today.get(Calendar.DAY_OF_MONTH);
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            days.add("");
        }
        for (int d = 1; d <= today.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(String.valueOf(d));
        }
        headerView = new TextView(context);
        headerView.setText(DateFormat.format("MMMM yyyy", today));
        addView(headerView);
        contentView = new LinearLayout(context);
        contentView.setOrientation(VERTICAL);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        calendarGrid = new RecyclerView(context);
        calendarGrid.setLayoutManager(new GridLayoutManager(context, 7));
        calendarGrid.setAdapter(new CalendarGridAdapter(this));
        contentView.addView(calendarGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        listView = new RecyclerView(context);
        listView.setLayoutManager(new ScrollLimitedLayoutManager(this, context));
        contentView.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.getViewTreeObserver().addOnScrollChangedListener(new EmptyScrollListener());
        new TaboolaViews(contentView);
        post(new DispatchRunnable(this, 23));
    }

    /** The grid's cells share its width 7 ways and its height among the month's rows. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = w / 7;
        cellHeight = h / ((days.size() + 6) / 7 + 1);
        post(() -> calendarGrid.getAdapter().notifyDataSetChanged());
    }
}
