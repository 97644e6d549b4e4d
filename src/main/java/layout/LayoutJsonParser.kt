package layout

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import validation.InvalidResult

/** Reads launcher_layout_cfg.json: validate gives an InvalidResult when the text is no JSON object, else null. */
object LayoutJsonParser {
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun validate(json: String): InvalidResult? = try {
        JSONObject(json)
        null
    } catch (e: JSONException) {
        InvalidResult(listOf(e.message))
    }
}
