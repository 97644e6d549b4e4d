package app.recommend

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    /** Opens a recommended resource's link; name and source only label the request. */
    @JvmStatic
    fun openLink(context: Context?, uri: Uri, name: String?, source: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try { context?.startActivity(intent) } catch (e: ActivityNotFoundException) { e.printStackTrace() }
    }
}
