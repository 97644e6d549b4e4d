/*
 * Robolectric tests that reach media and editor screens through the launcher and its settings.
 * They answer each picker by passing its own request intent to receiveResult, then check the
 * screen's fields, files and players. The clipper field is set by pickInClipper, and clip and the
 * saved-clip test later feed results back to that same clipper, so pickInClipper must run first in
 * each test. The video helper inserts a media row through PickerScreensJobsTest.media and
 * registers a 4000 ms length with no preparation delay on ShadowMediaPlayer, so players can
 * prepare. Native graphics mode gives real bitmaps, which the size checks and the PNG decode need.
 */
package com.welrovan.os14.launcher;

import static com.welrovan.os14.launcher.PickerScreensJobsTest.media;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.liveeffectlib.JalraRoSettingActivity;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.photo.PhotoItem;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;
import com.videoclip.VideoClipActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The video clipper (opened from the launcher's settings) with its video picker, clip screen and
 * player; the live-effect editor, picture motion, frame crop and shortcut edit screens with their
 * picks (tasks-routers J40, J60, J72; tasks-rest-taskholder J25; dispatch-aldabex-jalraro J32, J33,
 * J35, J38, J39, J52, J69, J75, J78, J105; editor-shape-ui-receivers J53, J78-J80; androidx-packages J42).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScreensJobsTest {
    /**
     * This holds the clipper opened by the last pickInClipper call. Later result deliveries go to
     * it.
     */
    private com.videoclip.MainActivity clipper;

    /**
     * This runs the main-looper tasks that are already due, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Uri video(String name, long added) throws Exception {
        // The added value sets the row's order. In the newest-first test, 7 is newer than 1.
        Uri uri = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", added);
        // The media info has a duration of 4000 ms and a preparation delay of 0. The clip and
        // position tests base their numbers on that 4000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
        return uri;
    }

    private static ArrayList<Uri> list(Uri uri) {
        // The list is an ArrayList because putParcelableArrayListExtra takes one. It is wrapped so
        // it can be changed.
        return new ArrayList<>(Collections.singletonList(uri));
    }

    /** The clipper from the settings' Video clip row, its pick button tapped: the picker's intent. */
    private Intent pickInClipper() throws Exception {
        // The pick button is taken by its place in the layout, as the first child of the player's
        // parent.
        clipper = WidgetListenersTest.fromSettings(R.id.setting_video_clip);
        ((ViewGroup) clipper.player.getParent()).getChildAt(0).performClick();
        return shadowOf(clipper).getNextStartedActivityForResult().intent;
    }

    /** The clip screen as the clipper opens it for [video] picked in its video picker. */
    private VideoClipActivity clip(Uri video) throws Exception {
        Intent pick = pickInClipper();
        // The result carries the video under "select_result", the same key the video selector's
        // own result uses.
        shadowOf(clipper).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", list(video)));
        // The clipper answers the pick by starting the clip screen for a result, with the video as
        // its data.
        Intent clip = shadowOf(clipper).getNextStartedActivityForResult().intent;
        assertEquals(video, clip.getData());
        VideoClipActivity screen = Robolectric.buildActivity(VideoClipActivity.class, clip).setup().get();
        // The idle lets the screen's posted setup run before the test checks anything.
        idle();
        return screen;
    }

    /**
     * This writes a 6 × 4 PNG at quality 100 to one fixed cache file, which each call overwrites.
     * The picture-motion test checks the width of 6.
     */
    private static File png(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The screen that the [child]-th button of the settings' live effects screen opens. */
    private static <T extends Activity> T fromLiveEffects(int child, Class<T> type) throws Exception {
        // The button is reached by its place: the content view's first child, then that child's
        // child-th child. Index 6 opens EditActivity and index 7 opens PicMotionActivity.
        JalraRoSettingActivity effects = WidgetListenersTest.fromSettings(R.id.setting_live_effects);
        ((ViewGroup) ((ViewGroup) effects.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(child).performClick();
        Intent intent = shadowOf(effects).getNextStartedActivity();
        // If the button index no longer leads to the expected screen, the test fails here with a
        // clear class mismatch.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shortcut editor from the launcher's overview Edit bar. */
    private static EditInfoActivity editInfoFromLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A long click on the workspace opens the overview. Its Edit button shows the edit_info
        // view, and the idle runs what that tap posted before edit_info is tapped.
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        idle();
        launcher.findViewById(R.id.edit_info).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    /** Taps [button] of [activity] and answers the picker it started with [data]. */
    static void pick(Activity activity, View button, Intent data) {
        button.performClick();
        // The request intent the activity started is passed back as the one being answered, so the
        // activity matches the result to its request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // The idle runs any work the result handling posted on the main looper.
        idle();
    }

    /**
     * The Video clip row in the launcher's settings starts the clipper.
     */
    @Test
    public void launcherSettingsOpenTheVideoClipper() {
        LauncherSetting setting = WidgetListenersTest.settingsFromLauncher();
        setting.findViewById(R.id.setting_video_clip).performClick();
        assertEquals(com.videoclip.MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** ClickDispatcher 14, MultiTaskRunnable 16, AldaBexTask 15: the videos newest first; the tapped one is clipped. */
    @Test
    public void clipperPicksFromTheVideosNewestFirst() throws Exception {
        // Only the newer video's URI is kept. It should come first and be the one that gets
        // clipped.
        Uri newer = video("new.mp4", 7);
        video("old.mp4", 1);
        Intent pick = pickInClipper();
        VideoSelectorActivity selector = Robolectric.buildActivity(VideoSelectorActivity.class, pick).setup().get();
        // After the selector's loading is drained, its first video is the one added with 7, and
        // the list holds both videos.
        PickerScreensJobsTest.drain();
        assertEquals("new.mp4", ((Image) selector.videos.get(0)).getName());
        assertEquals(2, selector.videoList.getAdapter().getItemCount());
        // Tapping the first row both sets the selector's result and closes it.
        WidgetListenersTest.row(selector.videoList, 0).performClick();
        assertTrue(selector.isFinishing());
        // The selector's result intent is passed to the clipper unchanged, as the system would
        // deliver it.
        shadowOf(clipper).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        Intent clip = shadowOf(clipper).getNextStartedActivityForResult().intent;
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(newer, clip.getData());
    }

    /** ResultCallbackAdapter 9: a video from the system picker is returned; backing out closes the picker. */
    @Test
    public void systemPickersVideoIsReturned() throws Exception {
        // The first child of the list's parent is the button that opens the system picker.
        VideoSelectorActivity selector = Robolectric.buildActivity(VideoSelectorActivity.class, pickInClipper()).setup().get();
        Uri chosen = Uri.parse("content://media/external/video/media/42");
        pick(selector, ((ViewGroup) selector.videoList.getParent()).getChildAt(0), new Intent().setData(chosen));
        // The single URI from the system picker comes back wrapped in the "select_result" list.
        assertEquals(chosen, ((ArrayList<?>) shadowOf(selector).getResultIntent().getParcelableArrayListExtra("select_result")).get(0));
        VideoSelectorActivity other = Robolectric.buildActivity(VideoSelectorActivity.class, pickInClipper()).setup().get();
        ((ViewGroup) other.videoList.getParent()).getChildAt(0).performClick();
        // A cancelled system picker, with null data, makes the selector close as well.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(other.isFinishing());
    }

    /** CacheEditor and PlaybackLoop (RunnableAdapter 18, then DispatchRunnable 21), ToggleListener 1: plays once prepared, pauses, keeps to the clip's start. */
    @Test
    public void clipPlaysPausesAndLoopsFromItsStart() throws Exception {
        // With no preparation delay, the player is already playing once the clip screen is set up.
        VideoClipActivity clip = clip(video("clip.mp4", 3));
        // The editor's written value is the screen's MediaPlayer.
        MediaPlayer player = (MediaPlayer) clip.editor.getWritten();
        assertTrue(player.isPlaying());
        CheckBox toggle = (CheckBox) clip.toggleView;
        // Unchecking the toggle pauses the player and clears the screen's toggle state.
        toggle.setChecked(false);
        assertFalse(player.isPlaying());
        assertFalse(clip.toggleState);
        ((SeekBar) ((ViewGroup) toggle.getParent()).getChildAt(2)).setProgress(50);
        toggle.setChecked(true);
        // After the toggle is checked again and 40 ms pass, playback has resumed from no earlier
        // than the clip's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(player.getCurrentPosition() >= 2000);
    }

    /** MessageDispatchHandler 3: while the clip plays, its position bar follows the playing position. */
    @Test
    public void clipsPositionBarFollowsPlayback() throws Exception {
        VideoClipActivity clip = clip(video("run.mp4", 3));
        // Advancing the main looper by 1 s while the video plays moves the position to at least
        // 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int position = ((MediaPlayer) clip.editor.getWritten()).getCurrentPosition();
        assertTrue(position >= 900);
        // The bar shows the position as a percentage of 4000 ms, within 3. For example, 1000 ms
        // gives 1000 × 100 / 4000 = 25.
        assertEquals(position * 100 / 4000, clip.positionBar.getProgress(), 3);
    }

    /** TaskRunnable 24, JalraRoCallbacks, TaskRunnable 10: the cover is the frame turned by the video's rotation; the clip then plays in the clipper. */
    @Test
    public void savedClipHasItsTurnedCoverAndPlaysInTheClipper() throws Exception {
        Uri uri = video("trip.mp4", 3);
        // The metadata entries describe a 320 × 240 video that carries a rotation.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri), 24, "90");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri), 18, "320");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri), 19, "240");
        // Any source the save opens by file descriptor maps to "trip", so the frame registered
        // under "trip" is the one found.
        DataSource.setFileDescriptorTransform((fd, offset) -> "trip");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("trip"), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        VideoClipActivity clip = clip(uri);
        // The save button is taken by its place, as the fifth child of the progress bar's parent.
        View save = ((ViewGroup) clip.progressBar.getParent()).getChildAt(4);
        save.performClick();
        // This returns true only once the request's executor has been shut down and its work has
        // finished, within 5 s.
        assertTrue(clip.request.executor.awaitTermination(5, TimeUnit.SECONDS));
        idle();
        Bitmap cover = BitmapFactory.decodeFile(clip.request.outputPath);
        // The frame was 320 wide and 240 high. The cover comes out 240 × 320, with width and
        // height swapped by the rotation.
        assertEquals(240, cover.getWidth());
        assertEquals(320, cover.getHeight());
        assertTrue(clip.isFinishing());
        Intent clipped = shadowOf(clip).getResultIntent();
        // The clip's result goes back to the clipper, answering the clip screen's own request
        // intent.
        shadowOf(clipper).receiveResult(clip.getIntent(), Activity.RESULT_OK, clipped);
        // Media info is registered again under the URI's string source, for the player the clipper
        // now opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The surface-texture callback gives the clipper's player its surface. The 8 × 8 size is
        // just a small valid value.
        clipper.player.onSurfaceTextureAvailable(new SurfaceTexture(0), 8, 8);
        // This polls up to 100 times, with a 30 ms sleep and an idle each time, until the player
        // exists and is playing.
        for (int i = 0; i < 100 && (clipper.player.mediaPlayer == null || !clipper.player.mediaPlayer.isPlaying()); i++) {
            Thread.sleep(30);
            idle();
        }
        assertTrue(clipper.player.mediaPlayer.isLooping());
        assertTrue(clipper.player.mediaPlayer.isPlaying());
    }

    /** JalraRoCallbacks.onLoadFailed: a video with no frame to take fails and says so. */
    @Test
    public void clipWithNoFrameFailsToSave() throws Exception {
        Uri uri = video("blank.mp4", 3);
        // Without a frame or a file-descriptor mapping, the save has nothing to take as a cover.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri), 18, "320");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), uri), 19, "240");
        VideoClipActivity clip = clip(uri);
        ((ViewGroup) clip.progressBar.getParent()).getChildAt(4).performClick();
        assertTrue(clip.request.executor.awaitTermination(5, TimeUnit.SECONDS));
        idle();
        // The failed save leaves the screen open and shows the failure toast.
        assertFalse(clip.isFinishing());
        assertEquals(clip.getString(R.string.video_clip_failed), ShadowToast.getTextOfLatestToast());
    }

    /** MultiTargetWrapper as ImagePickHost, TargetDispatcher.onImagePicked: a GIF from the picker's GIF mode joins the effect. */
    @Test
    public void liveEffectGifIsPickedInTheGifPicker() throws Exception {
        // One GIF row is inserted, so the GIF picker shows it as its first item.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "spin.gif", "image/gif", 4);
        EditActivity edit = fromLiveEffects(6, EditActivity.class);
        ((ViewGroup) edit.backgroundView.getParent()).getChildAt(1).performClick();
        Intent gifs = shadowOf(edit).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, gifs).setup().get();
        PickerScreensJobsTest.drain();
        // The first item is selected, and the control panel's fourth child then confirms the
        // choice.
        picker.pick(picker.items.get(0));
        ((ViewGroup) picker.controlPanel).getChildAt(3).performClick();
        shadowOf(edit).receiveResult(gifs, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        GifItem gif = (GifItem) edit.effectItems.get(0);
        // The GIF item points to a file whose name starts with the picked GIF's name.
        assertTrue(new File(gif.uri.getPath()).getName().startsWith("spin"));
        assertTrue(gif.fullBg);
        assertTrue(edit.changed);
        // The GIF fills the background, marks the editor as changed, and is the only item applied.
        assertEquals(1, edit.appliedItems.size());
    }

    /** MediaPickerHelper.registerPicker/launchPicker, JalraRoCallbacks.onImagePicked: a photo from the photo picker joins with its file. */
    @Test
    public void liveEffectPhotoIsPickedInThePhotoPicker() throws Exception {
        Uri photo = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "sea.png", "image/png", 4);
        EditActivity edit = fromLiveEffects(6, EditActivity.class);
        // The third child of the background view's parent opens the photo picker.
        pick(edit, ((ViewGroup) edit.backgroundView.getParent()).getChildAt(2), new Intent().setData(photo));
        PhotoItem item = (PhotoItem) edit.effectItems.get(0);
        // The photo item uses a file named after the picked photo, and it is not marked as built
        // in.
        assertTrue(new File(item.imagePath).getName().startsWith("sea"));
        assertFalse(item.isBuiltIn);
        assertTrue(edit.getModified());
    }

    /** JalraRoCallbacks.onImagePicked: a photo deleted before its pick comes back adds nothing. */
    @Test
    public void liveEffectPhotoGoneBeforeItsPickAddsNothing() throws Exception {
        Uri photo = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "gone.png", "image/png", 4);
        // The row is deleted before the pick, so the URI returned by the picker no longer
        // resolves.
        context().getContentResolver().delete(photo, null, null);
        EditActivity edit = fromLiveEffects(6, EditActivity.class);
        pick(edit, ((ViewGroup) edit.backgroundView.getParent()).getChildAt(2), new Intent().setData(photo));
        // With nothing to read, no effect item is added and the editor stays unmodified.
        assertTrue(edit.effectItems.isEmpty());
        assertFalse(edit.getModified());
    }

    /** ResultCallbackAdapter (else): a picked picture becomes the effect's background. */
    @Test
    public void liveEffectBackgroundIsPicked() throws Exception {
        EditActivity edit = fromLiveEffects(6, EditActivity.class);
        Uri picture = Uri.fromFile(png(edit));
        // The first child of the background view's parent picks the background.
        pick(edit, ((ViewGroup) edit.backgroundView.getParent()).getChildAt(0), new Intent().setData(picture));
        // The picked URI is recorded, the path stays empty, and the background view gets a
        // drawable.
        assertEquals(picture, edit.imageUri);
        assertEquals("", edit.imagePath);
        assertNotNull(edit.backgroundView.getDrawable());
    }

    /** ResultCallbackAdapter 12: the picked picture replaces the empty view and its points are cleared. */
    @Test
    public void picMotionPictureIsPicked() throws Exception {
        PicMotionActivity motion = fromLiveEffects(7, PicMotionActivity.class);
        // A point is added before the pick, so the test can show that the pick clears it.
        motion.binding.coordinateView.points.add(new android.graphics.PointF(1, 1));
        pick(motion, motion.binding.emptyView, new Intent().setData(Uri.fromFile(png(motion))));
        // The picture hides the empty view, sets hasImage, and loads the 6-pixel-wide bitmap.
        assertEquals(View.GONE, motion.binding.emptyView.getVisibility());
        assertTrue(motion.hasImage);
        assertEquals(6, motion.binding.coordinateView.bitmap.getWidth());
        assertTrue(motion.binding.coordinateView.points.isEmpty());
    }

    /** AldaBexTask 25: a tap on the play bar plays the motion, whose preview moves the layer along and the bar with it; a second tap stops it. */
    @Test
    public void picMotionPlayBarMovesWhileThePreviewPlays() throws Exception {
        PicMotionActivity motion = fromLiveEffects(7, PicMotionActivity.class);
        PlayView bar = motion.editor.playView;
        // The first tap starts playback. After 900 ms the bar has moved past 0.
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        int played = bar.progress;
        assertTrue(played > 0);
        // The second tap stops playback. Another 900 ms leaves the bar exactly where it was.
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(played, bar.progress);
    }

    /** ResultCallbackAdapter 20: the photo picked in the crop that the frame widget opens is shown to be cropped. */
    @Test
    public void framePhotoIsPickedForCropping() throws Exception {
        // The crop screen is built from the intent the frame widget starts.
        NewCropPhotoActivity crop = Robolectric.buildActivity(NewCropPhotoActivity.class, WorkspaceWidgetsJobsTest.cropFromFrameWidget()).setup().get();
        // Tapping the crop view itself opens the picker. The picked file then gives it a drawable.
        pick(crop, crop.cropView, new Intent().setData(Uri.fromFile(png(crop))));
        assertNotNull(crop.cropView.getDrawable());
    }

    /** ResultCallbackAdapter 10: a picked icon goes to the square crop, its output in the save directory. */
    @Test
    public void shortcutIconIsCroppedSquare() throws Exception {
        EditInfoActivity edit = editInfoFromLauncher();
        Uri picture = Uri.fromFile(png(edit));
        // The first child of the content view picks the icon picture.
        pick(edit, ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0), new Intent().setData(picture));
        // After the pick, the editor starts a crop of the same picture with aspectY set to 1.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        // The source URI is kept. The crop output path is a "launcher_" file in the save
        // directory, and that directory exists by the time the crop is requested.
        assertEquals(picture, edit.sourceUri);
        assertTrue(edit.cropOutputPath.startsWith(EditInfoActivity.getSaveDir() + "/launcher_"));
        assertTrue(new File(EditInfoActivity.getSaveDir()).isDirectory());
    }
}
