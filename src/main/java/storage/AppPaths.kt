package storage

import android.content.Context
import android.os.Environment
import java.io.File
import message.FeedbackMessage
import org.json.JSONArray
import java.util.UUID

/** Where downloaded themes are unpacked (one folder per theme name), and file helpers. */
object AppPaths {
    @JvmField
    val THEME_FILE_PATH: String = Environment.getExternalStorageDirectory().path + "/Android/data/com.welrovan.os14.launcher/files/theme/"

    @JvmField
    val themePath: String = THEME_FILE_PATH

    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && File(path).delete()

    @JvmStatic
    fun deleteDirectory(path: String?): Boolean = path != null && File(path).deleteRecursively()

    /** This install's id for reports: made once, then kept. */
    @JvmStatic
    fun getUid(context: Context): String {
        val prefs = context.getSharedPreferences("app_paths", Context.MODE_PRIVATE)
        return prefs.getString("uid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("uid", it).apply() }
    }

    /** The feedback messages of a history, a JSON array of objects with time, content and type. */
    @JvmStatic
    fun parseMessages(json: String?): List<FeedbackMessage> {
        val array = JSONArray(json)
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            FeedbackMessage().apply { time = item.optString("time"); content = item.optString("content"); type = item.optInt("type") }
        }
    }
}
