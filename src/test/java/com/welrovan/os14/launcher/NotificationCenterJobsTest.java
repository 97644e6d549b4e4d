/*
 * Drives the Launcher's notification center end to end under Robolectric. The badge listener
 * service is connected with a set of active notifications and the Launcher is started. Tests then
 * tap rows, headers and buttons and check the activities the shadow recorded as started, the
 * service's remaining active notifications, the adapter's counts and the panel's visibility. Media
 * tests register shadow controllers with the session manager before the center is built, then read
 * the media key events the shadow AudioManager recorded. Because some work leaves the main thread,
 * until polls the looper; the service kept by center() is disconnected after each test, and the
 * last two tests reach the toolbar settings screen through the Launcher.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liblauncher.blur.util.BlurView;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity;
import com.welrovan.os14.notificationtoolbar.OverlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notification center on the Launcher: its rows, groups, clear-all, media row and toolbar. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterJobsTest {
    /**
     * Twenty minutes in milliseconds (20 × 60 × 1000 = 1,200,000). In these tests, notifications
     * posted this long ago show up in center.groups, while those of age 0 show up in
     * center.recent.
     */
    private static final long OLD = 20 * 60 * 1000L;
    /**
     * Set by center() and kept so tests can read its shadow's active notifications and disconnect
     * it afterwards.
     */
    private ShowBadgeListenerService service;

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * idleFor advances the main looper's clock by ms and runs whatever became due, so delays and
     * animations up to that length complete; 0 runs only what is due now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, letting the center's worker threads finish. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 10 ms real sleep plus an idle, about two seconds, so threads off
        // the main looper can post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private static StatusBarNotification notification(String pkg, int id, String title, long age) {
        Notification n = new Notification();
        n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        // The request code is the id, and the action open.<title> lets a test tell from the
        // started intent which row was tapped.
        n.contentIntent = PendingIntent.getActivity(context(), id, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE);
        // The tag is null, so the key depends on package and id. The post time lies age
        // milliseconds in the past.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, n, Process.myUserHandle(),
                System.currentTimeMillis() - age);
    }

    /** The listener service connects with these notifications posted, then the Launcher shows them. */
    private NotificationCenterView center(StatusBarNotification... active) throws InterruptedException {
        service = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // The shadow's active list is filled before onListenerConnected, so the connection finds
        // these notifications already active.
        for (StatusBarNotification sbn : active) shadowOf(service).addActiveNotification(sbn);
        service.onListenerConnected();
        NotificationCenterView center = Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.notification_center);
        // Waits until recent plus every group's notifications add up to the number passed in; with
        // no arguments this holds at once.
        until(() -> shown(center) == active.length);
        return center;
    }

    /**
     * Counts both sections, so a caller can wait for loading without knowing where each
     * notification lands.
     */
    private static int shown(NotificationCenterView center) {
        int count = center.recent.size();
        for (app.tasks.NotificationGroup group : center.groups) count += group.notifications.size();
        return count;
    }

    @After
    public void disconnect() {
        // service is null only when a test never called center(), as in the overlay and toolbar
        // tests.
        if (service != null) service.onListenerDisconnected();
    }

    static View row(RecyclerView list, int position) {
        // A measure and layout pass at 1080 by 4000 makes the RecyclerView bind its view holders.
        // The tall height keeps every row used in these tests attached, so the lookup by adapter
        // position finds one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        // Reflects the service's active notifications, so a missing key means the notification was
        // cancelled.
        for (StatusBarNotification sbn : service.getActiveNotifications()) keys.add(sbn.getKey());
        return keys;
    }

    private static String title(NotificationCenterView center, int position) {
        return ((TextView) row(center.recyclerView, position).findViewById(R.id.gridItemTitle)).getText().toString();
    }

    /** ClickRouter 1 and MultiTargetWrapper.removeNotification: a tapped row opens and cancels its notification. */
    @Test
    public void rowTapSendsIntentCancelsAndCollapses() throws Exception {
        StatusBarNotification mail = notification("com.mail", 1, "mail", 0);
        NotificationCenterView center = center(mail);
        // The single fresh notification is bound at adapter position 1.
        assertEquals("mail", title(center, 1));
        row(center.recyclerView, 1).performClick();
        // The tap sent the contentIntent, whose action notification() built as open.mail.
        assertEquals("open.mail", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(keys().contains(mail.getKey()));
        // Besides opening and cancelling, the tap hides the whole center view.
        assertEquals(View.GONE, center.getVisibility());
    }

    /** ClickRouter 0 expands a group (its row blurred by GridItemViewHolder), ClickRouter 2 collapses all. */
    @Test
    public void groupTapExpandsAndHeaderTitleCollapses() throws Exception {
        NotificationCenterView center = center(notification("com.news", 1, "a", OLD), notification("com.news", 2, "b", OLD),
                notification("com.chat", 3, "c", OLD));
        // Groups keep the order in which their packages arrived: news, built from two
        // notifications, comes before chat.
        assertEquals(Arrays.asList("com.news", "com.chat"), Arrays.asList(center.groups.get(0).packageName, center.groups.get(1).packageName));
        // With both groups collapsed, chat's group row sits at position 3, and the groups' header,
        // whose ll_title collapses below, sits at position 1.
        View chat = row(center.recyclerView, 3);
        // A non-null blurDrawable shows that the group row was given a blur when bound.
        assertNotNull(((BlurView) chat.findViewById(R.id.gridItemBlurView)).blurDrawable);
        chat.performClick();
        // expandedIndex indexes center.groups, so 1 means chat, not an adapter position.
        assertEquals(1, center.adapter.expandedIndex);
        // Expanding inserts chat's notification row, putting its only title, c, at position 4.
        assertEquals("c", title(center, 4));
        row(center.recyclerView, 1).findViewById(R.id.ll_title).performClick();
        assertEquals(-1, center.adapter.expandedIndex);
        // Back to the five rows of the collapsed layout.
        assertEquals(5, center.adapter.getItemCount());
    }

    /** ActionClickListener 0 from the groups' header: the expanded group goes and its notifications are cancelled. */
    @Test
    public void headerCloseRemovesExpandedGroup() throws Exception {
        StatusBarNotification news = notification("com.news", 1, "a", OLD);
        StatusBarNotification chat = notification("com.chat", 3, "c", OLD);
        NotificationCenterView center = center(news, chat);
        // Position 2 is the news group, the first of the two collapsed groups; tapping it makes
        // news the expanded group.
        row(center.recyclerView, 2).performClick();
        row(center.recyclerView, 1).findViewById(R.id.badgeIcon).performClick();
        assertEquals(1, center.groups.size());
        assertEquals("com.chat", center.groups.get(0).packageName);
        // Only chat's key remains, so closing the expanded group cancelled news's notification
        // through the service.
        assertEquals(Arrays.asList(chat.getKey()), keys());
        // selectedPosition goes back to -1 once the group is gone.
        assertEquals(-1, center.adapter.selectedPosition);
    }

    /** ClearAllViewHolder's clear-all: ActionClickListener 1, WorkerThread 0 cancels every group, TaskRunnable 0 resets. */
    @Test
    public void clearAllCancelsEveryGroup() throws Exception {
        StatusBarNotification recent = notification("com.mail", 1, "mail", 0);
        NotificationCenterView center = center(recent, notification("com.news", 2, "a", OLD), notification("com.chat", 3, "c", OLD));
        // Clear-all sits in the adapter's last row, so the position is taken from the current item
        // count.
        row(center.recyclerView, center.adapter.getItemCount() - 1).findViewById(R.id.badge_icon_view).performClick();
        // The cancelling runs off the main thread, so this waits. The four rows left match the
        // one-fresh-notification layout also seen in postedAndRemovedNotificationsChangeRows.
        until(() -> center.groups.isEmpty() && center.adapter.getItemCount() == 4);
        // The fresh notification belongs to no group and is not cancelled.
        assertEquals(Arrays.asList(recent.getKey()), keys());
        assertEquals(-1, center.adapter.selectedPosition);
    }

    /** Clear-all: the worker only cancels; the rows shown change on the UI thread, by TaskRunnable 0. */
    @Test
    public void clearAllChangesTheRowsOnTheUiThread() throws Exception {
        NotificationCenterView center = center(notification("com.news", 2, "a", OLD), notification("com.chat", 3, "c", OLD));
        int rows = center.adapter.getItemCount();
        row(center.recyclerView, rows - 1).findViewById(R.id.badge_icon_view).performClick();
        // Joins the worker thread whose taskId is 0, so its cancelling is over before the rows are
        // checked.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof app.tasks.WorkerThread && ((app.tasks.WorkerThread) t).taskId == 0) t.join();
        }
        // The row count is still unchanged, because the worker only posted the change to the main
        // looper.
        assertEquals(rows, center.adapter.getItemCount());
        // A single idle applies the posted reset: groups empty and no notifications left in the
        // service.
        idle(0);
        assertTrue(center.groups.isEmpty());
        assertTrue(keys().isEmpty());
    }

    /** MultiTaskRunnable 1 and ImageTask put a posted notification's row on screen; a removal reloads the rows. */
    @Test
    public void postedAndRemovedNotificationsChangeRows() throws Exception {
        NotificationCenterView center = center(notification("com.mail", 1, "first", 0));
        StatusBarNotification posted = notification("com.chat", 2, "posted", 0);
        // The post is added to the shadow's active list as well as delivered, as a real post would
        // leave it active.
        shadowOf(service).addActiveNotification(posted);
        service.onNotificationPosted(posted);
        idle(0);
        // The newer post takes position 1 and pushes first down to position 2.
        assertEquals("posted", title(center, 1));
        assertEquals("first", title(center, 2));
        // Cancelled in the shadow before the removal callback, so reloading from the service no
        // longer finds it.
        service.cancelNotification(posted.getKey());
        service.onNotificationRemoved(posted);
        // The reload finishes off the main thread; four rows again means one fresh notification.
        until(() -> center.adapter.getItemCount() == 4);
        assertEquals("first", title(center, 1));
    }

    /** NotificationTouchListener 0: a swipe up on the panel slides it away (AnimatorCallback 0 hides it). */
    @Test
    public void swipeUpClosesCenter() throws Exception {
        // No notifications, so the wait inside center() is satisfied at once.
        NotificationCenterView center = center();
        // The 1080 by 1000 layout sets the height against which the final translation is checked.
        center.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        center.layout(0, 0, 1080, 1000);
        long now = SystemClock.uptimeMillis();
        // Down at y = 900 sets touchState to 1; the up at y = 300, 100 ms later, is a 600-pixel
        // upward move.
        center.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 900, 0));
        assertEquals(1, NotificationCenterView.touchState);
        center.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 500, 300, 0));
        // One second of looper time lets the slide animation end and its end callback hide the
        // panel.
        idle(1000);
        assertEquals(View.INVISIBLE, center.getVisibility());
        // The translation equals minus the laid-out height, so the panel ends fully above the top.
        assertEquals(-1000f, center.getTranslationY(), 0f);
    }

    private MediaController play(int state) {
        // A controller on a fresh session's token; its shadow reports the requested state with
        // position 0 and speed 1.
        MediaController controller = new MediaController(context(), new MediaSession(context(), "player").getSessionToken());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 0, 1f).build());
        // Registered with the session manager's shadow so the center finds it as an active session
        // when it is built.
        shadowOf(context().getSystemService(MediaSessionManager.class)).addController(controller);
        return controller;
    }

    private static List<Integer> keysDown() {
        List<Integer> codes = new ArrayList<>();
        for (KeyEvent e : shadowOf(context().getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents()) {
            // Only ACTION_DOWN events are kept, so each press counts once even if its up event is
            // recorded too.
            if (e.getAction() == KeyEvent.ACTION_DOWN) codes.add(e.getKeyCode());
        }
        return codes;
    }

    /** MediaPlayPauseClickListener 0: play sends PLAY (MediaKeyRunnable 0); once playing, the row says Pause and pause sends PAUSE (DelayedTask 2). */
    @Test
    public void playPauseSendsKeyAfterTransport() throws Exception {
        // Starts paused so the first tap is a play.
        MediaController controller = play(PlaybackState.STATE_PAUSED);
        NotificationCenterView center = center();
        TextView playPause = center.findViewById(R.id.media_play_pause);
        playPause.performClick();
        // Half a second of looper time lets the delayed key send run.
        idle(500);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY), keysDown());
        PlaybackState playing = new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build();
        shadowOf(controller).setPlaybackState(playing);
        // Fires the controller's callback so the center sees the new state and relabels the
        // button.
        shadowOf(controller).executeOnPlaybackStateChanged(playing);
        idle(0);
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        idle(500);
        // The recorded list accumulates, so PLAY from the first tap precedes PAUSE.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE), keysDown());
    }

    /** MediaPlayPauseClickListener 1 and MediaControlClickListener's default: next and previous (MediaKeyRunnable 1, DelayedTask 1). */
    @Test
    public void nextAndPreviousSendTheirKeys() throws Exception {
        play(PlaybackState.STATE_PLAYING);
        NotificationCenterView center = center();
        center.findViewById(R.id.media_next).performClick();
        center.findViewById(R.id.media_previous).performClick();
        idle(500);
        // Both taps happen before the idle, and the recorded order matches tap order.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), keysDown());
    }

    /** MediaControlClickListener 1: stop sends STOP and CLOSE; a second later DelayedTask 0 follows the session that plays now. */
    @Test
    public void stopSendsStopAndCloseThenFollowsTheNextSession() throws Exception {
        play(PlaybackState.STATE_PLAYING);
        NotificationCenterView center = center();
        center.findViewById(R.id.media_stop).performClick();
        // Checked without idling, so the tap sends both keys at once.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_CLOSE), keysDown());
        // Swaps the active session for a new one that carries title metadata.
        shadowOf(context().getSystemService(MediaSessionManager.class)).clearControllers();
        MediaController next = play(PlaybackState.STATE_PLAYING);
        shadowOf(next).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Next song").build());
        // After one second the center has moved to the new session and shows its title.
        idle(1000);
        assertEquals("Next song", ((TextView) center.findViewById(R.id.media_title)).getText().toString());
        // Exactly one callback on the new controller, so following it registers only once.
        assertEquals(1, shadowOf(next).getCallbacks().size());
    }

    /** VolumeSeekBarListener 0: with nothing playing, dragging the media row's bar sets the music volume. */
    @Test
    public void volumeDragSetsMusicVolume() throws Exception {
        NotificationCenterView center = center();
        AudioManager audio = context().getSystemService(AudioManager.class);
        // Stream volume and bar progress both start at 2, so the key step is measured from the
        // same value.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        center.media.volumeBar.setProgress(2);
        // A DPAD_RIGHT key moves the SeekBar up by its key increment as a user change, reaching
        // its listener like a drag.
        center.media.volumeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // With no session playing, the new progress is written straight to STREAM_MUSIC.
        assertEquals(center.media.volumeBar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
    }

    /** VolumeSeekBarListener 0: while a session plays, dragging the bar down sends volume down. */
    @Test
    public void volumeDragDownLowersThePlayingSession() throws Exception {
        play(PlaybackState.STATE_PLAYING);
        NotificationCenterView center = center();
        context().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        center.media.volumeBar.setProgress(5);
        center.media.volumeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // With a session playing, the downward change goes out as a VOLUME_DOWN key event.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_VOLUME_DOWN), keysDown());
    }

    /** MediaControlClickListener 0: the overlay's center closes from its media row. */
    @Test
    public void overlayMediaTitleClosesOverlayCenter() {
        // The overlay is built as its own service, with no listener service or Launcher.
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        overlay.notificationCenterView.findViewById(R.id.media_title).performClick();
        assertEquals(View.GONE, overlay.notificationCenterView.getVisibility());
        // The service is ended by calling onDestroy directly.
        overlay.onDestroy();
    }

    private static NotificationToolbarMoreActivity toolbarMore() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The more button starts the toolbar screen, and the intent the shadow recorded is reused
        // to build that activity.
        launcher.findViewById(R.id.notification_toolbar_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationToolbarMoreActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationToolbarMoreActivity.class, intent).setup().get();
    }

    /** ClickRouter 4 and ToolbarPagerController: a tab's header turns the pager to its page and selects it. */
    @Test
    public void toolbarTabHeaderShowsItsPage() {
        NotificationToolbarMoreActivity activity = toolbarMore();
        ViewPager pager = activity.pager;
        ((android.view.ViewGroup) activity.findViewById(R.id.toolbar_more_tabs)).getChildAt(3).performClick();
        // Tab 3 turns the pager to item 3, and of the pages checked only that one is selected.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(pager.getChildAt(3).isSelected());
        assertFalse(pager.getChildAt(0).isSelected());
    }

    /** ClickDispatcher 0: Done saves the tabs' choices in order and closes the screen. */
    @Test
    public void toolbarDoneSavesTheTabsChoices() {
        NotificationToolbarMoreActivity activity = toolbarMore();
        ((android.view.ViewGroup) activity.findViewById(R.id.toolbar_more_tabs)).getChildAt(1).performClick();
        android.widget.GridView grid = activity.findViewById(R.id.toolbar_more_grid);
        // Picks grid position 4 while tab 1 is shown; that tab's page text becomes Boost.
        grid.performItemClick(null, 4, 4);
        assertEquals("Boost", ((TextView) activity.pager.getChildAt(1)).getText().toString());
        activity.findViewById(R.id.toolbar_more_done).performClick();
        // Saved in the default preferences file as each tab's choice followed by a semicolon, in
        // tab order; the second entry is now boost.
        assertEquals("all_apps;boost;data;battery;boost;", context().getSharedPreferences(context().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).getString("pref_notification_toolbar_more", null));
        // Done also finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
