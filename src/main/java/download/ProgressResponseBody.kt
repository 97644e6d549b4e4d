package download

import okhttp3.ResponseBody

/** A download's response body and the key its listener is kept under. */
class ProgressResponseBody(val key: String, val responseBody: ResponseBody)
