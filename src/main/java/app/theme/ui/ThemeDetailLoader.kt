/*
 * Runs as a suspend lambda on a coroutine scope. It reads the store config's themes on whatever
 * dispatcher invokes it, then hands the result to the activity's list on the main dispatcher.
 */
package app.theme.ui

import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.config.ThemeConfigService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the other themes of the store config as the detail screen's recommendations. */
class ThemeDetailLoader(val activity: ThemeDetailActivity, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Themes are compared by display name, so any other theme that shares the shown theme's
        // name is dropped too.
        val found = ThemeConfigService.loadThemes(activity).filter { it.mThemeName != activity.dataBean.mThemeName }
        // Switches to the main dispatcher before touching items, whatever dispatcher ran the load
        // above.
        withContext(Dispatchers.Main) { activity.items.addAll(found) }
    }
}
