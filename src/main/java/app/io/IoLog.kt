package app.io

import java.util.logging.Logger

/** The logger of the file sinks, read before a file's stream is opened. */
object IoLog {
    val logger: Logger = Logger.getLogger("app.io")
}
