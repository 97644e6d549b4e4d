/*
 * Builds the whole screen in code, from top to bottom. First comes a preview that opens a
 * colour-select dialog when tapped, then THEME_COUNT theme items each routed through ClickRouter
 * 6. Next are a colour palette that reports to this activity and a list of PATTERN_COUNT patterns.
 * Last are Cancel and Done buttons that share ActionClickListener 3. A style picked for a theme
 * comes back through onActivityResult, which sets theme and styleData. A picked colour sets
 * palette and, while currentStyle is set, applies it to that style and redraws the preview.
 */
package com.liblauncher.freestyle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ActionClickListener
import app.tasks.ClickRouter
import colorpicker.ColorPanelDialog
import colorpicker.ColorSelectDialog
import colorpicker.ColorEntries
import com.android.wallpaper.util.WallpaperColorWrap
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette
import com.liblauncher.freestyle.bean.FreeStyleItemBean
import com.welrovan.os14.launcher.R
import freestyle.PatternListAdapter
import freestyle.ThemeItemView
import styles.StyleBase
import styles.StylePreview
import ui.ActionDispatcher

/**
 * The free-style settings screen of a widget: the style preview, the themes (a tap picks one of the theme's styles),
 * the colour palette, the layout patterns, and Back and Done (which saves the settings).
 */
class FreeStyleSettingActivity : AppCompatActivity(), ColorPickerPalette.Listener {
    @JvmField var styleAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var widgetId = 0
    @JvmField var styleData: Any? = null
    /**
     * While this is null, select still stores the new palette but leaves the preview unchanged.
     */
    @JvmField var currentStyle: StyleBase? = null
    @JvmField var theme = 0
    @JvmField var palette: Palette? = null
    @JvmField var preview: StylePreview? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing widget_id extra gives 0.
        widgetId = intent.getIntExtra("widget_id", 0)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val preview = StylePreview(this)
        preview.setOnClickListener { ColorSelectDialog(this, this).show() }
        this.preview = preview
        // The height 240 is in pixels, not dp, so it looks different on screens of different
        // density.
        root.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240))
        val themes = LinearLayout(this)
        // Theme ids run from 1 to THEME_COUNT, that is 1, 2 and 3, and each id also numbers its
        // label.
        for (id in 1..THEME_COUNT) {
            val item = ThemeItemView(this, null)
            item.themeId = id
            item.addView(TextView(this).apply { text = getString(R.string.free_style_theme, id) })
            item.setOnClickListener(ClickRouter(item, 6))
            themes.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(themes)
        val colors = ColorPickerPalette(this, null)
        colors.listener = this
        colors.setColors(intArrayOf(-0x10000, -0xff0100, -0xffff01, -0x100, -0x1000000))
        root.addView(colors)
        val patterns = RecyclerView(this)
        patterns.layoutManager = LinearLayoutManager(this)
        styleAdapter = PatternListAdapter().also { it.count = PATTERN_COUNT; patterns.adapter = it }
        root.addView(patterns)
        // Cancel is added first and Done second. Only Done gets R.id.activity_done_button, so the
        // id is the one thing that tells the two buttons apart under the shared listener.
        for (done in booleanArrayOf(false, true)) {
            val button = Button(this)
            if (done) button.id = R.id.activity_done_button
            button.setText(if (done) R.string.edit_done else android.R.string.cancel)
            button.setOnClickListener(ActionClickListener(this, 3))
            root.addView(button)
        }
        setContentView(root)
    }

    /** The style picked for a theme is shown in the preview. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests, cancelled picks and results without data are ignored.
        if (requestCode != FreeStyleSelectStyleActivity.REQUEST_SELECT_STYLE || resultCode != Activity.RESULT_OK || data == null) return
        // If the item_name extra is missing, the cast of null to a non-null type throws instead of
        // returning.
        val bean = data.getSerializableExtra("item_name") as FreeStyleItemBean
        theme = bean.themeId
        styleData = bean
        // A missing extra_select_position extra gives position 0.
        ActionDispatcher(this, 0).onItemUpdated(data.getIntExtra("extra_select_position", 0), bean)
    }

    override fun onMoreClick() {
        ColorPanelDialog(this, this).show()
    }

    /** A palette colour, or the default entry: the wallpaper's colours (none while they are unknown). */
    override fun select(entry: Int) {
        // The default entry uses the wallpaper colours and becomes an empty map while they are
        // unknown. Any other entry becomes a one-colour map with population 1; for example, entry
        // red gives mapOf(red to 1).
        val colors = if (entry == ColorEntries.defaultEntry) WallpaperColorWrap.systemColors?.allColors.orEmpty() else mapOf(entry to 1)
        // Each map entry becomes a swatch of its colour and population. An empty map gives a null
        // palette rather than an empty one.
        palette = if (colors.isEmpty()) null else Palette.from(colors.map { Palette.Swatch(it.key, it.value) })
        currentStyle?.let {
            it.palette = palette
            // The cast requires currentStyle to also be a styles.StyleItem, and otherwise throws
            // ClassCastException after the palette was already set.
            preview?.show(it as styles.StyleItem)
        }
    }

    companion object {
        @JvmField var sInitMarker = 0
        const val THEME_COUNT = 3
        const val PATTERN_COUNT = 4
    }
}
