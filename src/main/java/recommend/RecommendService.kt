/*
 * Sends the bundle as a form POST to the recommend service and returns the response body for a 200
 * status. Any other status returns null, while connection or read errors propagate as exceptions.
 */
package recommend

import android.os.Bundle
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object RecommendService {
    const val RECOMMEND_URL = "https://service.example/personal/config.php"

    /** Posts the bundle's strings as a form to the recommend service; its answer, or null when it fails. */
    @JvmStatic
    fun buildRequest(params: Bundle): ByteArray? {
        // Keys and values are URL-encoded, and a missing or non-string value becomes empty; for
        // example {q: "a b"} gives "q=a+b".
        val form = params.keySet().joinToString("&") { URLEncoder.encode(it, "UTF-8") + "=" + URLEncoder.encode(params.getString(it) ?: "", "UTF-8") }
        val connection = URL(RECOMMEND_URL).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            return connection.inputStream.use { it.readBytes() }
        } finally {
            // Runs even on the early null return, so the connection is always released.
            connection.disconnect()
        }
    }
}
