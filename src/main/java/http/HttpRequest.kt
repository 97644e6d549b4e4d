/*
 * An empty type that HttpCallback methods take as the call.
 */
package http

class HttpRequest
