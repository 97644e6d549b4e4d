/*
 * Shows recently used and favorite apps as two four-column grids, and the toggle button opens or
 * closes the second grid. AppLoadTask fills recentList and favoriteList, placing shortcuts through
 * addIntentShortcut with the same eight-per-list rule. A main-thread handler carries delayed
 * auto-scroll work: scheduleAutoScroll runs on attach, and all pending messages are dropped on
 * detach. setEditMode pushes the edit flag into both adapters and refreshes them.
 */
package app.launcher.drawer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.area.DispatchRunnable;

import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.compat.LauncherActivityInfoCompat;
import com.welrovan.os14.launcher.compat.LauncherAppsCompat;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.slidingmenu.lib.BlurConstraintLayoutWidget;

import util.ListUtils;

import java.util.ArrayList;

public final class RecentAppsWidget extends BlurConstraintLayoutWidget implements View.OnClickListener {
    public static final int defaultMode = 0;
    public final AppCompatImageView toggleButton;
    public final TextView titleView;
    public final ImageView hintIcon;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler handler;
    public final RecentAppAdapter recentAdapter;
    public final RecentAppAdapter expandedAdapter;
    public final RecyclerView expandedGrid;
    /**
     * Items for the top grid, at most eight as placed by AppLoadTask and addIntentShortcut.
     */
    public final ArrayList<RecentAppItem> recentList;
    /**
     * Overflow items beyond recentList, also capped at eight.
     */
    public final ArrayList<RecentAppItem> favoriteList;
    /**
     * Whether the expanded grid is open; it flips on each toggle click.
     */
    public boolean expanded;
    public final Context context;
    public boolean autoScrollEnabled;
    public boolean loadScheduled;
    public static int logLevel;

    public RecentAppsWidget(Context context) {
        super(context, null);
        this.recentList = new ArrayList();
        this.favoriteList = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.autoScrollEnabled = false;
        LayoutInflater.from(context).inflate(R.layout.recent_apps_widget_layout, this, true);
        RecyclerView recyclerView = findViewById(R.id.recentGrid);
        this.expandedGrid = findViewById(R.id.expandedGrid);
        this.toggleButton = findViewById(R.id.toggleButton);
        this.toggleButton.setOnClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.expandedGrid.setItemAnimator(new DefaultItemAnimator());
        // Both adapters start with the current editMode and are kept in step afterwards by
        // setEditMode.
        RecentAppAdapter recentAppAdapter = new RecentAppAdapter(context, this.editMode);
        this.recentAdapter = recentAppAdapter;
        recyclerView.setAdapter(recentAppAdapter);
        RecentAppAdapter expandedAdapter = new RecentAppAdapter(context, this.editMode);
        this.expandedAdapter = expandedAdapter;
        this.expandedGrid.setAdapter(expandedAdapter);
        // Both grids use four columns, so eight items fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        this.expandedGrid.setLayoutManager(new GridLayoutManager(context, 4));
        this.hintIcon = findViewById(R.id.hintIcon);
        this.titleView = findViewById(R.id.titleView);
        Integer.toHexString(this.getContentColor());
        this.titleView.setTextColor(this.getContentColor());
        LinearLayout linearLayout = findViewById(R.id.titleLayout);
        // Outside the iOS-style mode, the title and hint are set to GONE and the title row loses
        // its bottom padding.
        if(!Utilities.IS_IOS_LAUNCHER) {
            this.titleView.setVisibility(8);
            this.hintIcon.setVisibility(8);
            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), 0);
        }
        this.toggleButton.setColorFilter(this.getContentColor());
        // The content alpha is a fraction scaled to the drawable range 0-255; for example, 0.5
        // becomes 127.
        this.toggleButton.getDrawable().setAlpha((int)(this.getContentAlpha() * 0xFF));
        this.titleView.setAlpha(this.getContentAlpha());
    }

    /**
     * Resolves the intent for the current user and, if it names an activity, builds an item with
     * the cached title and icon. The first eight items go to recentList, the next eight to
     * favoriteList, and later ones to neither. Returns count plus one when the intent resolved,
     * otherwise count unchanged.
     */
    public static int addIntentShortcut(RecentAppsWidget recentAppsWidget, IconCache iconCache, Intent intent, int count) {
        LauncherActivityInfoCompat launcherActivityInfoCompat = LauncherAppsCompat.getInstance(recentAppsWidget.context).resolveActivity(intent, UserHandleCompat.myUserHandle());
        if(launcherActivityInfoCompat != null && launcherActivityInfoCompat.getComponentName() != null) {
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            // The caller's intent is changed in place: it receives the resolved component and
            // becomes the item's launch intent.
            intent.setComponent(launcherActivityInfoCompat.getComponentName());
            shortcutInfo.intent = intent;
            iconCache.getTitleAndIcon(shortcutInfo, launcherActivityInfoCompat.getComponentName(), launcherActivityInfoCompat, UserHandleCompat.myUserHandle(), false);
            RecentAppItem recentAppInfo = new RecentAppItem(shortcutInfo, shortcutInfo.title, launcherActivityInfoCompat.getComponentName().toString(), shortcutInfo.getIcon(iconCache));
            if(recentAppsWidget.recentList.size() < 8) {
                recentAppsWidget.recentList.add(recentAppInfo);
            }
            else if(recentAppsWidget.favoriteList.size() < 8) {
                recentAppsWidget.favoriteList.add(recentAppInfo);
            }
            count += 1;
        }
        return count;
    }

    @Override
    public final void setEditMode(boolean enabled) {
        super.setEditMode(enabled);
        // The null checks cover calls that arrive before the constructor has assigned the
        // adapters.
        if(this.recentAdapter != null) {
            this.recentAdapter.editMode = enabled;
            this.recentAdapter.notifyDataSetChanged();
        }
        if(this.expandedAdapter != null) {
            this.expandedAdapter.editMode = enabled;
            this.expandedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips rescheduling only when auto-scroll is on and recents exist. Otherwise every pending
     * message on the handler is dropped before DispatchRunnable is posted with a 5 s delay.
     */
    public final void scheduleAutoScroll() {
        if(this.autoScrollEnabled && ListUtils.isNotEmpty(this.recentList)) {
            return;
        }
        Handler handler = this.handler;
        // Clearing every message with a null token leaves exactly one pending DispatchRunnable,
        // whether this runs on attach or again later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new DispatchRunnable(this, 24), 5000L);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.scheduleAutoScroll();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping all messages keeps delayed work from running against a detached view.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onClick(View view) {
        View grid;
        if(view.getId() == R.id.toggleButton) {
            // The state flips before animating, so rapid clicks alternate between opening and
            // closing even while an animation is still running.
            boolean expanding = !this.expanded;
            this.expanded = expanding;
            grid = this.expandedGrid;
            view = this.toggleButton;
            if(expanding) {
                // The button turns to 90 degrees when opening and back to 0 when closing, over 268
                // ms in both cases, alongside animateExpand.
                view.animate().rotation(90.0f).setDuration(268L).start();
                animateExpand(grid, true);
            } else {
                view.animate().rotation(0.0f).setDuration(268L).start();
                animateExpand(grid, false);
            }
        }
    }


}
