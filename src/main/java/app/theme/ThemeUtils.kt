package app.theme

import android.os.Bundle
import android.os.Parcel
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ThemeUtils {
    /** A value made by supplier on first use (kotlin.Lazy, synchronized). */
    @JvmStatic
    fun lazyOf(supplier: () -> Any?): Lazy<Any?> = lazy(supplier)

    @JvmStatic
    fun closeInput(input: InputStream?) {
        try { input?.close() } catch (e: IOException) { }
    }

    @JvmStatic
    fun closeOutput(output: OutputStream?) {
        try { output?.close() } catch (e: IOException) { }
    }

    /** Writes the bundle, parcelled, to the file at path. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBundle(path: String?, bundle: Bundle?) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            File(path ?: throw IOException("no path")).writeBytes(parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }
}
