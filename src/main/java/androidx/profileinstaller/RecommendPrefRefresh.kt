package androidx.profileinstaller

import android.content.Context
import recommend.FileUtils

/** kind 2: after new recommend data is saved, its text becomes the cached "recommend_data" preference again. */
class RecommendPrefRefresh(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val file = FileUtils.dataFile(context)
                if (file.exists()) {
                    context.getSharedPreferences("mix_ad_pref", 0).edit().putString("recommend_data", file.readText()).apply()
                }
            }
        }
    }
}
