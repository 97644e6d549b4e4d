/*
 * Downloads one file from a URL into a folder on a background thread, shows progress on the detail
 * screen's download button, and hands the finished file to ThemeUnzipTask. The constructor creates
 * the output folder and takes the file name from the URL path. doInBackground skips the transfer
 * when a file of the same size already exists; otherwise it streams through copyStream into a
 * ProgressFileOutputStream, whose writes raise bytesDownloaded and call publishProgress.
 * onPostExecute then reads the result: -1 means failure, and any other value leads to unzipping
 * into the theme's folder.
 */
package app.theme.ui

import android.os.AsyncTask
import android.util.Log
import com.welrovan.theme.store.ThemeDetailActivity
import text.Strings
import app.receivers.ThemeUnzipTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

/**
 * If urlString cannot be parsed, mUrl and mFile stay unset, and reading them throws
 * UninitializedPropertyAccessException: the download then fails (-1).
 */
class DownloadTask(activity: ThemeDetailActivity, urlString: String?, out: String, callbackActivity: ThemeDetailActivity) : AsyncTask<Void, Int?, Long>() {
    val detailActivity: ThemeDetailActivity

    lateinit var callbackActivity: ThemeDetailActivity

    lateinit var mUrl: URL

    lateinit var mFile: File
    val logTag = "DownLoaderTaskUtil"
    /**
     * Filled from the connection's content length in doInBackground. It is -1 when the server
     * sends no length, which turns off both the size check and the percent updates.
     */
    var totalLength = 0
    /**
     * 已完成下载字节数
     */
    var bytesDownloaded = 0


    init {
        detailActivity = activity
        this.callbackActivity = callbackActivity
        File(out).mkdirs()
        try {
            mUrl = URL(urlString)
            mFile = File(out, File(mUrl.file).getName())
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun doInBackground(vararg params: Void?): Long {
        var bytesCopied: Long = 0
        try {
            val connection = mUrl.openConnection()
            if (connection != null) {
                totalLength = connection.getContentLength()

                //文件已存在，并且已完成下载
                if (mFile.exists()) {
                    val fileSize =
                        if (mFile.exists()) {
                            val fis = FileInputStream(mFile)
                            val size = fis.available().toLong()
                            fis.close()
                            size
                        } else {
                            0L
                        }
                    // A matching size returns 0, which is not -1, so onPostExecute still reports
                    // success and unzips the existing file without downloading it again.
                    if (fileSize == totalLength.toLong()) {
                        mFile.getName()
                        return bytesCopied
                    }
                }
                // The input is opened first, so a server error leaves no output file open.
                val `in` = connection.inputStream
                //输出的文件流
                val out = ProgressFileOutputStream(this, mFile)
                //开始下载
                val showSize = totalLength / 1024
                // This call passes two values, and onProgressUpdate acts only on single-value
                // calls, so it changes nothing on screen; the real updates come from
                // ProgressFileOutputStream.
                publishProgress(0, showSize)

                bytesCopied = copyStream(`in`, out).toLong()
                // A size mismatch, when the length is known, fails the download, so the partial
                // file is not unzipped.
                if (bytesCopied != totalLength.toLong() && totalLength != -1) {
                    Log.e(this.logTag, "Download incomplete bytesCopied=$bytesCopied, length$totalLength")
                    bytesCopied = -1
                }
                out.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bytesCopied = -1
        }
        return bytesCopied
    }

    override fun onPostExecute(result: Long?) {
        // A failed download (-1) puts the button back to its start state and unzips nothing.
        if (result == -1L) {
            detailActivity.binding.downloadButton.setState(0)
            return
        }
        // Success sets the button to full progress and state 3 before the unzip starts, after
        // state 1 was set in onPreExecute.
        detailActivity.binding.downloadButton.setProgress(100)
        detailActivity.binding.downloadButton.setState(3)
        detailActivity.binding.downloadButton.invalidate()
        if (!isCancelled) {
            val path = mFile.path

            // The theme's own folder, where isThemeDownloaded() looks.
            val unzipTarget =
                Strings.concat(detailActivity.dataBean.mImgFilePath, detailActivity.dataBean.mThemeName) + "/"
            val themeUnzipTask = ThemeUnzipTask(path, unzipTarget, callbackActivity)
            themeUnzipTask.execute()
        }
    }

    override fun onPreExecute() {
        detailActivity.binding.downloadButton.setState(1)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val downloadedSize = values[0]

        //刷新activity中进度
        if (values.size == 1 && totalLength > 0) {
            // The math is done in Long so that large files don't overflow: 30,000,000 bytes times
            // 100 is past Int's limit. Example: 512,000 of 1,024,000 bytes gives 50.
            val percent = (downloadedSize!!.toLong() * 100 / totalLength).toInt()
            detailActivity.binding.downloadButton.setProgress(percent)

            val textPercent = downloadedSize * 100f / totalLength
            // The text percent is a float, so 1 of 3 bytes passes about 33.33 instead of 33.
            detailActivity.binding.downloadButton.setProgressText("", textPercent)
        }
    }

    companion object {
        @JvmStatic
        fun publishProgressValues(task: DownloadTask, vararg value: Int?) {
            // publishProgress is protected in AsyncTask, and this static helper lets
            // ProgressFileOutputStream reach it.
            task.publishProgress(*value)
        }

        @JvmStatic
        fun copyStream(`in`: InputStream, out: ProgressFileOutputStream): Int {
            var bytesCopied = 0
            var count: Int
            val buff = ByteArray(8192)
            val inputStream: InputStream = BufferedInputStream(`in`, 8192)
            val outputStream: OutputStream = BufferedOutputStream(out, 8192)
            try {
                while (inputStream.read(buff, 0, buff.size).also { count = it } != -1) {
                    outputStream.write(buff, 0, count)
                    bytesCopied += count
                }
                outputStream.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                // A transfer cut short fails the download instead of counting as a whole one.
                throw e
            } finally {
                try {
                    outputStream.close()
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return bytesCopied
        }
    }
}
