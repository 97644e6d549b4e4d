package download

/** How many bytes of [body] have been read so far. */
class ProgressUpdate(val body: ProgressResponseBody, val bytesRead: Long)
