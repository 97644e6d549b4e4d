/*
 * Renders one decoration image into its own transparent layer, the size of the base bitmap, and
 * appends that layer to a shared output list. The image is looked up by name through the
 * DrawableLoader, with a file in the app's external storage as the fallback. It is scaled to about
 * a third of the layer width, centred, rotated and optionally tinted. It is then shifted either by
 * the decoration's own offset or into a random free cell of a 3x3 grid over the icon bounds. A
 * cell counts as free when the mask is mostly left uncovered there by the source icon. The
 * usedSlots list carries taken cells from one call to the next.
 */
package decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.editor.DrawableLoader
import com.iconlib.edit.studio.bean.Decoration
import java.io.File

/**
 * Each call appends at most one entry to renderedBitmaps. Because usedSlots is only ever added to,
 * passing the same list to successive calls keeps grid-placed decorations from landing in the same
 * cell.
 */
class DecorationRenderer(val loader: DrawableLoader, val context: Context, val renderedBitmaps: ArrayList<Bitmap?>, val baseBitmap: Bitmap, val maskBitmap: Bitmap, val sourceBitmap: Bitmap, val usedSlots: ArrayList<Int>) : (Decoration) -> Unit {
    override operator fun invoke(decoration: Decoration) {
        if (decoration.enabled) {
            val resources: Resources = context.resources
            val packageName: String = context.packageName
            val name: String = decoration.name
            // The loader is tried first. Only when it yields no bitmap is the decoration name used
            // as a file name under icon_studio/decoration in the external files directory.
            val drawable: Drawable? = this.loader.loadDrawable(resources, packageName, name, null)
            var bitmap: Bitmap? = null
            if (drawable != null) {
                bitmap = drawable.toBitmap()
            }
            if (bitmap == null) {
                val imageName: String = decoration.name
                val externalDir: File? = context.getExternalFilesDir(null)
                val file = File(externalDir?.absolutePath + "/icon_studio/decoration/" + imageName)
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.absolutePath)
                }
            }
            // If neither source produces a bitmap, the call appends nothing, unlike the disabled
            // case, which appends null.
            if (bitmap != null) {
                val layer: Bitmap = Bitmap.createBitmap(baseBitmap.width, baseBitmap.height, Bitmap.Config.ARGB_8888)
                // The shared canvas is pointed at the new layer, so drawing below lands in layer
                // rather than in any earlier target.
                val canvas: Canvas = DrawableLoader.sharedCanvas
                canvas.setBitmap(layer)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                val matrix = Matrix()
                // The scale makes the drawn width 0.33 of the layer width, before the decoration's
                // own scale. For example, a 600 px image on a 200 px layer gives 0.33 / 3 = 0.11,
                // and 600 × 0.11 = 66 px, about a third of 200.
                val scale: Float = 0.33f / (bitmap.width.toFloat() / layer.width)
                val drawScale = scale * decoration.scale
                // The order matters: scale about the image centre, then move that centre to the
                // layer centre, then rotate about the layer centre. This way scaling and rotation
                // never push the image off-centre.
                matrix.setScale(drawScale, drawScale, bitmap.width / 2.0f, bitmap.height / 2.0f)
                matrix.postTranslate((layer.width - bitmap.width) / 2.0f, (layer.height - bitmap.height) / 2.0f)
                matrix.postRotate(decoration.rotation, layer.width / 2.0f, layer.height / 2.0f)
                val fillHex: String = decoration.fill.hexCode[0]
                // Color.parseColor throws on a malformed hex string. SRC_IN tints only the image's
                // non-transparent pixels, and only when the flag is set and the colour's alpha
                // exceeds 30.
                if (Color.alpha(Color.parseColor(fillHex)) > 30 && decoration.fillColor) {
                    paint.setColorFilter(PorterDuffColorFilter(Color.parseColor(fillHex), PorterDuff.Mode.SRC_IN))
                }
                // Paint alpha takes 0 to 255, and the opacity is truncated to an Int first.
                paint.alpha = decoration.opacity.toInt()
                // A non-zero display mode selects automatic grid placement. Zero uses the
                // decoration's stored offset instead.
                if (decoration.displaymode != 0) {
                    // Only the first detected bounds rectangle is used, both for the grid and for
                    // the offsets.
                    val rects: Array<Rect> = IconBoundsDetector.getInstance(context).detectBounds(this.maskBitmap)
                    val rect: Rect = rects[0]
                    val maskWidth: Int = this.maskBitmap.width
                    val maskHeight: Int = this.maskBitmap.height
                    val uncovered: Bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
                    val uncoveredCanvas = Canvas(uncovered)
                    uncoveredCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, null)
                    val erasePaint = Paint()
                    // DST_OUT erases mask pixels wherever the centred source is opaque, so uncovered
                    // keeps only the mask area that the icon does not cover.
                    erasePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                    // The source is centred on the mask. For example, a 200 px mask and a 120 px
                    // source give left = 40.
                    val left = (maskWidth - sourceBitmap.width) / 2
                    val top = (maskHeight - sourceBitmap.height) / 2
                    uncoveredCanvas.drawBitmap(sourceBitmap, left.toFloat(), top.toFloat(), erasePaint)
                    val cellWidth: Int = rect.width() / 3
                    val cellHeight: Int = rect.height() / 3
                    val marginX: Int = (maskWidth - rect.width()) / 2
                    val marginY: Int = (maskHeight - rect.height()) / 2
                    val pixels = IntArray(maskWidth * maskHeight)
                    uncovered.getPixels(pixels, 0, maskWidth, 0, 0, maskWidth, maskHeight)
                    // 3x3 grid over the icon bounds; a cell counts as filled when more than 85% of its pixels are opaque
                    val filledCells = BooleanArray(9)
                    for (row in 0 until 3) {
                        for (col in 0 until 3) {
                            // For example, with a 300 px mask and 240 px bounds, cellWidth = 80
                            // and marginX = 30. Columns then start at 0, 80 and 30 + 160 = 190.
                            // Pixels outside rect are skipped by the contains check.
                            val startX: Int = maxOf(col - 1, 0) * marginX + col * cellWidth
                            val endX: Int = startX + cellWidth
                            val startY: Int = maxOf(row - 1, 0) * marginY + row * cellHeight
                            val endY: Int = startY + cellHeight
                            var total = 0
                            var filled = 0
                            for (y in startY until endY) {
                                for (x in startX until endX) {
                                    if (rect.contains(x, y)) {
                                        if ((-16777216 and pixels[y * maskWidth + x]) != 0) {
                                            filled++
                                        }
                                        total++
                                    }
                                }
                            }
                            // A cell with no pixels inside rect has total 0. The division then
                            // gives NaN, which compares false, so that cell is never chosen.
                            filledCells[row * 3 + col] = filled.toDouble() / total > 0.85
                        }
                    }
                    // This keeps the indices of filled cells, 0 to 8 in row-major order, and drops
                    // any cell an earlier call already took.
                    val freeCells: List<Int> = filledCells.asSequence()
                        .mapIndexed { index, isFilled -> if (isFilled) index else null }
                        .filterNotNull()
                        .toList()
                        .filter { !usedSlots.contains(it) }
                    if (!freeCells.isEmpty()) {
                        val cell: Int = freeCells.random()
                        val f = 0.33f
                        // The column and row are each mapped to −1, 0 or 1 and multiplied by a
                        // third of the bounds width. For example, with width 150, cell 2 gives
                        // offsetX = 49.5 and offsetY = −49.5.
                        val offsetX: Float = (cell % 3 - 1) * rects[0].width() * f
                        val offsetY: Float = (cell / 3 - 1) * rects[0].width() * f
                        usedSlots.add(cell)
                        // The translation goes onto the canvas before drawBitmap, so it applies on
                        // top of the matrix. When every filled cell is taken, the decoration stays
                        // centred.
                        canvas.translate(offsetX, offsetY)
                    }
                } else {
                    // Both components scale by the layer width. dy is negated so that a positive
                    // value moves the image up, since canvas y grows downward.
                    canvas.translate(layer.width.toFloat() * decoration.offset.dx, layer.width.toFloat() * decoration.offset.dy * -1.0f)
                }
                canvas.drawBitmap(bitmap, matrix, paint)
                renderedBitmaps.add(layer)
            }
        } else {
            // A disabled decoration contributes a null entry rather than a layer.
            renderedBitmaps.add(null)
        }
    }
}
