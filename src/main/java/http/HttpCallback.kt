/*
 * Receives either a failure with its exception or the response.
 */
package http

import java.io.IOException

interface HttpCallback {
    fun onFailure(call: HttpRequest?, e: IOException?)

    fun onResponse(call: HttpRequest?, response: HttpResponse)
}
