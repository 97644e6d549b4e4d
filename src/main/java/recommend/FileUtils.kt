package recommend

import android.content.Context
import org.json.JSONArray
import storage.StoragePaths
import java.io.File

object FileUtils {
    /** The recommended entries of the service's answer; throws when it is not a JSON array. */
    @JvmStatic
    fun prepareData(context: Context, response: String?): JSONArray = JSONArray(response)

    /** Keeps the entries in <data dir>/recommend_data.json. */
    @JvmStatic
    fun saveData(context: Context, data: JSONArray) {
        dataFile(context).writeText(data.toString())
    }

    @JvmStatic
    fun dataFile(context: Context): File = File(StoragePaths.getDataDir(context), "recommend_data.json")
}
