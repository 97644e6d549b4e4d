/*
 * Stateless wrappers for job work items, Color component reads, notification channel setup,
 * configuration color mode and a short vibration. createWorkItem and enqueueWork are used
 * together: an intent is wrapped into a JobWorkItem, then queued against a JobInfo on a scheduler.
 */
package app.compat2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.VibrationEffect;

/**
 * Helpers isolating newer platform APIs.
 */
public abstract class NotificationPlatformHelper {

    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo job, JobWorkItem wrapper) {
        // Queued items for the same job are delivered one after another to that job's service.
        scheduler.enqueue(job, wrapper);
    }

    /**
     * Indexes 0, 1 and 2 are red, green and blue in RGB color spaces, read in the color's own
     * space without conversion.
     */
    public static float readRed(Color color) {
        return color.getComponent(0);
    }

    public static float readGreen(Color color) {
        return color.getComponent(1);
    }

    public static float readBlue(Color color) {
        return color.getComponent(2);
    }

    public static NotificationChannel createChannel(String id, String name) {
        // Every channel made here has default importance; the name is the label users see in
        // system settings.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setChannelIdOf(Notification.Builder builder, String id) {
        builder.setChannelId(id);
    }

    public static void setColorMode(Configuration config, int mode) {
        // The mode is stored as given, so callers must pass valid Configuration color mode bits.
        config.colorMode = mode;
    }

    public static VibrationEffect createVibrationPulse() {
        // A single 20 ms pulse at amplitude 96, on the 1 to 255 scale.
        return VibrationEffect.createOneShot(20L, 96);
    }
}
