/*
 * Shows a bottom-sheet dialog with three pager tabs that edit how launcher icons look: colour
 * presets, colour configs with hue and saturation pickers, and decorations. Each tab page is built
 * in its holder's init, which reads launcher.model, so launcher must be assigned before the pager
 * creates its pages. A picker colour goes through ColorPickCallback into selectColor, then to
 * colorCallback, and then updateTheme writes it to the icon cache's stroke option and to
 * preferences. A decoration click goes from DecorationAdapter.select to onDecorationSelected,
 * which saves the options and restarts the launcher's loader.
 */
package com.welrovan.os14.launcher.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.dispatch.ResultCallbackAdapter
import app.aldabex.AldaBexLoader
import app.aldabex.AldaBexStore
import app.receivers.PrefsEditor
import app.editor.DecorationItem
import app.theme.ui.ThemeClickListener
import com.android.colorpicker.ColorPickHueView
import com.android.colorpicker.ColorPickSatView
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.decorator.IconDecOption
import com.android.customization.model.decorator.IconMarkBean
import com.welrovan.os14.launcher.IconCache
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.R
import com.lib.request.DownloadCallback
import com.lib.request.NodeBean
import com.lib.request.Request

import colors.ColorInput
import colors.ColorMath

import collection.ListUtils

import colors.ColorScheme
import colors.ColorStyle

import customize.ApplyCallback
import java.io.File
import java.util.ArrayList

import callback.ClickCallback

class ColorIconEditBottomDialogFragment : BaseBottomDialogFragment() {

    /**
     * id is what the pages match against the icon cache's state to highlight a tile on opening;
     * several entries share a name or iconRes, so only the id tells them apart.
     */
    data class ColorOption(
        val id: Int,
        val name: String,
        val iconRes: Int
    )

    interface ColorPickerHubCallback {
        fun onColorSelected(color: Int)
    }

    /**
     * The preset tiles in grid order, so a list index is also the adapter position; for example,
     * id 1010 sits at index 10 and id 1003 at index 7.
     */
    private val colorOptions = listOf(
        ColorOption(1014, "Default", 2131231154),
        ColorOption(1001, "Floss", 2131231137),
        ColorOption(1002, "Acid", 2131231137),
        ColorOption(1012, "Vivid", 2131231137),
        ColorOption(1006, "Marble", 2131231153),
        ColorOption(1004, "Plasma", 2131231139),
        ColorOption(1013, "Spectrum", 2131231139),
        ColorOption(1003, "Neon", 2131231139),
        ColorOption(1008, "Dynamic", 2131231151),
        ColorOption(1009, "Dynamic", 2131231151),
        ColorOption(1010, "Dynamic", 2131231151),
        ColorOption(1011, "Dynamic", 2131231151),
        ColorOption(1005, "Apple", 2131231152)
    )

    /**
     * These config tiles have their own adapter and selection, so an id shared with colorOptions,
     * such as 1005, is highlighted separately on each page.
     */
    private val colorConfigOptions = listOf(
        ColorOption(1007, "Gray", 2131231161),
        ColorOption(1005, "Apple", 2131231162),
        ColorOption(1006, "Marble", 2131230959),
        ColorOption(1013, "Spectrum", 2131231144)
    )

    /**
     * Starts at 0 and is read by updateTheme, so setSelectColor has to run before updateTheme,
     * which ColorPickCallback does.
     */
    private var selectColor: Int = 0

    /**
     * Told of each picked colour after selectColor is stored and before updateTheme runs; when it
     * is null, no outside listener hears of the pick.
     */
    var colorCallback: ColorPickerHubCallback? = null

    fun setSelectColor(i: Int) {
        this.selectColor = i
    }

    /**
     * Every page holder reads launcher.model while it is being created, so reading this before it
     * is assigned throws.
     */
    lateinit var launcher: Launcher

    var popupContainer: ViewGroup? = null

    /**
     * Goes through launcher on each read, so it also needs launcher assigned.
     */
    val colorCache: IconCache get() = launcher.model.mIconCache

    /** A colour refresh is running: config clicks wait for it. */
    var refreshLing = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 2 is DialogFragment.STYLE_NO_FRAME; the style must be set here, before the dialog
        // is built.
        setStyle(2, R.style.ColorIconEditDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.color_icon_edit_bottom_layout, container, false)
        val pager = view.findViewById<ViewPager2>(R.id.color_icon_edit_pager)
        pager.adapter = TabPagerAdapter(this)
        // attach() needs the pager to have its adapter already, because the mediator makes one tab
        // per adapter item.
        TabLayoutMediator(view.findViewById(R.id.color_icon_edit_tabs), pager, ResultCallbackAdapter(this, 0)).attach()
        return view
    }

    /** The picked colour becomes the colour of the icons' stroke, kept where the icon cache takes it again at start. */
    fun updateTheme() {
        // Each step is null-safe, so with no model, icon cache, config or stroke option the
        // in-memory write is skipped, while the preference under shape_stroke_color below is still
        // written.
        launcher.model?.mIconCache?.iconPackConfig?.strokeOption?.strokeColor = selectColor
        PrefsEditor.getInstance(launcher).putInt(selectColor, PrefsEditor.getPrefsName(launcher), "shape_stroke_color")
    }

    /** The tabs' pages: the colour presets, the colour configs with their pickers, the decorations. */
    class TabPagerAdapter(private val fragment: ColorIconEditBottomDialogFragment) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each position is its own view type, so page 0, 1 and 2 each get their own holder kind
         * and no page is recycled into another.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Type 0 is the presets page, type 1 is the configs page, and any other type falls to
            // the decorations page.
            return when (viewType) {
                0 -> ColorViewHolder(fragment, inflater.inflate(R.layout.tab_color_content, parent, false))
                1 -> ColorConfigViewHolder(fragment, inflater.inflate(R.layout.tab_color_config_content, parent, false))
                else -> DecorationViewHolder(fragment, inflater.inflate(R.layout.tab_decoration_content, parent, false))
            }
        }

        /**
         * Pages fill themselves in their holders' init, so binding has nothing left to do.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        /**
         * The page count follows TAB_TITLES, so a fourth title would add a page that lands in the
         * decorations branch.
         */
        override fun getItemCount(): Int = TAB_TITLES.size
    }

    /** The decorations page: the store's decorations arrive into its grid once loaded, behind its progress bar. */
    class DecorationViewHolder(val fragment: ColorIconEditBottomDialogFragment, view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.decoration_progress)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_decorations)
        /**
         * It starts with an empty list, so until loading ends the grid shows only the none tile.
         */
        var decorationAdapter = DecorationAdapter(fragment, ArrayList(), androidx.room.BoundCallback(this, 12))
        /**
         * Set before any saving starts, so it keeps the pick even when the download later fails.
         */
        var selectedDecoration: DecorationItem? = null

        /**
         * The loaded nodes reach the grid through recyclerView.post because only the main thread
         * may change the adapter.
         */
        init {
            recyclerView.layoutManager = GridLayoutManager(view.context, 4)
            recyclerView.adapter = decorationAdapter
            // The store's decorations are read off the main thread and shown once loaded.
            Thread { recyclerView.post(androidx.webkit.internal.DeferredAction(this, 19, fragment, AldaBexLoader.loadNodes(view.context))) }.start()
        }

        /**
         * The picked decoration is kept where the launcher's decorations are (icon_decorator_name), a
         * store one once its image is downloaded where the grid reads it; then the icons are drawn again.
         */
        fun onDecorationSelected(item: DecorationItem) {
            selectedDecoration = item
            val store = AldaBexStore.getInstance(itemView.context)
            // When saving succeeds, the launcher model reloads so the icons are drawn with the new
            // decoration; save errors are dropped.
            val saved = object : ApplyCallback {
                override fun onSuccess() = fragment.launcher.model.startLoader(fragment.launcher)
                override fun onError(throwable: Throwable?) {}
            }
            // The none tile saves an empty option list, which clears decorations at once without
            // any download.
            if (item.isNone) return store.saveDecorOptions(ArrayList<IconDecOption>(), saved)
            // A non-none item must carry a node whose resources are an IconMarkBean, or the !! or
            // the cast throws; the scale is fixed at 1.
            val option = IconDecOption(item.name, item.nodeBean!!.resources as IconMarkBean).apply { decScale = 1f }
            // The options are saved only once the preview file is written to resourcePath; on
            // failure nothing is saved and the stored decorations stay as they were.
            Request.download(itemView.context, item.nodeBean.preview, File(item.resourcePath), object : DownloadCallback {
                override fun onSuccess(file: File) = store.saveDecorOptions(arrayListOf(option), saved)
                override fun onFailure(e: Exception) {}
            })
        }
    }

    companion object {
        /**
         * Index in this array equals pager position and view type.
         */
        private val TAB_TITLES = intArrayOf(R.string.color_icon_tab_color, R.string.color_icon_tab_config, R.string.color_icon_tab_decoration)

        /**
         * Sets the custom tab view before the title; a position of 3 or more throws on the array
         * read.
         */
        @JvmStatic
        fun configureTab(fragment: ColorIconEditBottomDialogFragment, tab: TabLayout.Tab, position: Int) {
            tab.setCustomView(R.layout.color_icon_edit_tab_layout)
            tab.text = fragment.getString(TAB_TITLES[position])
        }

        /**
         * Clears refreshLing so config clicks are taken again.
         */
        @JvmStatic
        fun onTaskFinished(fragment: ColorIconEditBottomDialogFragment) {
            fragment.refreshLing = false
        }
    }

    /**
     * The presets page: on creation it highlights the preset that matches the icon cache's current
     * colour state.
     */
    class ColorViewHolder(
        private val fragment: ColorIconEditBottomDialogFragment,
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        private val colorAdapter: ColorAdapter

        init {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_colors)
            recyclerView.layoutManager = GridLayoutManager(view.context, 4)
            // The lambda reaches colorAdapter only on a click, by which time the property is
            // assigned.
            colorAdapter = ColorAdapter(fragment, fragment.colorOptions) { position ->
                // 选中逻辑
                colorAdapter.setSelectedPosition(position)
            }
            recyclerView.adapter = colorAdapter

            // 根据当前彩色图标包的配置设置选中状态
            val model = fragment.launcher.model
            // Highlighting happens only when the model and icon cache exist, the theme package
            // equals the fixed name, and the first scheme has a custom info; otherwise no tile is
            // selected.
            if (model != null) {
                val iconCache = model.mIconCache
                if (iconCache != null && iconCache.mThemePkgName == "com.welrovan.os14.launcher.wallpaper_adapter"
                    && ListUtils.hasItems(iconCache.colorSchemes)) {
                    val colorSchemes: ArrayList<ColorScheme> = iconCache.colorSchemes
                    if (colorSchemes[0].customInfos.isNotEmpty()) {
                        // The cast throws if the first custom info is of another type.
                        val colorInfo = iconCache.colorSchemes[0].customInfos[0] as ColorCustomOption.ColorCustomInfo
                        // Style is fixed at VIBRANT, not CONTENT, so the seed switches to the
                        // second constant only when the first one's chroma is below 5.
                        val style = ColorStyle.VIBRANT
                        val distance: MutableList<Int?> = ArrayList<Int?>()
                        val distance1: MutableList<Int?> = ArrayList<Int?>()
                        val colorARGBFrom2 = ColorInput.fromArgb(-876129)
                        val fromArgb =
                            ColorInput.fromArgb(if (style != ColorStyle.CONTENT && colorARGBFrom2.chroma < 5.0f) -14979341 else -876129)
                        val palettes = style.coreSpec
                        // primaryTones is read at index 6 below; the other palettes' shades are
                        // computed but not kept.
                        val primaryTones = palettes.accent1.shades(fromArgb)
                        palettes.accent2.shades(fromArgb)
                        palettes.accent3.shades(fromArgb)
                        palettes.neutral1.shades(fromArgb)
                        palettes.neutral2.shades(fromArgb)

                        // A first colour of -1 leaves targetId at 1003; the list must hold at
                        // least one colour or this read throws.
                        val colorLight = colorInfo.colors[0]
                        // Cascade: for a color_source type, a stroke colour equal to the constant
                        // gives 1010, else a strokeType of 1 gives 1008; for other types, a second
                        // colour equal to the constant gives 1012, else a first colour matching
                        // tone 6 gives 1011; anything else keeps 1003.
                        var targetId = 1003
                        if (colorLight != -1) {
                            if (colorInfo.type == "color_source") {
                                if (iconCache.iconPackConfig?.strokeOption?.strokeColor == -15584170) {
                                    targetId = 1010
                                } else if (iconCache.iconPackConfig?.strokeOption?.strokeType == 1) {
                                    targetId = 1008
                                }
                            } else if (colorInfo.colors.size > 1 && colorInfo.colors[1] == -12959399) {
                                targetId = 1012
                            } else if (colorInfo.colors.size > 1
                                && colorInfo.colors[0] == ColorMath.withAlpha(primaryTones[6], 255)) {
                                // withAlpha(…, 255) makes the tone fully opaque, so it can only
                                // equal a stored colour whose alpha is also 255.
                                targetId = 1011
                            }
                        }

                        // Every id the cascade can yield is in colorOptions, so the guard below
                        // passes; for example, 1012 maps to index 3.
                        var selectedIndex = -1
                        for (i in fragment.colorOptions.indices) {
                            if (fragment.colorOptions[i].id == targetId) {
                                selectedIndex = i
                                break
                            }
                        }
                        if (selectedIndex >= 0) {
                            this.colorAdapter.setSelectedPosition(selectedIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * A single-choice grid over ColorOption, where -1 in selectedPosition means nothing is
     * selected.
     */
    class ColorAdapter(
        private val fragment: ColorIconEditBottomDialogFragment,
        private val colors: List<ColorOption>,
        private val onColorClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
        private var selectedPosition: Int = -1

        inner class ColorViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
            private val colorIconPreview: ImageView = view.findViewById(R.id.iv_color_tag)
            private val colorName: TextView = view.findViewById(R.id.tv_color_name)

            init {
                view.setOnClickListener { v: View? ->
                    val pos: Int = adapterPosition
                    // The position is NO_POSITION when the holder has no current position, so the
                    // guard stops an index of -1 from reaching the list.
                    if (pos != RecyclerView.NO_POSITION) {
                        onColorClick.invoke(pos)
                        setSelectedPosition(pos)
                    }
                }
            }

            /**
             * The whole item view carries the selected state.
             */
            fun bind(option: ColorOption, selected: Boolean) {
                colorIconPreview.setImageResource(option.iconRes)
                colorName.text = option.name
                itemView.isSelected = selected
            }
        }

        /**
         * Only the old row and the new row are rebound; for example, moving from 7 to 10 redraws
         * row 7 unselected and row 10 selected.
         */
        fun setSelectedPosition(position: Int) {
            val last = selectedPosition
            selectedPosition = position
            notifyItemChanged(last)
            notifyItemChanged(selectedPosition)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_color_option, parent, false)
            return ColorViewHolder(view)
        }

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            holder.bind(colors[position], position == selectedPosition)
        }

        override fun getItemCount(): Int = colors.size
    }

    /**
     * The configs page: it holds config tiles plus hue and saturation pickers that share one
     * callback.
     */
    class ColorConfigViewHolder(
        private val fragment: ColorIconEditBottomDialogFragment,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val colorConfigAdapter: ColorConfigAdapter
        val hueSeekbar: ColorPickHueView = view.findViewById<ColorPickHueView>(R.id.hue_seekbar)
        val alphaSeekbar: ColorPickSatView = view.findViewById<ColorPickSatView>(R.id.alpha_seekbar)

        /**
         * A colour from either picker puts the other picker in step, stores the colour, tells the
         * listener and then applies the stroke colour, in that order.
         */
        inner class ColorPickCallback(private val holder: ColorConfigViewHolder, private val fragment: ColorIconEditBottomDialogFragment) :
            ColorPickerHubCallback {
            override fun onColorSelected(color: Int) {
                val hsv = FloatArray(3)
                // hsv receives hue in 0..360 and saturation and value in 0..1.
                Color.colorToHSV(color, hsv)

                // The hue view takes only the saturation, the saturation view takes the whole HSV,
                // and invalidate redraws both with their new values.
                holder.hueSeekbar.saturation = hsv[1]
                holder.alphaSeekbar.setHsv(hsv)
                holder.hueSeekbar.invalidate()
                holder.alphaSeekbar.invalidate()

                fragment.setSelectColor(color)
                fragment.colorCallback?.onColorSelected(color)

                fragment.updateTheme()
            }
        }

        init {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_color_configs)
            recyclerView.layoutManager = GridLayoutManager(view.context, 3)
            colorConfigAdapter = ColorConfigAdapter(fragment, fragment.colorConfigOptions) { position ->
                // 选中逻辑
                colorConfigAdapter.setSelectedPosition(position)
            }
            recyclerView.adapter = colorConfigAdapter

            // One shared instance lets a change in either picker update the other.
            val callback = ColorPickCallback(this, fragment)
            hueSeekbar.listener = callback
            alphaSeekbar.listener = callback

            // 描边形状开启且描边类型为 2 时选中 id 为 1005 的配置
            val model = fragment.launcher.model
            if (model != null) {
                val iconCache = model.mIconCache
                if (iconCache != null && iconCache.mThemePkgName == "com.welrovan.os14.launcher.wallpaper_adapter"
                    && ListUtils.hasItems(iconCache.colorSchemes)) {
                    val colorSchemes: ArrayList<ColorScheme> = iconCache.colorSchemes
                    if (colorSchemes[0].customInfos.isNotEmpty()) {
                        val colorInfo = iconCache.colorSchemes[0].customInfos[0] as ColorCustomOption.ColorCustomInfo
                        // Config id 1005 is highlighted only when stroke shape is on and stroke
                        // type is 2; a null config or stroke option counts as not matching.
                        if (iconCache.iconPackConfig?.strokeOption?.strokeShape == true
                            && iconCache.iconPackConfig?.strokeOption?.strokeType == 2) {
                            var selectedIndex = -1
                            for (i in fragment.colorConfigOptions.indices) {
                                if (fragment.colorConfigOptions[i].id == 1005) {
                                    selectedIndex = i
                                    break
                                }
                            }
                            if (selectedIndex >= 0) {
                                this.colorConfigAdapter.setSelectedPosition(selectedIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    class ColorConfigAdapter(
        private val fragment: ColorIconEditBottomDialogFragment,
        @JvmField val configs: List<ColorOption>,
        val onConfigClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ColorConfigAdapter.ColorConfigViewHolder>() {
        @JvmField var selectedPosition: Int = -1

        inner class ColorConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val colorConfigIcon: ImageView = view.findViewById(R.id.iv_color_option)
            private val colorConfigName: TextView = view.findViewById(R.id.tv_color_option_name)

            init {
                // Unlike the preset tiles, click handling here lives in ThemeClickListener, which
                // is given the fragment, this holder and the adapter.
                view.setOnClickListener(ThemeClickListener(fragment, 2, this, this@ColorConfigAdapter))
            }

            fun bind(option: ColorOption, selected: Boolean) {
                val it: Int = option.iconRes
                colorConfigIcon.setImageResource(it)
                colorConfigName.text = option.name
                // Only the icon takes the selected state here, not the whole item.
                colorConfigIcon.isSelected = selected
            }
        }

        /**
         * Rebinds just the previous row and the new row.
         */
        fun setSelectedPosition(position: Int) {
            val last = selectedPosition
            selectedPosition = position
            notifyItemChanged(last)
            notifyItemChanged(selectedPosition)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorConfigViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_color_config_option, parent, false)
            return ColorConfigViewHolder(view)
        }

        override fun onBindViewHolder(holder: ColorConfigViewHolder, position: Int) {
            holder.bind(configs[position], position == selectedPosition)
        }

        override fun getItemCount(): Int = configs.size
    }

    /**
     * The decoration thumbnails: none first, then the store's decorations, each read from its
     * downloaded file among the icon studio's decorations or else from its preview.
     */
    class DecorationAdapter(
        private val fragment: ColorIconEditBottomDialogFragment,
        private val decorations: List<NodeBean>,
        private val onDecorationClick: ClickCallback?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts at 0, the none tile, so none shows as chosen until a click.
         */
        private var selectedPosition = 0

        /**
         * A new DecorationItem is built on each call; position 0 is none and other positions shift
         * back by one, so position 3 reads decorations[2].
         */
        private fun itemAt(position: Int): DecorationItem = if (position == 0) {
            DecorationItem("none", 0, isNone = true)
        } else {
            val node = decorations[position - 1]
            // requireContext throws if the fragment is no longer attached.
            val file = File(fragment.requireContext().getExternalFilesDir(null), "icon_studio/decoration/" + node.name)
            DecorationItem(node.name, 0, resourcePath = file.path, nodeBean = node)
        }

        /**
         * Redraws both rows before reporting the item; with a null callback the pick is only
         * shown.
         */
        fun select(position: Int) {
            val last = selectedPosition
            selectedPosition = position
            notifyItemChanged(last)
            notifyItemChanged(position)
            onDecorationClick?.invoke(itemAt(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_decoration_option, parent, false)
            return DecorationViewHolder(this, view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as DecorationViewHolder).bind(itemAt(position), position == selectedPosition)
        }

        /**
         * The extra one is the none tile, so an empty list still gives one tile.
         */
        override fun getItemCount(): Int = decorations.size + 1

        class DecorationViewHolder(
            private val adapter: DecorationAdapter,
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {

            private val decorationIcon: ImageView = itemView.findViewById(R.id.decoration_icon)

            private val decorationIconChecked: ImageView = itemView.findViewById(R.id.decoration_icon_checked)

            init {
                itemView.setOnClickListener {
                    // bindingAdapterPosition is the position within this adapter, and NO_POSITION
                    // is skipped so select never gets -1.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.select(position)
                    }
                }
            }

            fun bind(item: DecorationItem, isSelected: Boolean) {
                if (item.isNone) {
                    decorationIcon.setImageResource(R.drawable.ic_icon_decoration_none)
                } else {
                    // With no node, an empty preview string is passed.
                    Request.loadImage(
                        adapter.fragment.requireContext(),
                        decorationIcon,
                        item.resourcePath,
                        item.nodeBean?.preview ?: "",
                        0)
                }
                // The icon and its check overlay take the same selected state.
                decorationIcon.isSelected = isSelected
                decorationIconChecked.isSelected = isSelected
            }
        }
    }

}
