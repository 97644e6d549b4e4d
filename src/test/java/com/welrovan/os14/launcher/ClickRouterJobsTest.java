/*
 * Robolectric tests that drive the Launcher through real clicks and check the outcome. In the
 * first test, the notification center's grant row hides the center and starts the notification
 * listener settings action. In the second, the neutral button of the dialog opened from the
 * wallpaper feed's first item starts a store details intent and records a rate time. Each test
 * builds its own launcher, either freshly set up or through ThemeStoreJobsTest.fetched.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import analytics.AnalyticsHelper;

@RunWith(RobolectricTestRunner.class)
public class ClickRouterJobsTest {
    /**
     * Builds, creates, starts and resumes a Launcher, so its views are inflated before a test
     * looks them up by id.
     */
    private static Launcher launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void case3_grantAccessHidesCenterAndOpensListenerSettings() {
        Launcher launcher = launcher();
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "NotificationAccessSettings";
        Intent action = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Gives the package manager an activity for the listener settings action, so the intent
        // the click fires has somewhere to resolve.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(action, settings);
        NotificationCenterView center = launcher.findViewById(R.id.notification_center);
        // The grant prompt is expected as the center's first child, and its text is checked before
        // it is clicked.
        TextView grant = (TextView) center.getChildAt(0);
        assertEquals(launcher.getString(R.string.notification_center_grant), grant.getText().toString());
        grant.performClick();
        assertEquals(View.GONE, center.getVisibility());
        assertEquals(action.getAction(), shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void case26_rateButtonOfPrimeRateDialogOpensStorePage() throws Exception {
        Launcher launcher = ThemeStoreJobsTest.fetched();
        RecyclerView feed = launcher.findViewById(R.id.wallpaper_feed);
        // The feed is measured and laid out at a fixed 1080 by 1920, so the RecyclerView binds its
        // first item; without a layout pass there is no holder at position 0 to click.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Taken before the click, so the rate time recorded by the click must be at or after it.
        long before = System.currentTimeMillis();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent market = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.welrovan.os14.launcher", market.getDataString());
        assertTrue(AnalyticsHelper.lastRateTime >= before);
    }
}
