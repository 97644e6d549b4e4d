/*
 * Builds the Launcher under Robolectric, finds the recent-apps widget in its drag layer, and moves
 * the main looper's clock forward to check what the widget's delayed load puts in its recent and
 * favourite lists. It also checks the grid layout, the expand toggle and edit mode. Two tests
 * drive the app picker activity with launcher activities registered on the LauncherApps shadow.
 * Fake apps and preference values must be set up before widget() or buildActivity creates the
 * activity, because that is when the loading starts.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.drawer.RecentAppItem;
import app.launcher.drawer.RecentAppsWidget;
import model.AppInfo2;

@RunWith(RobolectricTestRunner.class)
public class RecentAppsJobsTest {
    /**
     * Set by widget() to the activity that each call builds.
     */
    private Launcher launcher;

    @org.junit.Before
    public void runTasksInPlace() {
        // With Runnable::run as the executor, AsyncTask work runs inline on the thread that starts
        // it, so looper time alone decides when results arrive.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private RecentAppsWidget widget() {
        // setup() runs create, start, postCreate, resume and visible, so the widget is attached
        // and its delayed load is posted by the time this returns.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Yields null if the drag layer holds no RecentAppsWidget, and the test then fails on the
        // first field access.
        return find(launcher.getDragLayer());
    }

    /**
     * Searches depth first in child order and returns the first match, so a second widget further
     * down is never reached.
     */
    static RecentAppsWidget find(View v) {
        if (v instanceof RecentAppsWidget) return (RecentAppsWidget) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecentAppsWidget w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Runs the main looper for the given time, letting AsyncTasks finish on their threads. */
    private static void run(long ms) throws InterruptedException {
        // idleFor moves the clock forward by ms and runs every message due by then, including
        // delayed posts such as the widget's load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> titles(List<RecentAppItem> items) {
        List<String> t = new ArrayList<>();
        // String.valueOf makes a null title "null" instead of throwing, and turns CharSequence
        // titles into strings that compare by content.
        for (RecentAppItem i : items) t.add(String.valueOf(i.title));
        return t;
    }

    /**
     * Registers a resolvable ACTION_MAIN plus CATEGORY_APP_GALLERY activity labelled Gallery, so a
     * default that resolves through that intent finds an app.
     */
    static void galleryApp(Context ctx) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.gallery";
        ri.activityInfo.name = "com.example.gallery.Main";
        ri.activityInfo.nonLocalizedLabel = "Gallery";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = "com.example.gallery";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY), ri);
    }

    @Test
    public void j18_loadFillsRecentsWithBuiltInsAndResolvableDefaults() throws Exception {
        galleryApp(org.robolectric.RuntimeEnvironment.getApplication());
        RecentAppsWidget w = widget();
        // 6200 ms is past the five-second delay checked in j25, so the load has run.
        run(6200);
        assertEquals(Arrays.asList("Settings", "Theme", "Gallery"), titles(w.recentList));
        assertTrue(w.favoriteList.isEmpty());
        assertEquals(titles(w.recentList), titles(w.recentAdapter.items));
        // With an empty favourite list the toggle stays hidden.
        assertEquals(View.GONE, w.toggleButton.getVisibility());
        assertTrue(w.autoScrollEnabled);
    }

    @Test
    public void j22_widgetBuildsTwoFourColumnGridsTintedWithContentColour() {
        RecentAppsWidget w = widget();
        RecyclerView recent = w.findViewById(R.id.recentGrid);
        assertEquals(4, ((GridLayoutManager) recent.getLayoutManager()).getSpanCount());
        assertEquals(4, ((GridLayoutManager) w.expandedGrid.getLayoutManager()).getSpanCount());
        // 0xFF000000 is opaque black; 153 is 60% of 255.
        assertEquals(0xFF000000, w.titleView.getCurrentTextColor());
        assertEquals(153, w.toggleButton.getDrawable().getAlpha());
    }

    @Test
    public void j23_toggleExpandsAndCollapsesTheSecondGrid() throws Exception {
        android.content.SharedPreferences.Editor e = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("drawer_sort_by_favorite", Context.MODE_PRIVATE).edit();
        // Nine keys com.example.app0/.Main to com.example.app8/.Main, with counts falling from 20
        // to 12.
        for (int i = 0; i < 9; i++) e.putInt("com.example.app" + i + "/.Main", 20 - i);
        // commit() writes synchronously, so the values are stored before the launcher is built and
        // the loader reads them.
        e.commit();
        RecentAppsWidget w = widget();
        run(6200);
        assertEquals(8, w.recentList.size());
        assertEquals(3, w.favoriteList.size());
        assertEquals(View.VISIBLE, w.toggleButton.getVisibility());
        assertEquals(3, w.expandedAdapter.items.size());
        w.toggleButton.performClick();
        // 400 ms lets the toggle's rotation run to its end value before it is checked.
        run(400);
        assertTrue(w.expanded);
        assertEquals(90f, w.toggleButton.getRotation(), 0f);
        assertEquals(View.VISIBLE, w.expandedGrid.getVisibility());
        w.toggleButton.performClick();
        run(400);
        assertEquals(0f, w.toggleButton.getRotation(), 0f);
        assertEquals(View.GONE, w.expandedGrid.getVisibility());
    }

    @Test
    public void j24_editModeReachesBothAdapters() {
        RecentAppsWidget w = widget();
        w.setEditMode(true);
        assertTrue(w.recentAdapter.editMode);
        assertTrue(w.expandedAdapter.editMode);
    }

    @Test
    public void j25_attachSchedulesTheLoadFiveSecondsLater() throws Exception {
        // Taken before building, because setup() can itself advance the clock, and the waits below
        // are measured from this point.
        long attached = android.os.SystemClock.uptimeMillis();
        RecentAppsWidget w = widget();
        // the loading wave may have run some frames while the loader read the apps
        run(4800 - (android.os.SystemClock.uptimeMillis() - attached));
        // At 4800 ms after attach the list must still be empty; the next 1400 ms reach 6200 ms,
        // past the five-second mark.
        assertTrue(w.recentList.isEmpty());
        run(1400);
        assertFalse(w.recentList.isEmpty());
    }

    /** Launcher activities com.example.<name>.Main for LauncherApps to list (by default zebra, apple and mango). */
    static void addApps(String... names) {
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // Each name gives package com.example.<name in lower case>, activity <package>.Main and
        // the name as its label.
        for (String name : names.length > 0 ? names : new String[] {"Zebra", "apple", "Mango"}) {
            ActivityInfo ai = new ActivityInfo();
            ai.packageName = "com.example." + name.toLowerCase();
            ai.name = ai.packageName + ".Main";
            ai.nonLocalizedLabel = name;
            ai.applicationInfo = new ApplicationInfo();
            ai.applicationInfo.packageName = ai.packageName;
            LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(ai, null, Process.myUserHandle());
            // The LauncherActivityInfo constructor is reached through reflection, since test code
            // has no public way to call it.
            LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, ctx), ClassParameter.from(LauncherActivityInfoInternal.class, internal));
            // Registered under the current user handle, the one LauncherApps is queried with in
            // the running process.
            shadowOf(ctx.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
        }
    }

    @Test
    public void j19_appPickerListsLauncherActivitiesSortedAndPreselected() throws Exception {
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        addApps();
        Intent intent = new Intent(ctx, SelectAppsActivity.class)
                .putStringArrayListExtra("selected_components", new ArrayList<>(Arrays.asList("com.example.mango/com.example.mango.Main")));
        SelectAppsActivity act = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
        run(500);
        List<String> labels = new ArrayList<>();
        for (AppInfo2 a : act.drawerApps) labels.add(a.label);
        // The labels here are the package names, in alphabetical order, so mango sits at position
        // 1.
        assertEquals(Arrays.asList("com.example.apple", "com.example.mango", "com.example.zebra"), labels);
        // The list is the second child of the layout root under android.R.id.content.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(3, list.getCount());
        assertTrue(list.isItemChecked(1));
        assertFalse(list.isItemChecked(0));
        // cachedApps is static and keeps the loaded apps after the activity is built; later tests
        // clear it.
        assertEquals(3, SelectAppsActivity.cachedApps.size());
    }

    /** JalraRoCallbacks.updateSelectionTitle: a tapped app is picked and the title counts the picks. */
    @Test
    public void j87_tappedAppsAreCountedInTheTitle() throws Exception {
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        addApps();
        // Clearing the static cache makes the activity load from LauncherApps instead of reusing a
        // list left by an earlier test.
        SelectAppsActivity.cachedApps.clear();
        SelectAppsActivity act = Robolectric.buildActivity(SelectAppsActivity.class,
                new Intent(ctx, SelectAppsActivity.class).putExtra("title", "Apps")).setup().get();
        run(500);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Position 2 is zebra, the last of apple, mango, zebra.
        list.performItemClick(null, 2, 2);
        assertTrue(act.drawerApps.get(2).selected);
        // The title is the title extra followed by picked/total, here 1 of 3.
        assertEquals("Apps (1/3)", act.titleView.getText().toString());
        // Cleared again so that tests run later start without this list.
        SelectAppsActivity.cachedApps.clear();
    }
}
