/*
 * Robolectric tests for NotificationPlatformHelper's forwarders. They cover a work item enqueued
 * on the JobScheduler, a channel with default importance, a builder given a channel id, and colour
 * components read from a Color. They also check a configuration taking a colour mode and a
 * one-shot vibration of 20 ms at amplitude 96.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.VibrationEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPlatformHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void workIsEnqueuedForTheJob() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        JobInfo job = new JobInfo.Builder(5, new ComponentName(app, "p.Service")).build();
        Intent intent = new Intent("work");
        NotificationPlatformHelper.enqueueWork(scheduler, job, NotificationPlatformHelper.createWorkItem(intent));
        // Robolectric's scheduler keeps the job as pending, so its id 5 can be read back.
        assertEquals(5, scheduler.getPendingJob(5).getId());
        // A fresh work item is built to check that it wraps the same intent.
        assertEquals("work", NotificationPlatformHelper.createWorkItem(intent).getIntent().getAction());
    }

    @Test
    public void channelHasDefaultImportanceAndBuilderItsId() {
        NotificationChannel channel = NotificationPlatformHelper.createChannel("id", "Name");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        Notification.Builder builder = new Notification.Builder(app);
        NotificationPlatformHelper.setChannelIdOf(builder, "id");
        assertEquals("id", builder.build().getChannelId());
    }

    @Test
    public void colourComponentsAreRead() {
        // The components come back as the same floats, hence a delta of 0.
        Color color = Color.valueOf(0.1f, 0.2f, 0.3f);
        assertEquals(0.1f, NotificationPlatformHelper.readRed(color), 0f);
        assertEquals(0.2f, NotificationPlatformHelper.readGreen(color), 0f);
        assertEquals(0.3f, NotificationPlatformHelper.readBlue(color), 0f);
    }

    @Test
    public void colorModeAndVibrationPulse() {
        Configuration config = new Configuration();
        NotificationPlatformHelper.setColorMode(config, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, config.colorMode);
        // VibrationEffect compares by value, so an equal one-shot is enough.
        assertEquals(VibrationEffect.createOneShot(20L, 96), NotificationPlatformHelper.createVibrationPulse());
    }
}
