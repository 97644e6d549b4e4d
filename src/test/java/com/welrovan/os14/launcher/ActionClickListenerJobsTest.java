/*
 * Checks two launcher click handlers end to end under Robolectric. The search button reads
 * recent-app counts from a preferences file and opens SearchActivity with them, and the first cell
 * of the recent-apps widget opens LauncherSetting. Both tests start from a fully set-up Launcher
 * activity and read back the next started intent.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.launcher.drawer.RecentAppsWidget;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerJobsTest {

    /** app.tasks.ActionClickListener 15: the launcher's search button fills the recent apps and opens the search page. */
    @Test
    public void k15_searchButtonOpensSearchWithRecentApps() {
        // commit writes synchronously, so the counts are in place before the launcher reads them.
        // The higher count sorts first, so b/.B with 5 comes before a/.A with 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("drawer_sort_by_favorite", Context.MODE_PRIVATE).edit()
                .putInt("a/.A", 1).putInt("b/.B", 5).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.search_button).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("show_recent", false));
        // recentApps is static on SearchActivity, so the order can be checked without starting the
        // search page.
        assertEquals(Arrays.asList("b/.B", "a/.A"), SearchActivity.recentApps);
    }

    /** app.action.ActionClickListener 1: tapping the recent-apps widget's "Settings" cell opens the launcher settings. */
    @Test
    public void a1_recentAppCellOpensLauncherSetting() {
        // Running AsyncTask work inline lets the widget's background loading finish while the
        // looper is idled below.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecentAppsWidget w = RecentAppsJobsTest.find(launcher.getDragLayer());
        // Advancing the main looper's clock runs the delayed posts the widget makes before the
        // grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6200));
        RecyclerView grid = w.findViewById(R.id.recentGrid);
        // A grid that has never been laid out has no child views, so it is measured and laid out
        // at 1080 by 1080 before the view holder at position 0 is requested.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        grid.measure(spec, spec);
        grid.layout(0, 0, 1080, 1080);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), started.getComponent().getClassName());
    }
}
