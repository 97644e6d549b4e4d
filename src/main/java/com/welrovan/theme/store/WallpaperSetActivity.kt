package com.welrovan.theme.store

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.MultiTargetWrapper
import app.theme.ui.WallpaperSetClickListener
import app.theme.ui.WallpaperSetTask
import com.welrovan.os14.launcher.R
import storage.AppPaths
import ui.ActionDispatcher
import wallpaper.WallpaperActionCallback
import wallpaper.WallpaperRegistry
import java.io.File
import java.io.FileOutputStream

/**
 * Sets a picture (imageUri, or a store wallpaper) as the wallpaper of the home and lock screens; the
 * picture can be zoomed and panned first. applied tells whether it has been set.
 */
class WallpaperSetActivity : AppCompatActivity() {
    @JvmField
    var applied = false
    @JvmField
    var imageUri: Uri? = null
    @JvmField
    var wallpaperInfo: WallpaperInfo? = null
    lateinit var imageView: TransformSetImageView
    lateinit var displayMetrics: DisplayMetrics

    /** 1002: the wallpaper is set; 1001: it could not be. */
    @JvmField
    var handler: Handler? = null

    /** Told once the wallpaper is set; asked to set it. */
    private val onApplied = ActionDispatcher(this, 0)
    private val setAction: WallpaperActionCallback = MultiTargetWrapper(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_set)
        displayMetrics = resources.displayMetrics
        imageUri = intent.data
        imageView = findViewById(R.id.set_image)
        imageView.setImageURI(imageUri)
        handler = Handler(Looper.getMainLooper()) {
            if (it.what == 1002) {
                onApplied.onDone()
                finish()
            } else {
                Toast.makeText(this, R.string.wallpaper_set_failed, Toast.LENGTH_SHORT).show()
            }
            true
        }
        findViewById<View>(R.id.set_apply).setOnClickListener { setAction.onAction() }
        // A locked wallpaper is unlocked through the rewarded flow, when its SDK offers one.
        WallpaperRegistry.getInstance(this).getConfig(this, true)?.let {
            findViewById<View>(R.id.set_unlock).visibility = View.VISIBLE
            findViewById<View>(R.id.set_unlock).setOnClickListener(WallpaperSetClickListener(this, application, it, onApplied, null))
        }
    }

    /** Sets the shown picture as the wallpaper, in the background. */
    fun applyWallpaper() {
        WallpaperSetTask(this, this, 3).execute()
    }

    companion object {
        /** Where a wallpaper is kept: at path, or by its last segment in the wallpaper folder. */
        @JvmStatic
        fun wallpaperFile(path: String): File =
            File(path).takeIf { it.isAbsolute } ?: File(File(AppPaths.THEME_FILE_PATH).parentFile, "wallpaper/" + File(path).name)

        /** Keeps the bitmap set as wallpaper at wallpaperFile(path) (PNG for .png, else JPEG). */
        @JvmStatic
        fun saveWallpaperBitmap(bitmap: Bitmap, path: String) {
            val file = wallpaperFile(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(if (path.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it) }
        }

        /** Remembers the image the wallpaper was set from. */
        @JvmStatic
        fun saveWallpaperUri(context: Context, uri: Uri) {
            context.getSharedPreferences("wallpaper_source", Context.MODE_PRIVATE).edit().putString("uri", uri.toString()).apply()
        }
    }
}
