/*
 * Exercises the image picker under Robolectric with native graphics, using MediaStore rows
 * inserted through the application's content resolver. Tests add images with chosen date_added
 * values and start the picker with the gif extra. They then drain the shared TaskExecutor and the
 * main looper so the loaded list is in place. Checks cover the picker's fields and views: item
 * order, count text, hint and panel visibility, the result intent and the strip of picks. The
 * first test reaches the picker from the icon studio opened through settings.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.DecorationFragment;
import app.task.TaskExecutor;

import com.gallery.imageselector.ImageSelectorActivity;
import com.iconlib.edit.studio.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The image picker, opened by the icon studio's image import, on the MediaStore's images
 * (tasks-routers J41, J61, J62; tasks-rest-taskholder J7; dispatch-aldabex-jalraro J104).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerScreensJobsTest {

    /** A MediaStore row added at [added] (seconds), its file written through the resolver as a device app does. */
    static Uri media(Uri table, String name, String mime, long added) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("title", name);
        row.put("mime_type", mime);
        row.put("duration", 4000);
        // The row is inserted first so the resolver returns the uri whose file is then written.
        Uri uri = resolver.insert(table, row);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A 2 by 2 PNG gives the row a real, decodable file.
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues date = new ContentValues();
        date.put("date_added", added);
        // date_added is set in a separate update after the file is written; the picker's
        // newest-first order follows this value.
        resolver.update(uri, date, null, null);
        return uri;
    }

    private static void image(String name) throws Exception {
        // Plain images are all dated 1, older than any row given a larger value.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", 1);
    }

    /** Lets the picker's loader finish, then what it posted. */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Queues a countdown on the executor the loader shares and waits up to five seconds for it
        // to run.
        TaskExecutor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Then runs what the loader posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker as the image import (ImageSelectContract) starts it. */
    static ActivityController<ImageSelectorActivity> picker(boolean gif) throws InterruptedException {
        ActivityController<ImageSelectorActivity> c = Robolectric.buildActivity(ImageSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class).putExtra("gif", gif)).setup();
        drain();
        return c;
    }

    private static View cell(ImageSelectorActivity a, int position) {
        // The grid is the second child of the preview's grandparent and is passed to
        // WidgetListenersTest.row for the cell at position.
        return WidgetListenersTest.row((RecyclerView) ((ViewGroup) a.previewView.getParent().getParent()).getChildAt(1), position);
    }

    @Test
    public void iconStudioImageImportOpensTheImagePicker() throws Exception {
        MainActivity studio = WidgetListenersTest.fromSettings(R.id.setting_icon_studio);
        // Panel 0 holds the decoration fragment whose action button starts the image import.
        studio.showPanel(0);
        ((DecorationFragment) studio.getSupportFragmentManager().findFragmentById(R.id.editor_sheet)).getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The default of true is passed, so a missing extra would also fail; the import asks for
        // still images.
        assertFalse(pick.getBooleanExtra("gif", true));
    }

    /** ImageSelectTask, TaskRunnable 13, AldaBexTask 14: newest first; a tap picks, fades the hint; Done returns the pick. */
    @Test
    public void imagesAreListedNewestFirstAndThePickIsReturned() throws Exception {
        image("old.png");
        // Dated 9, so it is newer than old.png, which is dated 1.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "new.png", "image/png", 9);
        ImageSelectorActivity a = picker(false).get();
        assertTrue(new File(a.items.get(0).path).getName().startsWith("new"));
        // The count reads 0/9 before any pick and 1/9 after one.
        assertEquals("0/9", a.selectCountView.getText().toString());
        // Position 1 is old.png, since new.png comes first.
        cell(a, 1).performClick();
        assertEquals("1/9", a.selectCountView.getText().toString());
        // 400 ms lets the hint's fade reach alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, a.hintView.getAlpha(), 0f);
        assertFalse(a.hintVisible);
        ((ViewGroup) a.controlPanel).getChildAt(3).performClick();
        assertTrue(a.isFinishing());
        ArrayList<Uri> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("select_result");
        // The result, under select_result, holds file uris built from the items' paths.
        assertEquals(Uri.fromFile(new File(a.items.get(1).path)), picked.get(0));
        assertTrue(new File(picked.get(0).getPath()).getName().startsWith("old"));
    }

    /** MultiTaskRunnable 17: in GIF mode only the GIFs whose files exist are listed, newest first. */
    @Test
    public void gifModeListsTheGifsNewestFirst() throws Exception {
        image("still.png");
        // still.png, a PNG, is expected to be left out in GIF mode.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "second.gif", "image/gif", 5);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "first.gif", "image/gif", 2);
        ImageSelectorActivity a = picker(true).get();
        // Only the two GIFs are listed, with second.gif (dated 5) before first.gif (dated 2).
        assertEquals(2, a.items.size());
        assertTrue(new File(a.items.get(0).path).getName().startsWith("second"));
        assertTrue(new File(a.items.get(1).path).getName().startsWith("first"));
    }

    /** TaskRunnable 14: coming back to the picker reloads the images. */
    @Test
    public void returningReloadsImages() throws Exception {
        image("a.png");
        ActivityController<ImageSelectorActivity> c = picker(false);
        image("b.png");
        // Cleared so that reading 0/9 later proves the restart rewrote the count.
        c.get().selectCountView.setText("");
        // Pause, stop and restart bring the activity back, which starts the reload.
        c.pause().stop().restart();
        drain();
        // b.png, added while the picker was stopped, now appears.
        assertEquals(2, c.get().items.size());
        assertEquals("0/9", c.get().selectCountView.getText().toString());
    }

    /** TaskRunnable 12: a tap on the preview hides the control panel. */
    @Test
    public void previewTapHidesControlPanel() throws Exception {
        ImageSelectorActivity a = picker(false).get();
        a.previewView.performClick();
        // Runs what the tap posted before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.controlPanel.getVisibility());
    }

    /** AnimatorActionListener 4 and AnimatorCallback 2: the folder panel shows as it fades in, and is gone at the fade-out's end. */
    @Test
    public void folderPanelShownByFadeInGoneAfterFadeOut() throws Exception {
        ImageSelectorActivity a = picker(false).get();
        // Child 0 of the control panel toggles the folder panel.
        View folders = ((ViewGroup) a.controlPanel).getChildAt(0);
        folders.performClick();
        // One second of looper time covers each fade, so its start or end listener has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.folderPanel.getVisibility());
        folders.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.folderPanel.getVisibility());
    }

    /** MessageDispatchHandler 1: each pick scrolls the strip of picks to the last one. */
    @Test
    public void eachPickScrollsTheStripToIt() throws Exception {
        for (String name : new String[] {"a.png", "b.png", "c.png", "d.png"}) image(name);
        ImageSelectorActivity a = picker(false).get();
        // Four picks, so the last one sits at index 3 in the strip.
        for (int i = 0; i < 4; i++) cell(a, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out so its visible positions can be read.
        WidgetListenersTest.laidOut(a.selectedRecyclerView);
        assertEquals(3, ((LinearLayoutManager) a.selectedRecyclerView.getLayoutManager()).findLastVisibleItemPosition());
    }
}
