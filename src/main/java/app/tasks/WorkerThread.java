/*
 * Provides a Thread whose run() does one of three jobs picked by an integer id, with the target's
 * type fixed by that id. Id 0 cancels the notifications of every badge group in the background and
 * then posts TaskRunnable id 0 to the adapter's handler, which clears the groups on the handler's
 * thread. Id 1, built by the three-argument constructor, runs a wrapped Runnable at a set thread
 * priority, optionally under a strict network policy. Any other id repeatedly sends a feedback
 * payload while the service reports it is running.
 */
package app.tasks;

import android.os.StrictMode;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import storage.AppPaths;
import executor.ExecutorConfig;

import java.util.Iterator;

import org.json.JSONException;

public final class WorkerThread extends Thread {
    public final int taskId;
    public final Object target;

    public WorkerThread(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // No Runnable is passed to the two-argument constructor, so this call does
                // nothing; it is kept before the work in both thread kinds.
                super.run();
                try {
                    // Cancels every notification in every group, skipping each one while the
                    // listener service is null. An exception stops the remaining cancels, but the
                    // groups are still cleared (by TaskRunnable 0, on the UI thread).
                    Iterator iterator = ((ClearAllViewHolder) ((ActionClickListener) this.target).target).adapter.groups.iterator();
                    while (iterator.hasNext()) {
                        for (StatusBarNotification sbn : ((NotificationGroup) iterator.next()).notifications) {
                            NotificationListenerService notificationListenerService = ShowBadgeListenerService.myService;
                            if (notificationListenerService != null) {
                                notificationListenerService.cancelNotification(sbn.getKey());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((ClearAllViewHolder) ((ActionClickListener) this.target).target).adapter.handler.post(new TaskRunnable(this, 0));
                return;
            case 1:
                // Priority is set on the new thread itself, before the wrapped task runs, so every
                // task on it inherits it.
                android.os.Process.setThreadPriority(9);
                if (((ExecutorConfig) this.target).strictMode) {
                    // With strictMode on, any network access from this thread ends the process,
                    // which shows such calls at once.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    // Runs the Runnable passed to the three-argument constructor.
                    super.run();
                    return;
                } catch (Throwable t) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            default:
                while (true) {
                    GetFeedBackService getFeedBackService = (GetFeedBackService) this.target;
                    // running is checked before each send, so clearing it stops the loop after the
                    // current sleep.
                    if (getFeedBackService.running) {
                        try {
                            getFeedBackService.prefs = getFeedBackService.getSharedPreferences("cache", 0);
                            // A JSON failure is printed and the payload is still sent with
                            // whatever fields were set.
                            try {
                                getFeedBackService.payload.put("uid", AppPaths.getUid(getFeedBackService.getApplicationContext()));
                                getFeedBackService.payload.put("product_name", MainActivity.PRODUCT_NAME);
                                getFeedBackService.payload.put("time", getFeedBackService.prefs.getLong("time", 0L));
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            getFeedBackService.sendMessage(2, getFeedBackService.payload.toString());
                            // An interrupt during the sleep is only printed; the loop goes on as
                            // long as running stays true.
                            Thread.sleep(getFeedBackService.interval);
                        } catch (InterruptedException e22) {
                            e22.printStackTrace();
                        }
                    } else {
                        return;
                    }
                }
        }
    }

    /**
     * Passes the Runnable to Thread so super.run() in case 1 executes it, and fixes taskId to 1 so
     * run() takes the executor path.
     */
    public WorkerThread(ExecutorConfig executorConfig, Runnable target, String id) {
        super(target, id);
        this.taskId = 1;
        this.target = executorConfig;
    }
}
