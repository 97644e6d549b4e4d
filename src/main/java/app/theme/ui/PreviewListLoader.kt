/*
 * Lists the launcher activities and turns up to 12 minus the cached count into ThemeItems holding
 * label, names and icon bitmap. It adds them to the shared previewCache on the main thread. It
 * then reshapes every cached icon through PreviewRefreshLoader, and only after that tells the icon
 * list to redraw.
 */
package app.theme.ui

import android.content.Intent
import androidx.core.graphics.drawable.toBitmap
import com.welrovan.theme.store.ThemePreviewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ThemeItem

/** Fills the preview with launcher apps up to 12 (label and icon), renders them in the theme, and shows them. */
class PreviewListLoader(val activity: ThemePreviewActivity, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = activity.packageManager
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        // With 5 items already cached, at most 7 apps are added.
        val items = apps.take(12 - ThemePreviewActivity.previewCache.size).map {
            ThemeItem(it.loadLabel(pm).toString(), it.activityInfo.name, it.activityInfo.packageName, it.loadIcon(pm).toBitmap())
        }
        withContext(Dispatchers.Main) { ThemePreviewActivity.previewCache.addAll(items) }
        // Runs in this coroutine before the notify below, so the list redraws with the shaped
        // icons.
        PreviewRefreshLoader(activity, cont).invoke(scope)
        withContext(Dispatchers.Main) { activity.binding.iconList.adapter?.notifyDataSetChanged() }
    }
}
