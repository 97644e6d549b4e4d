/*
 * Robolectric tests that drive the launcher's guide, teaching overlay, feedback, icon shape, clock
 * and default-home screens through real taps and check each screen's own fields and the intents it
 * starts. otherHome makes another app answer the home intent, so the launcher is not the default
 * home; the guide test and the default-home test depend on that. Static state such as
 * Launcher.isShowTeachingView and IconShapeSettingActivity.appList carries from one activity to
 * the next within a test. The feedback tests need a local StoreServer on the port taken from the
 * feedback URL resource, and they leave it running when they finish.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.example.feedback_client.FeedbackFAQActivity;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.example.search.view.RippleView;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.liblauncher.launcherguide.BringToFrontActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity;
import com.welrovan.os14.widget.clock.ClockSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ripple.ProgressDrawable;

@RunWith(RobolectricTestRunner.class)
public class LauncherScreensJobsTest {
    /**
     * This is the home-category main intent. It is the key under which the shadow package manager
     * adds and removes resolves, so it decides which app counts as home.
     */
    private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

    /** Another home app, which the system opens in place of this launcher. */
    private static void otherHome() {
        // The package name is set on both the activity info and its application info, so the entry
        // stands as a separate app from the launcher.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        home.activityInfo.applicationInfo = new ApplicationInfo();
        home.activityInfo.applicationInfo.packageName = "com.example.home";
        // The default-home test later removes this resolve by the same package name, so the two
        // strings must stay equal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(HOME, home);
    }

    /**
     * With another home app registered, the launcher opens the guide. The test follows the guide's
     * timed animation and then its progress button.
     */
    @Test
    public void guideOpensWhileTheLauncherIsNotTheHomeAppAndLeadsToTheHomeSetting() throws Exception {
        otherHome();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        GuideSetDefaultActivity guide = LauncherJobsTest.startNext(launcher, GuideSetDefaultActivity.class);
        // AldaBexTask 18 has started the content's fade and played the guide once
        assertEquals(1, guide.guideView.repeatCount);
        // After 3000 ms of run work, the guide has stopped repeating and its content is fully
        // opaque.
        SidebarJobsTest.run(3000);
        assertEquals(0, guide.guideView.repeatCount);
        assertEquals(1f, guide.contentView.getAlpha(), 0f);
        RippleView button = guide.findViewById(R.id.guide_set_default);
        ProgressDrawable bar = (ProgressDrawable) button.getBackground();
        // The tap only starts filling the button's progress drawable. The home setting is not
        // started until the bar is full.
        button.performClick();
        SidebarJobsTest.run(200);
        // At 200 ms the bar is about halfway (0.5 within 0.1), and nothing has been started yet.
        assertEquals(0.5f, bar.getProgress(), 0.1f);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Another 250 ms (450 ms in all) fills the bar to exactly 1, and only then is the settings
        // intent sent.
        SidebarJobsTest.run(250);
        assertEquals(1f, bar.getProgress(), 0f);
        // the home setting opens over BringToFrontActivity, which brings the launcher back when it is left, and closes
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        BringToFrontActivity bring = ThemeStoreJobsTest.next(guide);
        // The guide finishes itself as soon as it hands off to the home setting.
        assertTrue(guide.isFinishing());
        // The bring-to-front screen closes only after pending main-looper work runs, so the check
        // waits for this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bring.isFinishing());
    }

    /**
     * No other home is registered here, unlike the guide test. The launcher therefore starts
     * nothing and shows the teaching overlay once loading ends.
     */
    @Test
    public void teachingOverlayShowsOnceLoadingEndsAndItsCloseKeepsItAway() throws Exception {
        Launcher launcher = DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        TeachingView teaching = launcher.mTeachingView;
        assertEquals(View.VISIBLE, teaching.getVisibility());
        // Once 600 ms have passed, the overlay has moved from its steps card to the top card
        // showing the first step.
        SidebarJobsTest.run(600);
        assertEquals(View.GONE, teaching.stepsCard.getVisibility());
        assertEquals(View.VISIBLE, teaching.topCard.getVisibility());
        assertEquals("Step 1 of 3", teaching.subtitleView.getText().toString());
        float guideOffset = teaching.guideView.getTranslationY();
        assertTrue(guideOffset > 0f);
        // The line's height is the distance between the guide's offset and 80 dp, in pixels, cut
        // to an int. For example, at density 2 an offset of 200 gives |200 − 160| = 40.
        assertEquals((int) Math.abs(guideOffset - 80 * launcher.getResources().getDisplayMetrics().density),
                teaching.lineView.getLayoutParams().height);
        teaching.findViewById(R.id.teaching_close).performClick();
        assertEquals(View.GONE, teaching.getVisibility());
        // Closing both hides the view and clears the static flag that a new launcher reads.
        assertFalse(Launcher.isShowTeachingView);
        // A fresh launcher in the same test sees the cleared static flag, so the overlay stays
        // hidden.
        Launcher next = DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup()).get();
        assertEquals(View.GONE, next.mTeachingView.getVisibility());
    }

    /**
     * The FAQ opens from the feedback screen and its back button closes it. The service the screen
     * started sends its request payload back to the screen's handler as a what-2 message.
     */
    @Test
    public void feedbackScreenOpensItsFaqAndItsServiceReportsToIt() throws Exception {
        MainActivity feedback = WidgetListenersTest.fromSettings(R.id.setting_feedback);
        feedback.findViewById(R.id.feedback_faq).performClick();
        FeedbackFAQActivity faq = LauncherJobsTest.startNext(feedback, FeedbackFAQActivity.class);
        faq.findViewById(R.id.setting_back).performClick();
        assertTrue(faq.isFinishing());

        // The service intent the screen started is used both to build the service and for
        // onStartCommand.
        Intent start = shadowOf(feedback).getNextStartedService();
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class, start).create().get();
        service.interval = 20;
        service.onStartCommand(start, 0, 1);
        // This polls with real sleeps, up to 100 × 10 ms, until the screen's handler has a what-2
        // message queued. A main-looper idle is not used, since it would deliver that message
        // before it could be read.
        for (int i = 0; i < 100 && !feedback.replyHandler.hasMessages(2); i++) Thread.sleep(10);
        service.onDestroy();
        // The private queue is walked through mMessages and then each node's next, which reads the
        // message without dispatching it. If no what-2 message is queued, the walk reaches null
        // and throws NullPointerException.
        Message request = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        while (request.what != 2) request = ReflectionHelpers.getField(request, "next");
        // The message's obj is the JSON text of the request.
        JSONObject payload = new JSONObject((String) request.obj);
        assertEquals(MainActivity.PRODUCT_NAME, payload.getString("product_name"));
        assertEquals(0L, payload.getLong("time"));
        assertFalse(payload.getString("uid").isEmpty());
    }

    /** Two sends reach the feedback server, whose history the screen lists; a send with no server keeps the draft for the next opening. */
    @Test
    public void feedbackSentIsListedFromTheServerAndAnUnsentDraftIsKept() throws Exception {
        // The server listens on the same port the feedback URL resource names, so the screens'
        // requests reach it.
        int port = android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.feedback_url)).getPort();
        storeserver.StoreServer.start(port);
        // The first screen expects an empty history (0 held) before it sends.
        MainActivity first = sendFeedback(0, "Icons are too small");
        // After a successful send, the screen shows the history and hides the input.
        ThemeStoreJobsTest.idleUntil(() -> first.historyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.inputLayout.getVisibility());
        MainActivity second = sendFeedback(1, "The clock is late");
        // The second screen waits for the one earlier message and then sends. After that it holds
        // two.
        ThemeStoreJobsTest.idleUntil(() -> second.messageList.size() == 2);
        ListView history = second.findViewById(R.id.feedback_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        for (int i = 0; i < 2; i++) {
            TextView row = history.getAdapter().getView(i, null, history).findViewById(android.R.id.text1);
            // Rows are listed newest first, so row 0 is the second text and row 1 is the first.
            assertEquals(i == 0 ? "The clock is late" : "Icons are too small", row.getText().toString());
        }
        // When the text is null, the helper only opens the screen and waits for the two held
        // messages.
        MainActivity third = sendFeedback(2, null);
        assertEquals(java.util.Arrays.asList("The clock is late", "Icons are too small"),
                third.messageList.stream().map(message -> message.getContent()).collect(java.util.stream.Collectors.toList()));

        // With the server stopped, the next send cannot reach it. The finally block starts it
        // again on the same port, which the other feedback tests rely on.
        storeserver.StoreServer.stop();
        try {
            third.contentEdit.setText("Keep this");
            third.sendButton.performClick();
            // The send button becomes clickable again once the failed send has ended.
            ThemeStoreJobsTest.idleUntil(() -> third.sendButton.isClickable());
            assertEquals(View.VISIBLE, third.inputLayout.getVisibility());
            MainActivity fourth = WidgetListenersTest.fromSettings(R.id.setting_feedback);
            // A new screen opened from the settings shows the text that was not sent.
            assertEquals("Keep this", fourth.contentEdit.getText().toString());
        } finally {
            storeserver.StoreServer.start(port);
        }
    }

    /** The feedback screen opened from the settings once the history it asks for has come (held messages); text, when given, sent. */
    private static MainActivity sendFeedback(int held, String text) throws Exception {
        MainActivity screen = WidgetListenersTest.fromSettings(R.id.setting_feedback);
        // Waiting for exactly held messages makes sure the screen has received its history before
        // it sends.
        ThemeStoreJobsTest.idleUntil(() -> screen.messageList.size() == held);
        // A real 100 ms pause followed by an idle runs whatever was posted meanwhile, before the
        // text is typed.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        if (text != null) {
            screen.contentEdit.setText(text);
            screen.sendButton.performClick();
            // The button is not clickable right after the tap. Callers wait for it to become
            // clickable again as the sign that a send has ended.
            assertFalse(screen.sendButton.isClickable());
        }
        return screen;
    }

    /**
     * Switching the icon shape slides the switch thumb to its end and replaces the first icon's
     * original bitmap with the app's reshaped one.
     */
    @Test
    public void iconShapeSwitchSlidesAndReshapesTheAppsIcons() throws Exception {
        RecentAppsJobsTest.addApps();
        // The launcher is loaded before the setting opens. The setting's static app list then
        // holds the three added apps.
        DrawerJobsTest.loaded(Robolectric.buildActivity(Launcher.class).setup());
        IconShapeSettingActivity screen = WidgetListenersTest.fromSettings(R.id.setting_icon_shape);
        assertEquals(3, IconShapeSettingActivity.appList.size());
        Thread.sleep(100);
        SidebarJobsTest.run(10);
        ImageView first = screen.getIconViews().get(0);
        // Before the switch, the first icon shows exactly the original bitmap object.
        assertSame(screen.getOriginalIcons().get(0), ((BitmapDrawable) first.getDrawable()).getBitmap());
        screen.getShapeSwitch().performClick();
        // After 300 ms the thumb is at 1 and the switch is no longer animating.
        SidebarJobsTest.run(300);
        assertEquals(1f, screen.getShapeSwitch().thumbPosition, 0f);
        assertFalse(screen.getShapeSwitch().animating);
        // This polls up to 100 times, with a 10 ms sleep and 1 ms of run work each time, until the
        // first icon's bitmap is no longer the original.
        for (int i = 0; i < 100 && ((BitmapDrawable) first.getDrawable()).getBitmap() == screen.getOriginalIcons().get(0); i++) {
            Thread.sleep(10);
            SidebarJobsTest.run(1);
        }
        assertNotSame(screen.getOriginalIcons().get(0), ((BitmapDrawable) first.getDrawable()).getBitmap());
        // The new bitmap is the very object stored as the first app's icon in the static list.
        assertSame(IconShapeSettingActivity.appList.get(0).icon, ((BitmapDrawable) first.getDrawable()).getBitmap());
    }

    /**
     * The clock setting's theme list binding is registered with its root view, and the back button
     * closes the screen.
     */
    @Test
    public void clockSettingsBindTheirThemeListByItsTagAndGoBack() throws Exception {
        ClockSettingActivity clock = WidgetListenersTest.fromSettings(R.id.setting_clock);
        assertNotNull(clock.getThemeList());
        // getBinding on the root returns the same binding object, which shows the binding is
        // attached to that view.
        assertSame(clock.getThemeList(), DataBindingUtil.getBinding(clock.getThemeList().getRoot()));
        clock.findViewById(R.id.setting_back).performClick();
        assertTrue(clock.isFinishing());
    }

    /**
     * The default-home screen stays open while another home app answers the home intent. It closes
     * on resume once that app is gone.
     */
    @Test
    public void defaultHomeScreenGoesBackAndClosesOnceTheLauncherIsTheHomeApp() {
        otherHome();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findViewById(R.id.setting_default_launcher).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ActivityController<SetDefaultLauncherActivity> controller = Robolectric.buildActivity(SetDefaultLauncherActivity.class, intent).setup();
        SetDefaultLauncherActivity screen = controller.get();
        // While the other home is still registered, the screen does not close itself.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.set_default_button).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // The pause and resume that follow make the screen check again. With the other home
        // removed, the launcher is now the home app, so the screen finishes.
        shadowOf(screen.getPackageManager()).removeResolveInfosForIntent(HOME, "com.example.home");
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // This screen is built with create only. After the removal, a resume would close it at
        // once, and the back button could not be tested.
        SetDefaultLauncherActivity again = Robolectric.buildActivity(SetDefaultLauncherActivity.class, intent).create().get();
        again.findViewById(R.id.setting_back).performClick();
        assertTrue(again.isFinishing());
    }
}
