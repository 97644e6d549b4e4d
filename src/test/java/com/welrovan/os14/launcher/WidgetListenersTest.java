/*
 * Robolectric tests that drive the listeners behind launcher widgets, settings screens, the theme
 * search, the wallpaper feed and picker, the super-folder options and the icon studio. Each test
 * builds a real activity, clicks views and then checks the resulting started intents, shared
 * preferences, dialogs or view state. The shared helpers build activities from the intents that
 * other activities start. They also force a RecyclerView to lay out so its rows exist, and they
 * read settings from the default preferences file. Some helpers here (laidOut, row,
 * settingsFromLauncher, fromSettings) are package-visible so other tests can reuse them.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.widget.NewComposeWidgetView;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import beans.ThemeDataBeans;
import beans.WallpaperInfo;

@RunWith(RobolectricTestRunner.class)
public class WidgetListenersTest {
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so posted work and fragment
        // transactions have taken effect before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String setting(String key) {
        // Reads from the default preferences file, which is named after the package plus
        // "_preferences". Appending "" turns a missing key into the string "null", which the
        // super-folder tests wait to change.
        return prefs(context().getPackageName() + "_preferences").getAll().get(key) + "";
    }

    private static Launcher launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static RecyclerView laidOut(View list) {
        // A RecyclerView only binds rows during layout, so it is measured and laid out at an exact
        // 1080 by 1920 first. Otherwise it would have no view holders to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    static View row(RecyclerView list, int position) {
        // Position must fall inside the laid-out area, because findViewHolderForAdapterPosition
        // returns null for rows that are not bound and itemView would then throw.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The launcher's settings, opened from the launcher's overview menu. */
    static LauncherSetting settingsFromLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A long press on the workspace opens the overview panel, and the settings button lives
        // inside that panel.
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.settings_button).performClick();
        // The looper is drained so the settings intent has been started before it is taken from
        // the launcher's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        // LauncherSetting is built with the intent the launcher started, so it sees the same
        // extras as a real launch.
        return Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Starts the activity that a LauncherSetting button starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T fromSettings(int button) throws Exception {
        // A fresh LauncherSetting is built with no intent, not reached through the launcher.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(button).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // The class to build is resolved by name from the started intent's component, so the
        // caller gets whatever activity the button targets. The unchecked cast trusts that it
        // matches T, and a mismatch would fail as a ClassCastException at the call site.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static View dialogRow(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds one child, and that child's first child holds the rows.
        // Index picks a row from that inner group.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void composeWidgetImageTapShowsPickButton() {
        NewComposeWidgetView widget = launcher().findViewById(R.id.compose_widget);
        // Tapping the image must make it the selected image and reveal the pick button.
        widget.getImageView().performClick();
        assertEquals(widget.getImageView(), widget.getSelectedImage());
        assertEquals(View.VISIBLE, widget.getPickButton().getVisibility());
    }

    @Test
    public void composeWidgetPickButtonPicksGalleryImage() throws Exception {
        Launcher launcher = launcher();
        NewComposeWidgetView widget = launcher.findViewById(R.id.compose_widget);
        widget.getImageView().performClick();
        widget.getPickButton().performClick();
        // The pick is started for a result, so it is taken from the for-result queue rather than
        // the plain started-activity queue.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A real 4 by 4 PNG is written to the cache so that the widget has an actual image to
        // decode and store when the result arrives.
        File picked = new File(context().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as the reply to the same intent. The widget should
        // then have written its image file and hidden the pick button again.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(NewComposeWidgetView.Companion.imageFile(launcher, NewComposeWidgetView.KEY_IMAGE).exists());
        assertEquals(View.GONE, widget.getPickButton().getVisibility());
    }

    @Test
    public void flipWidgetConfigRowSelectsItem() {
        Launcher launcher = launcher();
        launcher.findViewById(R.id.flip_widget).performClick();
        // Draining the looper lets the bottom sheet's fragment transaction commit, so
        // findFragmentByTag can find it.
        idle();
        View sheet = launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet").requireView();
        // Row index 2 is the third row, so the stored item setting is expected as the string "2".
        View third = row(sheet.findViewById(R.id.flip_config_list), 2);
        third.performClick();
        assertEquals("2", setting("pref_flip_widget_item"));
        // The row is fetched again after the click, so the selection check sees the list as it is
        // after the update.
        assertTrue(row(sheet.findViewById(R.id.flip_config_list), 2).isSelected());
    }

    static ThemeSearchMainActivity themeSearch() throws Exception {
        // The store data is fetched before the search opens, so the suggestions and results come
        // from that data.
        ThemeStoreJobsTest.fetched();
        return fromSettings(R.id.setting_theme_search);
    }

    @Test
    public void searchSuggestionFillsSearchInput() throws Exception {
        ThemeSearchMainActivity activity = themeSearch();
        ((LinearLayout) activity.findViewById(com.welrovan.theme.R.id.suggestion_layout)).getChildAt(0).performClick();
        EditText input = activity.binding().searchInput;
        // After the tap, the suggestion text "Forest" fills the input. The caret sits at 6, the
        // end of those six characters, and the input holds focus.
        assertEquals("Forest", input.getText().toString());
        assertEquals(6, input.getSelectionStart());
        assertTrue(input.hasFocus());
    }

    @Test
    public void searchResultOpensTheme() throws Exception {
        ThemeSearchMainActivity activity = themeSearch();
        // Typing "for" must match the Forest theme and put it in result row 0.
        activity.binding().searchInput.setText("for");
        row(activity.binding().searchResult, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.ThemeDetailActivity", detail.getComponent().getClassName());
        // The detail intent carries the theme as a serializable extra under "theme_data".
        assertEquals("Forest", ((ThemeDataBeans) detail.getSerializableExtra("theme_data")).getName());
    }

    @Test
    public void searchResultThemeDetailShowsTheme() throws Exception {
        ThemeSearchMainActivity search = themeSearch();
        search.binding().searchInput.setText("for");
        row(search.binding().searchResult, 0).performClick();
        // The detail screen is built from the intent the search result started, so it shows the
        // exact theme passed from the search.
        Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("Forest", ((TextView) detail.findViewById(com.welrovan.theme.R.id.themeName)).getText().toString());
        assertEquals("7", ((TextView) detail.findViewById(com.welrovan.theme.R.id.likeCount)).getText().toString());
    }

    @Test
    public void wallpaperPickerItemOffersPrimeOnceThenOpensDetail() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.wallpaper_button).performClick();
        idle();
        // The wallpaper button starts the picker for a result, and that intent is reused to build
        // the picker.
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Emptying the launcher's started-activity queue leaves no leftover intents from building
        // the launcher.
        shadowOf(launcher).clearNextStartedActivities();
        Activity picker = Robolectric.buildActivity(
                com.android.wallpaperpicker.WallpaperPickerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.picker_list)).getChildAt(0);

        // The first tap only shows a dialog and starts nothing.
        row(list, 0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // The second tap on the same row starts the wallpaper detail with wallpaper w1.
        row(list, 0).performClick();
        Intent detail = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperDetailPagerActivity", detail.getComponent().getClassName());
        assertEquals("w1", ((WallpaperInfo) detail.getSerializableExtra("wallpaper_info")).getId());
    }

    private static RecyclerView feed(Launcher launcher) {
        return launcher.findViewById(R.id.wallpaper_feed);
    }

    @Test
    public void wallpaperFeedItemOpensDetail() throws Exception {
        // The prime_rate flag is preset to true, so the feed tap is expected to start the detail
        // at once rather than show the one-time dialog seen in the picker test.
        prefs("prime_rate").edit().putBoolean("prime_rate_dialog_shown", true).commit();
        Launcher launcher = ThemeStoreJobsTest.fetched();
        row(feed(launcher), 0).performClick();
        Intent detail = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.WallpaperDetailPagerActivity", detail.getComponent().getClassName());
    }

    @Test
    public void wallpaperDetailLaunchesWithItsWallpaper() throws Exception {
        prefs("prime_rate").edit().putBoolean("prime_rate_dialog_shown", true).commit();
        Launcher launcher = ThemeStoreJobsTest.fetched();
        row(feed(launcher), 0).performClick();
        Intent detail = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", ((WallpaperInfo) detail.getSerializableExtra("wallpaper_info")).getId());
    }

    @Test
    public void wallpaperFeedLikeTogglesFavorite() throws Exception {
        // Row 0 of the feed holds wallpaper w1, whose like count starts at 3 in this data.
        View item = row(feed(ThemeStoreJobsTest.fetched()), 0);
        ImageView like = item.findViewById(R.id.wallpaper_like);
        TextView count = item.findViewById(R.id.wallpaper_like_count);
        like.performClick();
        // One tap raises the count from 3 to 4 and stores both liked_w1 and a wallpaper_w1 entry
        // in the favorites preferences.
        assertEquals("4", count.getText().toString());
        assertTrue(prefs("favorites").getBoolean("liked_w1", false));
        assertTrue(prefs("favorites").contains("wallpaper_w1"));
        // A second tap undoes it: the count returns to 3 and both entries are removed. The
        // false-default check (true) confirms that liked_w1 is stored as false or absent.
        like.performClick();
        assertEquals("3", count.getText().toString());
        assertFalse(prefs("favorites").getBoolean("liked_w1", true));
        assertFalse(prefs("favorites").contains("wallpaper_w1"));
    }

    @Test
    public void superFolderBackgroundIsDownloaded() throws Exception {
        ThemeStoreJobsTest.fetched();
        FolderSuperConfigActivity activity = fromSettings(R.id.setting_super_folder);
        ((ViewGroup) activity.findViewById(R.id.super_folder_bg_list)).getChildAt(0).performClick();
        File file = new File(activity.getExternalFilesDir(null), "res/super_folder_bg/sky");
        // The setting reads "null" until the download stores a path, so the test waits for any
        // other value.
        ThemeStoreJobsTest.idleUntil(() -> !setting("pref_super_folder_bg").equals("null"));
        assertEquals(file.getAbsolutePath(), setting("pref_super_folder_bg"));
        // The downloaded bytes must equal the served file byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/storeserver/files/bg/sky.png").toPath()), Files.readAllBytes(file.toPath())));
    }

    @Test
    public void superFolderBackgroundWithoutExtensionIsDownloaded() throws Exception {
        ThemeStoreJobsTest.fetched();
        FolderSuperConfigActivity activity = fromSettings(R.id.setting_super_folder);
        ((ViewGroup) activity.findViewById(R.id.super_folder_bg_list)).getChildAt(1).performClick();
        ThemeStoreJobsTest.idleUntil(() -> !setting("pref_super_folder_bg").equals("null"));
        // Row 1 is the background whose name carries no extension, and it must land at
        // res/super_folder_bg/night.
        assertEquals(new File(activity.getExternalFilesDir(null), "res/super_folder_bg/night").getAbsolutePath(), setting("pref_super_folder_bg"));
    }

    @Test
    public void documentPickerSetsSuperFolderBackground() throws Exception {
        // A one-byte file named "mine" is placed in the background directory before the activity
        // opens, so the picker dialog lists it as its first row.
        File dir = new File(context().getExternalFilesDir(null), "res/super_folder_bg");
        dir.mkdirs();
        File mine = new File(dir, "mine");
        Files.write(mine.toPath(), new byte[] {1});
        FolderSuperConfigActivity activity = fromSettings(R.id.setting_super_folder);
        activity.findViewById(R.id.super_folder_pick_bg).performClick();
        dialogRow(0).performClick();
        // Choosing the row stores the file's absolute path and dismisses the dialog.
        assertEquals(mine.getAbsolutePath(), setting("pref_super_folder_bg"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appChooserRowSetsSwipeApp() throws Exception {
        // A fake launchable activity, labelled Mail, is registered for the MAIN/LAUNCHER query, so
        // the app chooser has exactly this row to show at index 0.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.mail";
        info.activityInfo.name = "com.example.mail.Main";
        info.nonLocalizedLabel = "Mail";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        FolderSuperConfigActivity activity = fromSettings(R.id.setting_super_folder);
        activity.findViewById(R.id.super_folder_swipe_app).performClick();
        assertEquals("Mail", ((TextView) dialogRow(0)).getText().toString());
        dialogRow(0).performClick();
        // The swipe-app setting is stored as the flattened component string of the chosen app.
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main").flattenToString(),
                setting("pref_super_folder_swipe_app"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static com.iconlib.edit.studio.MainActivity studio() throws Exception {
        return fromSettings(R.id.setting_icon_studio);
    }

    @Test
    public void decorationStripAddsAndSelectsCells() throws Exception {
        com.iconlib.edit.studio.MainActivity studio = studio();
        app.editor.DecorationFragment panel =
                (app.editor.DecorationFragment) studio.getSupportFragmentManager().getFragments().get(0);
        RecyclerView strip = panel.getBinding().decorationRv;
        // Row 1 of the strip carries the add control. Tapping it adds a second decoration and
        // selects position 1.
        row(strip, 1).findViewById(R.id.decoration_add).performClick();
        assertEquals(2, studio.decorations.size());
        assertEquals(1, panel.getDecorationListAdapter().getSelectedPosition());
        row(strip, 0).findViewById(R.id.decoration_image).performClick();
        assertEquals(0, panel.getDecorationListAdapter().getSelectedPosition());
        // The panel must edit the same decoration object as the studio's first entry, checked by
        // identity and not by equality.
        assertTrue(panel.getDecoration() == studio.decorations.get(0));
    }

    @Test
    public void decorationPickerNamesTheEditedDecoration() throws Exception {
        com.iconlib.edit.studio.MainActivity studio = studio();
        app.editor.DecorationFragment panel =
                (app.editor.DecorationFragment) studio.getSupportFragmentManager().getFragments().get(0);
        // Picking the picker row at position 2 renames the edited decoration to "decoration03".
        row(panel.getBinding().decorationList, 2).performClick();
        assertEquals("decoration03", studio.decorations.get(0).getName());
    }

    @Test
    public void textureClickNamesTheTexture() throws Exception {
        com.iconlib.edit.studio.MainActivity studio = studio();
        // After showPanel(1), the first fragment is expected to be the texture panel. Picking row
        // 2 names the texture "texture03".
        studio.showPanel(1);
        app.editor.TextureFragment panel =
                (app.editor.TextureFragment) studio.getSupportFragmentManager().getFragments().get(0);
        row(panel.getBinding().textureList, 2).performClick();
        assertEquals("texture03", studio.texture.getName());
    }
}
