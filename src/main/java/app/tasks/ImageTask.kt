/*
 * Runs one of two UI updates chosen by kind, and any other value counts as kind 8. Kind 0 adds a
 * notification to a notification center, and kind 8 sets an activity's window background from a
 * picture file.
 */
package app.tasks

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.service.notification.StatusBarNotification
import app.taskholder.TaskHolder
import com.da.config.activity.AppRecommendActivity
import com.welrovan.os14.notificationtoolbar.NotificationCenterView
import java.io.File

/** Kind 0 puts a new notification first in the centre's list; kind 8 shows the recommended app's picture. */
class ImageTask(private val kind: Int, @JvmField val owner: Any, private val payload: Any?) : Runnable {
    override fun run() {
        if (kind == 0) {
            val center = (owner as MultiTaskRunnable).target as NotificationCenterView
            center.recent.add(0, payload as StatusBarNotification)
            // Position 1 rather than 0, so the insert lands after the leading row and not at the
            // very top.
            center.adapter.notifyItemInserted(1)
        } else {
            val activity = (owner as TaskHolder).secondary as AppRecommendActivity
            // decodeFile returns null for an unreadable or undecodable file, and the window
            // background then stays as it was.
            val bitmap = BitmapFactory.decodeFile((payload as File).path) ?: return
            activity.window.setBackgroundDrawable(BitmapDrawable(activity.resources, bitmap))
        }
    }
}
