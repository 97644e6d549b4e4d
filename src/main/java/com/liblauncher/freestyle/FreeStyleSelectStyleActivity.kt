package com.liblauncher.freestyle

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Picks a free-style item for a theme and returns it to its caller. */
class FreeStyleSelectStyleActivity : Activity() {
    companion object {
        const val REQUEST_SELECT_STYLE = 1

        @JvmStatic
        fun launch(context: Context, themeId: Int, themeSize: Int) {
            val intent = Intent(context, FreeStyleSelectStyleActivity::class.java)
                .putExtra("theme_id", themeId)
                .putExtra("theme_size", themeSize)
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_SELECT_STYLE)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
