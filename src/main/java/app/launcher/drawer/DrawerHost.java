package app.launcher.drawer;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.area.DispatchRunnable;

import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import model.AppInfo2;

import news.TaboolaViews;

/** The drawer's calendar: this month's days, 7 a row (Sunday first), today marked, a day picked by a tap; the apps list and the news below it. */
public class DrawerHost extends LinearLayout {
    /** The cells of the month grid: "" before the 1st, then "1".."28-31". */
    public final List<String> days = new ArrayList<>();
    public int cellWidth;
    public int cellHeight;
    public int selectedDay;
    public int todayDay;
    /** The entries of the list under the calendar: the launcher's apps (model.AppInfo2) in the drawer's order. */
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
        listView.setAdapter(new DrawerAppAdapter(this));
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

    /** Lists the launcher's apps in the drawer's order. */
    public void bindApps(List<AppInfo2> apps) {
        items.clear();
        items.addAll(drawerOrder(getContext(), apps));
        listView.getAdapter().notifyDataSetChanged();
    }

    /** The apps but the hidden ones: in the drawer's own order under sort mode 3, else by label. */
    public static ArrayList<AppInfo2> drawerOrder(Context context, List<AppInfo2> apps) {
        Set<String> hidden = SettingData.getHiddenApps(context);
        DrawerResortManager order = DrawerResortManager.getInstance(context);
        ArrayList<AppInfo2> shown = new ArrayList<>();
        for (AppInfo2 app : apps) {
            if (!hidden.contains(app.componentName.flattenToString())) shown.add(app);
        }
        shown.sort(SettingData.getAppsSort(context) == 3
                ? Comparator.comparingInt(a -> order.getIndex(a.componentName.flattenToString()))
                : Comparator.comparing(a -> a.label.toLowerCase()));
        return shown;
    }
}
