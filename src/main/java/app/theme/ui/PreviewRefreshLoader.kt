/*
 * Rebuilds every cached preview icon from its bitmap through the activity's themeUtil shape and
 * IconPackStore.
 */
package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import com.welrovan.theme.store.ThemePreviewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import iconpack.IconPackStore

/** Renders each preview icon again with the theme's current shape. */
class PreviewRefreshLoader(val activity: ThemePreviewActivity, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Iterates a copy, so items added to previewCache on the main thread during the loop don't
        // disturb it.
        for (item in ArrayList(ThemePreviewActivity.previewCache)) {
            // Items without a bitmap keep whatever icon they had.
            val bitmap = item.bitmap ?: continue
            val drawable = activity.themeUtil.applyShape(activity, BitmapDrawable(activity.resources, bitmap), item.iconName, item.packageName)
            item.icon = IconPackStore.createIcon(drawable, activity)
        }
    }
}
