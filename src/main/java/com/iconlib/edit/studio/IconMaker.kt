package com.iconlib.edit.studio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.browser.trusted.TargetTask
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.room.BoundCall
import app.aldabex.AldaBexStore
import app.editor.DrawableLoader
import decoration.DecorationRenderer
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Draws the studio's icon from its layers - the picked app's icon (the launcher's own until one is
 * picked) with its shadow, stroke, texture and decorations - and makes icons of it.
 */
object IconMaker {
    private const val SIZE = 192

    @JvmStatic
    fun render(studio: MainActivity): Bitmap {
        val pm = studio.packageManager
        val app = studio.appInfoState.value
        val inner = SIZE * 3 / 4
        val source = (if (app != null) pm.getActivityIcon(app.componentName) else studio.applicationInfo.loadIcon(pm)).toBitmap(inner, inner)
        val base = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(base)
        val left = (SIZE - inner) / 2f
        val shadow = studio.shadow
        if (shadow.enabled) {
            val paint = tinted(shadow.color.hexCode[0], shadow.opacity)
            paint.maskFilter = BlurMaskFilter(maxOf(shadow.radius, 1f), BlurMaskFilter.Blur.NORMAL)
            // The offsets turn with the shadow's angle.
            val angle = Math.toRadians(shadow.angle.toDouble())
            val dx = (shadow.offsetX * Math.cos(angle) - shadow.offsetY * Math.sin(angle)).toFloat() * SIZE
            val dy = (shadow.offsetX * Math.sin(angle) + shadow.offsetY * Math.cos(angle)).toFloat() * SIZE
            canvas.drawBitmap(source.extractAlpha(), left + dx, left + dy, paint)
        }
        val stroke = studio.stroke
        if (stroke.enabled) {
            val grown = inner * (1 + 2 * stroke.width)
            val edge = (SIZE - grown) / 2
            canvas.drawBitmap(source.extractAlpha(), null, RectF(edge, edge, edge + grown, edge + grown), tinted(stroke.fill.hexCode[0], stroke.fill.opacity))
        }
        val icon = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val iconCanvas = Canvas(icon)
        iconCanvas.drawBitmap(source, left, left, null)
        val texture = studio.texture
        val textureImage = if (texture.enabled && texture.target and 1 != 0) image(studio, "texture", texture.name) else null
        if (textureImage != null) {
            // The texture covers the icon only, at its scale and rotation.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            paint.alpha = (texture.fill.opacity * 2.55f).toInt()
            if (texture.fillColor) paint.colorFilter = PorterDuffColorFilter(Color.parseColor(texture.fill.hexCode[0]), PorterDuff.Mode.SRC_IN)
            val scale = maxOf(0.5f + texture.scale, 0.05f) * SIZE / textureImage.width
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            matrix.postTranslate((SIZE - textureImage.width * scale) / 2, (SIZE - textureImage.height * scale) / 2)
            matrix.postRotate(if (texture.randomRotation) (0..359).random().toFloat() else texture.rotation, SIZE / 2f, SIZE / 2f)
            iconCanvas.drawBitmap(textureImage, matrix, paint)
        }
        canvas.drawBitmap(icon, 0f, 0f, null)
        // Decorations are placed over the whole icon area, in cells the icon leaves free.
        val mask = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        mask.eraseColor(Color.BLACK)
        val layers = ArrayList<Bitmap?>()
        studio.decorations.forEach(DecorationRenderer(DrawableLoader(), studio, layers, base, mask, source, ArrayList()))
        layers.filterNotNull().forEach { canvas.drawBitmap(it, 0f, 0f, null) }
        return base
    }

    private fun tinted(hex: String, opacity: Float): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor(hex)
        paint.alpha = (opacity * 2.55f).toInt()
        return paint
    }

    /** A bundled image of that name, else one imported into icon_studio/[type]/. */
    private fun image(studio: MainActivity, type: String, name: String): Bitmap? =
        DrawableLoader().loadDrawable(studio.resources, studio.packageName, name, null)?.toBitmap()
            ?: File(studio.getExternalFilesDir(null), "icon_studio/$type/$name").takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }

    /**
     * Makes the icon on a worker: it is shown (TargetTask 26) and saved as icon_studio/icons/<app or
     * "icon">.png, and its name, or the failure, becomes the studio's icon event.
     */
    @JvmStatic
    fun create(studio: MainActivity) {
        AldaBexStore.executor.execute {
            try {
                val icon = render(studio)
                studio.runOnUiThread(TargetTask(26, studio, icon))
                val name = studio.appInfoState.value?.label ?: "icon"
                val dir = File(studio.getExternalFilesDir(null), "icon_studio/icons").apply { mkdirs() }
                File(dir, "$name.png").outputStream().use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
                studio.iconEvents.value = name
            } catch (failure: Exception) {
                studio.iconEvents.value = failure
            }
        }
    }

    /** Tells each icon event (androidx.room.BoundCall 10): a made icon's name (TargetTask 24) or a failure (25). */
    @JvmStatic
    fun showEvents(studio: MainActivity) {
        studio.lifecycleScope.launch {
            (BoundCall(studio, 10)() as Flow<*>).collect { event ->
                when (event) {
                    is String -> TargetTask(24, studio, event).run()
                    is Exception -> TargetTask(25, studio, event).run()
                }
                // Told once: the same name made again is a new event.
                if (event != null) studio.iconEvents.value = null
            }
        }
    }
}
