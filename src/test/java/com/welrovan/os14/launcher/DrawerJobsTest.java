/*
 * Drives the app drawer and the screens that change it, from the start of `Launcher` through to
 * the drawer's list. `loaded` polls the main looper until the loading ripple is gone and the
 * drawer holds one item per launcher activity, so tests can assert on `drawer.items` afterwards.
 * The tests check four flows. Touching a row reveals its background and launches the app. A drag
 * on the custom-sort grid is saved and reused by the drawer after `pause().resume()`. Picks in the
 * hidden-apps picker drop those apps from the drawer. The overview edit button puts recents in
 * edit mode. Test apps come from `RecentAppsJobsTest.addApps`, and timed runs come from
 * `SidebarJobsTest.run`.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.material.widget.FloatingActionMenu;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.data.DrawerSortByFavoriteManager;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.launcher.drawer.DrawerHost;
import app.launcher.drawer.RecentAppsWidget;
import model.AppInfo2;
import ripple.RevealDrawable;

@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /** Runs the main looper until the launcher's loader has bound the workspace and the drawer lists the launcher activities. */
    static <T extends ActivityController<Launcher>> T loaded(T controller) throws InterruptedException {
        // The target count is read once, from the same `LauncherApps` query the drawer is compared
        // against.
        View loading = controller.get().findViewById(R.id.loading_ripple);
        DrawerHost drawer = DrawerWidgetJobsTest.find(controller.get().getDragLayer(), DrawerHost.class);
        int apps = controller.get().getSystemService(LauncherApps.class).getActivityList(null, Process.myUserHandle()).size();
        // Polls at most 200 times, with a 10 ms sleep and a looper drain each time, which is about
        // 2 s. The sleep lets work off the main thread move forward between drains. If the
        // condition is never met the loop just returns, and the caller's assertions report the
        // failure.
        for (int i = 0; i < 200 && (loading.getVisibility() != View.GONE || drawer.items.size() != apps); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /**
     * Assumes each element is an `AppInfo2`. Any other type throws ClassCastException.
     */
    private static List<String> labels(List<?> apps) {
        List<String> labels = new ArrayList<>();
        for (Object app : apps) labels.add(((AppInfo2) app).label);
        return labels;
    }

    /**
     * Both the down time and the event time are set to now, with no meta state, which is enough
     * for single-pointer events sent straight to one view.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void drawerListsTheLoadedAppsRevealsATouchAndCountsALaunch() throws Exception {
        // The names are passed in mixed case, yet the drawer must list lowercase package names in
        // alphabetical order: apple, kiwi, mango, zebra.
        RecentAppsJobsTest.addApps("Zebra", "apple", "Mango", "kiwi");
        Launcher launcher = loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        DrawerHost drawer = DrawerWidgetJobsTest.find(launcher.getDragLayer(), DrawerHost.class);
        assertEquals(Arrays.asList("com.example.apple", "com.example.kiwi", "com.example.mango", "com.example.zebra"), labels(drawer.items));
        // Child 1 of the drawer content is the app list, and it must scroll vertically.
        RecyclerView list = (RecyclerView) drawer.contentView.getChildAt(1);
        assertTrue(list.getLayoutManager().canScrollVertically());
        // The list is measured and laid out by hand at 1080 x 800 so that a view holder exists for
        // position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        RevealDrawable reveal = (RevealDrawable) row.getBackground();
        // Holding the press for 400 ms puts the reveal in state 2 with visible alpha. Releasing
        // and waiting again brings it back to state 0 with alpha 0.
        touch(row, MotionEvent.ACTION_DOWN, 20, 10);
        SidebarJobsTest.run(400);
        assertEquals(2, reveal.state);
        assertTrue(reveal.getBackgroundAlpha() > 0.3f);
        touch(row, MotionEvent.ACTION_UP, 20, 10);
        SidebarJobsTest.run(400);
        assertEquals(0, reveal.state);
        assertEquals(0f, reveal.getBackgroundAlpha(), 0.01f);
        // The release launches apple's `Main` activity, and that launch becomes the only entry in
        // the recents/favourite list.
        assertEquals("com.example.apple/com.example.apple.Main", shadowOf(launcher).getNextStartedActivity().getComponent().flattenToString());
        assertEquals(Collections.singletonList("com.example.apple/com.example.apple.Main"),
                DrawerSortByFavoriteManager.getInstance(launcher).getRecentsFavoriteList(8));
    }

    @Test
    public void customSortScreenDragsAnAppAndTheDrawerKeepsTheSavedOrder() throws Exception {
        RecentAppsJobsTest.addApps();
        ActivityController<Launcher> controller = loaded(Robolectric.buildActivity(Launcher.class).setup());
        DraggableGridViewPagerTestActivity sort = WidgetListenersTest.fromSettings(R.id.setting_custom_sort);
        DraggableGridViewPager grid = sort.grid;
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
        // A press at (50, 50) held past the long-press timeout starts a drag on cell 0. Releasing
        // at (250, 50) drops it further along the row, which gives the order mango, zebra, apple.
        touch(grid, MotionEvent.ACTION_DOWN, 50, 50);
        SidebarJobsTest.run(ViewConfiguration.getLongPressTimeout() + 10);
        assertEquals(0, grid.dragPosition);
        touch(grid, MotionEvent.ACTION_UP, 250, 50);
        assertEquals(Arrays.asList("com.example.mango", "com.example.zebra", "com.example.apple"), labels(Arrays.asList(
                grid.getChildAt(0).getTag(), grid.getChildAt(1).getTag(), grid.getChildAt(2).getTag())));
        // The first saved sort inserts one row per app and updates none. The second run at the end
        // of this test updates three rows and inserts none.
        assertEquals(3, sort.insertedApps.size());
        assertTrue(sort.updatedApps.isEmpty());

        FloatingActionMenu menu = sort.findViewById(R.id.sort_menu);
        View done = sort.findViewById(R.id.sort_done);
        assertEquals(View.INVISIBLE, done.getVisibility());
        // a double tap opens the menu once: the second click waits on the first (DelayedClickHandler)
        menu.centerChild.performClick();
        menu.centerChild.performClick();
        // 800 ms covers both delayed clicks and the open animation. The open menu shows `done` and
        // leaves the centre button rotated 135 degrees.
        SidebarJobsTest.run(800);
        assertTrue(menu.isOpen);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(135f, menu.centerChild.getRotation(), 0.01f);
        done.performClick();
        // Done finishes with RESULT_OK and stores sort mode 3, which the drawer reads.
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        assertEquals(3, SettingData.getAppsSort(sort));
        // Pausing and resuming makes the launcher rebuild the drawer, which must now follow the
        // saved order.
        controller.pause().resume();
        DrawerHost drawer = DrawerWidgetJobsTest.find(controller.get().getDragLayer(), DrawerHost.class);
        assertEquals(Arrays.asList("com.example.mango", "com.example.zebra", "com.example.apple"), labels(drawer.items));

        DraggableGridViewPagerTestActivity again = WidgetListenersTest.fromSettings(R.id.setting_custom_sort);
        again.grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        again.grid.layout(0, 0, 400, 400);
        // The second drag starts on a different cell, at x = 150, and drops it at x = 50, so
        // existing rows are rewritten.
        touch(again.grid, MotionEvent.ACTION_DOWN, 150, 50);
        SidebarJobsTest.run(ViewConfiguration.getLongPressTimeout() + 10);
        touch(again.grid, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(3, again.updatedApps.size());
        assertTrue(again.insertedApps.isEmpty());
    }

    @Test
    public void floatingButtonTakesItsFollowerAlongAfterLayout() throws Exception {
        DraggableGridViewPagerTestActivity sort = WidgetListenersTest.fromSettings(R.id.setting_custom_sort);
        FloatingActionMenu menu = sort.findViewById(R.id.sort_menu);
        menu.centerChild.setTranslationY(-40f);
        // Laying out the button lets it pass its -40 translation on to the close button after a 10
        // ms run.
        menu.centerChild.layout(0, 0, 56, 56);
        SidebarJobsTest.run(10);
        assertEquals(-40f, sort.findViewById(R.id.sort_close).getTranslationY(), 0f);
    }

    @Test
    public void hiddenAppsPickerReturnsPicksTheDrawerLeavesOut() throws Exception {
        // AsyncTasks run at once on the calling thread, so the picker's app list loads without
        // extra polling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecentAppsJobsTest.addApps();
        ActivityController<Launcher> controller = loaded(Robolectric.buildActivity(Launcher.class).setup());
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(R.id.setting_hidden_apps).performClick();
        // Settings opens the picker for a result and passes the title `Hidden apps`.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("Hidden apps", intent.getStringExtra("title"));
        SelectAppsActivity picker = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
        SidebarJobsTest.run(500);
        assertEquals(View.GONE, picker.loadingView.getVisibility());
        ListView list = (ListView) ((android.view.ViewGroup) picker.loadingView.getParent()).getChildAt(1);
        // Picks list position 2, then clicks child 3 of the same parent, which ends the picker.
        list.performItemClick(null, 2, 2);
        ((android.view.ViewGroup) picker.loadingView.getParent()).getChildAt(3).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to settings by hand, because the two activities don't
        // talk to each other under test.
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.pause().resume();
        DrawerHost drawer = DrawerWidgetJobsTest.find(controller.get().getDragLayer(), DrawerHost.class);
        // After the resume only apple and mango remain, so the picked app is hidden from the
        // drawer.
        assertEquals(Arrays.asList("com.example.apple", "com.example.mango"), labels(drawer.items));
    }

    @Test
    public void overviewEditPutsRecentAppsInEditModeAndClosingOverviewRestoresTheWorkspace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Workspace workspace = launcher.findViewById(R.id.workspace);
        // A long click on the workspace enters overview mode. The panel's edit button then leaves
        // overview and puts both the recents widget and its adapter in edit mode.
        workspace.performLongClick();
        assertTrue(workspace.overviewMode);
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        SidebarJobsTest.run(10);
        RecentAppsWidget recents = RecentAppsJobsTest.find(launcher.getDragLayer());
        assertTrue(recents.editMode);
        assertTrue(recents.recentAdapter.editMode);
        assertFalse(launcher.mOverviewPanel.isShowing());
        assertFalse(workspace.overviewMode);
    }
}
