/*
 * Drives the icon studio end to end with native graphics: each test opens the studio through the
 * launcher's settings, shows one editor panel by index in the editor_sheet container, works its
 * switches, sliders and pickers, and then checks several things: the studio's shared model objects
 * (decorations, texture, shadow, stroke, layer configs), the rendered preview bitmap, files
 * written under the external files directory and rows of the customization provider. Background
 * work is flushed by blocking on an empty task submitted to the studio's executor and then idling
 * the main looper, and slower loads are polled with a bounded wait. The studio field is set by
 * panel or open and is read by the helpers that query the provider or find action views.
 */
package com.welrovan.os14.launcher;

import static com.welrovan.os14.launcher.WidgetListenersTest.laidOut;
import static com.welrovan.os14.launcher.WidgetListenersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.aldabex.AldaBexStore;
import app.editor.ColorPickerFragment;
import app.editor.DecorationFragment;
import app.editor.EffectLayer;
import app.editor.IconPackFragment;
import app.editor.OffsetLayer;
import app.editor.OpacityLayer;
import app.editor.ShadowFragment;
import app.editor.ShapeLayer;
import app.editor.StrokeFragment;
import app.editor.TextureFragment;
import app.editor.TransformFragment;

import com.android.colorpicker.ColorPickHueView;
import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.Decoration;
import com.iconlib.edit.studio.bean.Texture;
import com.iconlib.edit.studio.views.SeekbarContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import slider.SliderView;

/**
 * The icon studio, opened from the launcher's settings, with its panels, preview, icons and home
 * (editor-shape-ui-receivers.md J1-J21, J54 and the studio's jobs of the other areas).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPanelsJobsTest {
    /**
     * Set by panel, by open or by the test itself; customization and action dereference it, so a
     * studio must be opened before they are called.
     */
    private MainActivity studio;

    private static void idle() {
        // Runs the main looper's queued tasks that are due, so UI updates posted by listeners land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the studio's worker finish, then what it posted. */
    private static void worker() throws Exception {
        // get() blocks until the empty task has run on the studio's executor; the idle after it
        // then delivers what the worker posted back to the main thread.
        AldaBexStore.executor.submit(() -> { }).get();
        idle();
    }

    /** Waits, letting the main looper run, until [done] holds (a diff or a load on another thread). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (about two seconds), idling the main looper each
        // round so results posted from another thread can be delivered; the final assert fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity open() throws Exception {
        // Uses WidgetListenersTest's helper with the settings row id of the icon studio, the same
        // row launcherSettingsOpenTheIconStudio clicks.
        return WidgetListenersTest.fromSettings(R.id.setting_icon_studio);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T panel(int index) throws Exception {
        // Opens a fresh studio on every call and stores it in the field, so later asserts on
        // studio read this instance.
        studio = open();
        studio.showPanel(index);
        // The shown panel is the fragment in R.id.editor_sheet; the unchecked cast fails with
        // ClassCastException at the caller's assignment if the index maps to a different fragment
        // type.
        return (T) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
    }

    private static void slide(SliderView slider, int progress) {
        // Sets the inner progress bar directly instead of dragging, so the slider's progress
        // listener is what writes the model the tests assert on.
        slider.getBinding().getProgressBar().setProgress(progress);
    }

    /** The views of that type under [view], depth first. */
    private static <T extends View> java.util.List<T> all(View view, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        // The view itself is tested before its children, so a matching root comes first in the
        // list.
        if (type.isInstance(view)) found.add(type.cast(view));
        // The instanceof guard is evaluated before each cast, so leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Throws IndexOutOfBoundsException when no view of the type exists, which fails the test.
        return all(view, type).get(0);
    }

    private static SeekbarContainerView slider(Fragment panel, int index) {
        // The index counts SeekbarContainerViews in depth-first order of the panel's tree, so
        // reordering the layout changes which slider a test drives.
        return all(panel.getView(), SeekbarContainerView.class).get(index);
    }

    /** A pixel of the preview's lower right corner, beside the icon. */
    private static int corner(MainActivity studio) {
        // Reads pixel (182, 182) of the preview bitmap; getPixel throws if the bitmap is smaller
        // than 183 pixels in either dimension.
        return ((BitmapDrawable) studio.getBinding().preview.getDrawable()).getBitmap().getPixel(182, 182);
    }

    /** Taps swatch [index] of the colour picker the panel's swatch opened. */
    private static void pickSwatch(Fragment panel, int index) {
        // The picker is found by tag in the panel's parent manager, so it must already have been
        // shown and idled before this is called.
        ColorPickerFragment picker = (ColorPickerFragment) panel.getParentFragmentManager().findFragmentByTag("ColorSelectFragment");
        // Checks that the picker lists exactly the preset swatches, so index refers to a preset
        // position.
        assertEquals(ColorPickerFragment.Companion.getPRESETS().size(), picker.getAdapter().getItemCount());
        // The swatch list is the first child of the picker layout; row returns the item at index,
        // which is then tapped.
        row((RecyclerView) picker.getBinding().getPickerLayout().getChildAt(0), index).performClick();
        idle();
    }

    private String customization(String key) {
        // Queries the app's customization provider for one key and returns column 0 of the first
        // row, or null when the cursor has no row.
        android.database.Cursor c = studio.getContentResolver().query(
                Uri.parse("content://" + studio.getPackageName() + ".customization/" + key), null, null, null, null);
        return c.moveToFirst() ? c.getString(0) : null;
    }

    @Test
    public void launcherSettingsOpenTheIconStudio() {
        LauncherSetting setting = WidgetListenersTest.settingsFromLauncher();
        setting.findViewById(R.id.setting_icon_studio).performClick();
        // Only the class of the next started activity is checked; the studio itself is not
        // launched here.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decorationPanelListsItsStripAndDecorationsAndItsSlidersWriteTheDecoration() throws Exception {
        DecorationFragment p = panel(0);
        assertEquals(2, p.getBinding().decorationRv.getAdapter().getItemCount());
        assertEquals(6, p.getBinding().decorationList.getAdapter().getItemCount());
        // Expected mapping for these values: rotation progress 90 gives -90 degrees, scale 100
        // gives 1.5 and offset X 60 gives 0.1, all on the first decoration.
        slide(p.getBinding().rotationSlider, 90);
        slide(p.getBinding().scaleSlider, 100);
        slide(p.getBinding().offsetXSlider, 60);
        Decoration d = studio.decorations.get(0);
        assertEquals(-90f, d.getRotation(), 0f);
        assertEquals(1.5f, d.getScale(), 1e-6f);
        assertEquals(0.1f, d.getOffset().getDx(), 1e-6f);
    }

    @Test
    public void decorationSwitchesSetShuffleFillAndTargetBits() throws Exception {
        DecorationFragment p = panel(0);
        p.getBinding().shuffleSwitch.setChecked(true);
        p.getBinding().fillColorSwitch.setChecked(true);
        // With the second target off, the target keeps only bit 0x001; display mode on gives 1.
        p.getBinding().secondTargetSwitch.setChecked(false);
        p.getBinding().displayModeSwitch.setChecked(true);
        Decoration d = studio.decorations.get(0);
        // Shuffle is read from the global settings, while fill colour and target belong to the
        // decoration.
        assertTrue(studio.global.getShuffle_decoration());
        assertTrue(d.getFillColor());
        assertEquals(0x001, d.getTarget());
        assertEquals(1, d.getDisplaymode());
    }

    @Test
    public void stripCellsAreReorderedByDragAndTurnedOffByTheirButton() throws Exception {
        DecorationFragment p = panel(0);
        RecyclerView strip = p.getBinding().decorationRv;
        // Adds a decoration through the strip's add cell at row 1, then turns off the decoration
        // at position 0 with its action button.
        row(strip, 1).findViewById(R.id.decoration_add).performClick();
        Decoration first = studio.decorations.get(0);
        row(strip, 0).findViewById(R.id.decoration_action).performClick();
        assertFalse(first.getEnabled());
        // ItemTouchHelper keeps its callback in a private field, so reflection reads it from the
        // helper, which is the strip's first item decoration.
        Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(strip.getItemDecorationAt(0))).onMove(strip,
                laidOut(strip).findViewHolderForAdapterPosition(0), strip.findViewHolderForAdapterPosition(1));
        // Identity check: onMove must move the same Decoration object to index 1 of
        // studio.decorations, not a copy.
        assertTrue(studio.decorations.get(1) == first);
    }

    @Test
    public void importedImageJoinsTheDecorationsAndSwatchesRecolourDecorationAndTexture() throws Exception {
        DecorationFragment p = panel(0);
        // The action button starts an image picker for result; its intent is read back below.
        p.getBinding().actionButton.performClick();
        idle();
        // Writes an 8x8 PNG into the cache directory so that the returned Uri points at a real,
        // decodable file.
        File picked = new File(studio.getCacheDir(), "star.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        // Answers the picker with a select_result list holding one file Uri.
        shadowOf(studio).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(Uri.fromFile(picked)))));
        idle();
        // One picked image leads to one file copied into icon_studio/decoration.
        assertEquals(1, new File(studio.getExternalFilesDir(null), "icon_studio/decoration").list().length);
        // Showing panel 0 again gives a new fragment whose list grows to 7 (the 6 built-in plus
        // the import) only after its load, hence the poll.
        studio.showPanel(0);
        DecorationFragment reopened = (DecorationFragment) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        until(() -> reopened.getBinding().decorationList.getAdapter().getItemCount() == 7);
        p = reopened;
        // Tapping the strip cell's image must leave the list at 7 items; the poll checks the count
        // rather than waiting for a change.
        row(p.getBinding().decorationRv, 0).findViewById(R.id.decoration_image).performClick();
        until(() -> reopened.getBinding().decorationList.getAdapter().getItemCount() == 7);

        p.getBinding().colorView.performClick();
        idle();
        // Per the asserted hex codes, preset swatch 3 is red here and swatch 8 below is blue.
        pickSwatch(p, 3);
        assertEquals("#FFFF0000", studio.decorations.get(0).getFill().getHexCode().get(0));
        assertEquals(Color.RED, ((ColorDrawable) p.getBinding().colorView.getBackground()).getColor());
        // Panel 1 is the texture panel, whose swatch writes studio.texture instead of the
        // decoration.
        studio.showPanel(1);
        TextureFragment t = (TextureFragment) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        t.getBinding().colorView.performClick();
        idle();
        pickSwatch(t, 8);
        assertEquals("#FF0000FF", studio.texture.getFill().getHexCode().get(0));
        assertEquals(Color.BLUE, ((ColorDrawable) t.getBinding().colorView.getBackground()).getColor());
    }

    @Test
    public void colourPickerSourceRadioTakesTheIconsOwnColour() throws Exception {
        TextureFragment t = panel(1);
        t.getBinding().colorView.performClick();
        idle();
        ColorPickerFragment picker = (ColorPickerFragment) t.getParentFragmentManager().findFragmentByTag("ColorSelectFragment");
        RecyclerView swatches = find(picker.getView(), RecyclerView.class);
        assertTrue(swatches.isShown());
        ((android.widget.RadioGroup) picker.getView().findViewById(R.id.rb_source).getParent()).check(R.id.rb_source);
        // Choosing the source radio marks the first fill colour as ColorInfo.SOURCE and hides the
        // swatch list.
        assertEquals(com.iconlib.edit.studio.bean.ColorInfo.SOURCE, studio.texture.getFill().getColorSource()[0]);
        assertFalse(swatches.isShown());
    }

    @Test
    public void textureControlsWriteTheTexture() throws Exception {
        TextureFragment p = panel(1);
        p.getBinding().enabledSwitch.setChecked(true);
        p.getBinding().fillColorSwitch.setChecked(true);
        p.getBinding().firstTargetSwitch.setChecked(false);
        ((CompoundButton) p.getBinding().rotationSlider.findViewById(R.id.rr)).setChecked(true);
        slide(p.getBinding().rotationSlider, 45);
        slide(p.getBinding().scaleSlider, 100);
        Texture t = studio.texture;
        assertTrue(t.getEnabled());
        assertTrue(t.getFillColor());
        assertTrue(t.getRandomRotation());
        // With the first target off, the target is 0x100; scale progress 100 gives 0.5 here,
        // unlike the 1.5 the decoration scale gave.
        assertEquals(0x100, t.getTarget());
        assertEquals(45f, t.getRotation(), 0f);
        assertEquals(0.5f, t.getScale(), 1e-6f);
    }

    @Test
    public void pickedDecorationIsDrawnOnThePreviewAndKeptWhenTheStudioOpensAgain() throws Exception {
        DecorationFragment p = panel(0);
        // Offsets the decoration towards the lower right before one is picked, so the drawn
        // decoration reaches the sampled corner.
        slide(p.getBinding().offsetXSlider, 90);
        slide(p.getBinding().offsetYSlider, 10);
        idle();
        // Before a decoration is picked the corner is fully transparent (0); after item 2 is
        // picked it reads white.
        assertEquals(0, corner(studio));
        row(p.getBinding().decorationList, 2).performClick();
        idle();
        assertEquals(Color.WHITE, corner(studio));
        // A freshly opened studio reads back the picked decoration by name, so the choice is saved
        // and not only held in memory.
        assertEquals("decoration03", open().decorations.get(0).getName());
    }

    @Test
    public void shadowPanelEnablesMovesTurnsAndDrawsTheShadow() throws Exception {
        ShadowFragment p = panel(2);
        // Keeps the preview as it was before the shadow is set, for comparison at the end.
        Bitmap plain = ((BitmapDrawable) studio.getBinding().preview.getDrawable()).getBitmap();
        p.binding.enableSwitch.setChecked(true);
        slide(p.binding.offsetXSeek, 0);
        slide(p.binding.offsetYSeek, 10);
        slide(p.binding.opacitySeek, 80);
        slide(p.binding.radiusSeek, 0);
        ((SeekbarContainerView) p.getView().findViewById(R.id.shadow_angle)).getBinding().getSeekBar().setProgress(270);
        idle();
        assertTrue(studio.shadow.getEnabled());
        // Expected mapping: offset X progress 0 gives 0.16, offset Y 10 gives 0.06, opacity 80
        // stays 80 and radius 0 gives 1.
        assertEquals(0.16f, studio.shadow.getOffsetX(), 1e-6f);
        assertEquals(0.06f, studio.shadow.getOffsetY(), 1e-6f);
        assertEquals(80f, studio.shadow.getOpacity(), 0f);
        assertEquals(1f, studio.shadow.getRadius(), 0f);
        assertEquals(90f, studio.shadow.getAngle(), 0f);
        // Enabling the shadow must change the preview bitmap's pixels.
        assertFalse(plain.sameAs(((BitmapDrawable) studio.getBinding().preview.getDrawable()).getBitmap()));
    }

    @Test
    public void shadowColourIsPickedInItsColourSheet() throws Exception {
        ShadowFragment p = panel(2);
        p.binding.actionButton.performClick();
        // The sheet is added through the child manager; executing pending transactions makes it
        // findable by tag at once.
        p.getChildFragmentManager().executePendingTransactions();
        EffectLayer sheet = (EffectLayer) p.getChildFragmentManager().findFragmentByTag("ColorEditBottomSheetFragment");
        // The sheet's fifth slider at 70 is expected to set the first start point to 0.2.
        slider(sheet, 4).getBinding().getSeekBar().setProgress(70);
        assertEquals(0.2f, sheet.getStyle().getStartPoints()[0], 1e-6f);
        sheet.getBinding().getColorPreview().performClick();
        p.getChildFragmentManager().executePendingTransactions();
        // pickSwatch looks in the sheet's parent manager, which is the shadow panel's child
        // manager where the colour picker was added.
        pickSwatch(sheet, 1);
        assertEquals("#FF000000", studio.shadow.getColor().getHexCode().get(0));
        assertEquals(Color.BLACK, ((ColorDrawable) sheet.getBinding().getColorPreview().getBackground()).getColor());
    }

    @Test
    public void strokePanelEnablesWidensAndColoursTheStrokeAndShowsTheShadowsInnerStroke() throws Exception {
        StrokeFragment p = panel(3);
        p.binding.getEnableSwitch().setChecked(true);
        slide(p.binding.getWidthSeek(), 12);
        slide(p.binding.getOpacitySeek(), 40);
        p.binding.getActionButton().performClick();
        // The stroke colour opens a dialog rather than a fragment, so the hue view is searched for
        // in the latest dialog's window.
        ColorPickHueView hue = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickHueView.class);
        // Given a size by hand so the touch has bounds to land in; a down event at x 120 is
        // expected to select #00FF00.
        hue.layout(0, 0, 360, 48);
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 10f, 0));
        assertEquals("#00FF00", studio.stroke.getFill().getHexCode().get(0));
        assertTrue(studio.stroke.getEnabled());
        // Width progress 12 is expected to give 0.12, and opacity 40 is stored as 40.
        assertEquals(0.12f, studio.stroke.getWidth(), 1e-6f);
        assertEquals(40f, studio.stroke.getFill().getOpacity(), 0f);
        studio.showPanel(2);
        ShadowFragment shadow = (ShadowFragment) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        // Once the stroke is on, the shadow panel shows its in-stroke row, and that switch writes
        // the shadow's inStroke flag.
        assertEquals(View.VISIBLE, shadow.binding.inStrokeLayout.getVisibility());
        shadow.binding.inStrokeSwitch.setChecked(true);
        assertTrue(studio.shadow.getInStroke());
    }

    @Test
    public void layerPanelsSlidersWriteTheirLayersAndResetToTheirDefault() throws Exception {
        TransformFragment transform = panel(6);
        // Slider 0 at 70 gives dx 0.2 and slider 3 at 90 gives rotation -90, as the toString
        // shows.
        slider(transform, 0).getBinding().getSeekBar().setProgress(70);
        slider(transform, 3).getBinding().getSeekBar().setProgress(90);
        assertEquals("Transform{offset=Offset{dx=0.2, dy=0.0}, size=1.0, rotation=-90.0}", transform.getTransform().toString());
        // Reset puts slider 3 back at progress 180, which maps to rotation 0 while dx stays 0.2.
        slider(transform, 3).getBinding().getResetButton().performClick();
        assertEquals(180, slider(transform, 3).getBinding().getSeekBar().getProgress());
        assertEquals("Transform{offset=Offset{dx=0.2, dy=0.0}, size=1.0, rotation=0.0}", transform.getTransform().toString());
        studio.showPanel(7);
        OffsetLayer offset = (OffsetLayer) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        // Slider 3 of the offset layer at progress 5 sets size 0.1.
        slider(offset, 3).getBinding().getSeekBar().setProgress(5);
        assertEquals("Transform{offset=Offset{dx=0.0, dy=0.0}, size=0.1, rotation=0.0}", offset.getConfig().toString());
        studio.showPanel(8);
        ShapeLayer shape = (ShapeLayer) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        slider(shape, 1).getBinding().getSeekBar().setProgress(70);
        assertTrue(shape.getStyle().toString().contains("offsetX=20.0"));
        ((CompoundButton) ((ViewGroup) shape.getView()).getChildAt(0)).setChecked(false);
        assertFalse(shape.previewView.isEnabled());
        studio.showPanel(9);
        OpacityLayer opacity = (OpacityLayer) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet);
        // Opacity progress 128 is stored as 128.0.
        slider(opacity, 1).getBinding().getSeekBar().setProgress(128);
        assertTrue(opacity.getStyle().toString().contains("opacity=128.0"));
    }

    /** ThemeChangeReceiver on apply_icon_pack: the launcher's recent apps show the icon made for the mail app, also once the launcher starts again. */
    @Test
    public void studioMakesTheIconOfThePickedAppWhichItsHomeListsAndApplies() throws Exception {
        // Runs AsyncTasks inline on the calling thread, so the app list loads without a wait.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One ResolveInfo, labelled Mail and pointing at the launcher's own activity, answers both
        // the launcher-app and the email queries, so both lookups find it.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        mail.activityInfo.name = Launcher.class.getName();
        mail.activityInfo.nonLocalizedLabel = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL), mail);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Advances the paused clock 6.2 seconds before the recent apps widget is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6200));
        app.launcher.drawer.RecentAppsWidget recent = RecentAppsJobsTest.find(launcher.getDragLayer());
        studio = open();
        action(R.string.studio_pick_app).performClick();
        // Mail is picked from the app dialog by its shown label.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mail").performClick();
        idle();
        assertEquals("Mail", studio.appInfoState.getValue().getLabel());
        action(R.string.studio_create).performClick();
        // Creating runs on the studio's worker, so the toast and the saved file exist only after
        // worker().
        worker();
        assertEquals("\u5df2\u521b\u5efa Mail", ShadowToast.getTextOfLatestToast());
        // The made icon is saved as icon_studio/icons/Mail.png and is also what the preview now
        // shows.
        Bitmap made = android.graphics.BitmapFactory.decodeFile(new File(studio.getExternalFilesDir(null), "icon_studio/icons/Mail.png").getPath());
        assertTrue(((BitmapDrawable) studio.getBinding().preview.getDrawable()).getBitmap().sameAs(made));

        action(R.string.studio_my_icons).performClick();
        Intent home = shadowOf(studio).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The home screen lists the made icon with its label as the first row's text.
        assertEquals("Mail", ((TextView) row(homeActivity.binding.getRecyclerView(), 0)).getText().toString());
        // Finds the recent-apps entry titled Mail; get() throws if it is absent.
        java.util.function.Supplier<Bitmap> shown = () -> recent.recentAdapter.items.stream()
                .filter(item -> "Mail".contentEquals(item.title)).findFirst().get().icon;
        // Before applying, recent apps must show a different icon, so the later match proves that
        // apply changed it.
        assertFalse(shown.get().sameAs(made));
        text(homeActivity.binding.getRoot(), studio.getString(R.string.studio_apply)).performClick();
        // The applied icon reaches the launcher asynchronously, so the test idles until the recent
        // entry shows the made bitmap.
        ThemeStoreJobsTest.idleUntil(() -> shown.get().sameAs(made));
        assertTrue(shown.get().sameAs(made));

        Thread.sleep(200);
        ThemeStoreJobsTest.forgetLauncherState();
        // A launcher built after its state is forgotten must still show the made icon, so the
        // applied pack has to be persisted.
        app.launcher.drawer.RecentAppsWidget again = RecentAppsJobsTest.find(Robolectric.buildActivity(Launcher.class).setup().get().getDragLayer());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6200));
        assertTrue(again.recentAdapter.items.stream().filter(item -> "Mail".contentEquals(item.title)).findFirst().get().icon.sameAs(made));
    }

    /** The view under [root] that shows [text]. */
    private static TextView text(View root, String text) {
        // Matches the whole text exactly; the first match in depth-first order wins.
        for (TextView view : all(root, TextView.class)) {
            if (view.getText().toString().equals(text)) return view;
        }
        // Fails with the sought text as the message when no view shows it.
        throw new AssertionError(text);
    }

    private View action(int text) {
        // Finds a studio action by its shown label in the studio's window, so it depends on the
        // string resource for the current locale.
        return text(studio.getWindow().getDecorView(), studio.getString(text));
    }

    @Test
    public void iconPackPickedAsADocumentIsUnpackedAndMadeTheStudiosPack() throws Exception {
        IconPackFragment p = panel(4);
        // Picking an icon pack starts an ACTION_OPEN_DOCUMENT request.
        text(p.getView(), studio.getString(R.string.icon_pack_pick)).performClick();
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri doc = Uri.parse("content://com.example.documents/document/glass.zip");
        // Builds an in-memory zip with a single appfilter.xml entry for the shadow content
        // resolver to serve at the document Uri.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("appfilter.xml"));
            out.write("<resources/>".getBytes());
        }
        shadowOf(studio.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(zip.toByteArray()));
        // The cursor stands for the document's metadata: it has a first row, no nulls, and every
        // column reads glass.zip, from which the pack name glass is taken.
        shadowOf(studio.getContentResolver()).setCursor(doc, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public boolean isNull(int column) {
                return false;
            }

            @Override
            public String getString(int column) {
                return "glass.zip";
            }

            // close does nothing, so the studio can close this shared cursor without breaking
            // later reads.
            @Override
            public void close() {
            }
        });
        shadowOf(studio).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(doc));
        // The label updates as soon as the result arrives, while the config and the unpacked files
        // follow later, hence the poll.
        assertEquals("\u5f53\u524dIconPack: glass", p.binding.getCurrentPackText().getText().toString());
        until(() -> "glass".equals(studio.iconConfigState.getValue().getIconPack()));
        // The zip is unpacked into icon_studio/iconpack/glass/ with entry paths kept.
        assertTrue(new File(studio.getExternalFilesDir(null), "icon_studio/iconpack/glass/appfilter.xml").isFile());
    }

    @Test
    public void chosenFolderIsKeptWithItsPermission() throws Exception {
        studio = open();
        // Picking a folder starts an ACTION_OPEN_DOCUMENT_TREE request.
        action(R.string.studio_pick_folder).performClick();
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AIcons");
        shadowOf(studio).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree));
        // The tree Uri is saved as a string in app_prefs under icon_studio_dir_uri, and its
        // permission is persisted with the content resolver.
        assertEquals(tree.toString(), studio.getSharedPreferences("app_prefs", 0).getString("icon_studio_dir_uri", null));
        assertEquals(tree, studio.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void launcherDecorationSlidersSaveTheDecorationsWhichTheNextOpeningCopiesToThePreview() throws Exception {
        // worker() lets the panel's initial load finish before a slider is moved, so the load
        // cannot overwrite the change.
        Fragment p = panel(5);
        worker();
        // Progress 150 is expected to save dec_scale 1.5 in the JSON under icon_decorator_name.
        slider(p, 0).getBinding().getSeekBar().setProgress(150);
        idle();
        String saved = customization("icon_decorator_name");
        assertTrue(saved, saved.contains("\"dec_scale\":1.5"));
        // After the save, the apply state held by ApplyStateModel reads false.
        assertEquals(Boolean.FALSE, new androidx.lifecycle.ViewModelProvider(studio).get(customize.ApplyStateModel.class).getApplyState().getValue());
        // Showing the panel again copies the saved row to the icon_decorator_name_preview key on
        // the worker.
        studio.showPanel(5);
        worker();
        assertEquals(saved, customization("icon_decorator_name_preview"));
    }

    @Test
    public void openingTheStudioCopiesTheAppliedIconBackColourAndShapeToTheirPreviews() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String rows = "content://" + RuntimeEnvironment.getApplication().getPackageName() + ".customization/";
        // One ContentValues with name round is written to three provider rows.
        ContentValues name = new ContentValues();
        name.put("name", "round");
        resolver.update(Uri.parse(rows + "icon_back_name"), name, null, null);
        resolver.update(Uri.parse(rows + "icon_shape_name"), name, null, null);
        resolver.update(Uri.parse(rows + "color_cfg"), name, null, null);
        // Opening the studio copies each applied row to its _preview key on the worker, so
        // worker() must run before the reads.
        studio = open();
        worker();
        assertEquals("round", customization("icon_back_name_preview"));
        assertEquals("round", customization("icon_shape_name_preview"));
        assertEquals("round", customization("color_cfg_preview"));
    }
}
