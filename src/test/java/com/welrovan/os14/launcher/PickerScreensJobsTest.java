package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.gallery.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.task.TaskExecutor;

/** Dispatcher cases of the image picker and the free-style picker, started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensJobsTest {

    private static void image(String name) {
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("mime_type", "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<ImageSelectorActivity> picker() throws InterruptedException {
        ActivityController<ImageSelectorActivity> c = Robolectric.buildActivity(ImageSelectorActivity.class,
                new Intent().putExtra("type_frame", "Frame14")).setup();
        drain();
        return c;
    }

    /** TaskRunnable 13: the loaded images fill the picker, the count is shown. */
    @Test
    public void loadedImagesAreShown() throws Exception {
        image("a.png");
        image("b.png");
        ImageSelectorActivity a = picker().get();
        assertEquals(2, a.items.size());
        assertTrue(a.items.get(0).path.endsWith(".png"));
        assertEquals("0/9", a.selectCountView.getText().toString());
    }

    /** TaskRunnable 14: coming back to the picker reloads the images. */
    @Test
    public void returningReloadsImages() throws Exception {
        image("a.png");
        ActivityController<ImageSelectorActivity> c = picker();
        image("new.png");
        c.get().selectCountView.setText("");
        c.pause().stop().restart();
        drain();
        assertEquals(2, c.get().items.size());
        assertEquals("0/9", c.get().selectCountView.getText().toString());
    }

    /** TaskRunnable 12: a tap on the preview hides the control panel. */
    @Test
    public void previewTapHidesControlPanel() throws Exception {
        ImageSelectorActivity a = picker().get();
        a.previewView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.controlPanel.getVisibility());
    }

    /** AnimatorActionListener 4 and AnimatorCallback 2: the folder panel shows as it fades in, and is gone at the fade-out's end. */
    @Test
    public void folderPanelShownByFadeInGoneAfterFadeOut() throws Exception {
        ImageSelectorActivity a = picker().get();
        View folders = ((ViewGroup) a.controlPanel).getChildAt(0);
        folders.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.folderPanel.getVisibility());
        folders.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.folderPanel.getVisibility());
    }
}
