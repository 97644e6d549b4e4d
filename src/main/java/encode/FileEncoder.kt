package encode

import java.io.File

/** Writes data to a file; true when the whole data was written. */
interface FileEncoder {
    fun writeToFile(obj: Any?, file: File?, encodeOptions: EncodeOptions): Boolean
}
