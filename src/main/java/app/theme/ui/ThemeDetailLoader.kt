package app.theme.ui

import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.config.ThemeConfigService
import beans.ThemeDataBeans
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads the other themes of the store config as the detail screen's recommendations. */
class ThemeDetailLoader(val activity: ThemeDetailActivity, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val themes = JSONObject(ThemeConfigService.loadConfig() ?: return).optJSONArray("themes") ?: return
        val found = (0 until themes.length()).map { themes.getJSONObject(it) }
            .filter { it.optString("theme_name") != activity.dataBean.mThemeName }
            .map { o ->
                ThemeDataBeans().apply {
                    name = o.optString("theme_name")
                    mThemeName = name
                    likeCount = o.optInt("theme_like")
                    previewUrl = o.optJSONArray("theme_preview")?.optString(0)
                }
            }
        withContext(Dispatchers.Main) { activity.items.addAll(found) }
    }
}
