/*
 * A file output stream that, on every write passed down to it, adds the byte count to its
 * DownloadTask's total and publishes that running total as progress.
 */
package app.theme.ui

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ProgressFileOutputStream(val owner: DownloadTask, file: File) : FileOutputStream(file) {
    @Throws(IOException::class)
    override fun write(buffer: ByteArray, byteOffset: Int, byteCount: Int) {
        super.write(buffer, byteOffset, byteCount)
        owner.bytesDownloaded += byteCount

        DownloadTask.publishProgressValues(owner, owner.bytesDownloaded)
    }
}
