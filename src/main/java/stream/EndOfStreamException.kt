package stream

import java.io.IOException

/** Thrown when a byte is read past the end of the stream. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
