/*
 * A base launcher widget view that stacks a container for the widget's own view above a title
 * label. It also passes the container's position in the drag layer to a blur background. The
 * constructor picks up the launcher and icon cache, loads the widget color pair when
 * isColorFilterable allows, and then runs init. Init inflates the layout, finds the title and
 * container, and fills the title from a shortcut item. onMeasure sizes the title to one cell row
 * at the bottom and gives the container the rest, while onLayout and updatePosition feed the
 * container's coordinates to the blur drawable. Subclasses override the open hooks for title,
 * type, color mode, data and icon color.
 */
package com.welrovan.os14.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.welrovan.os14.launcher.BubbleTextView
import com.welrovan.os14.launcher.CellLayout
import com.welrovan.os14.launcher.IconCache
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherAppState
import com.welrovan.os14.launcher.LauncherKKWidgetHostView
import com.welrovan.os14.launcher.LauncherSetting
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.ShortcutAndWidgetContainer
import com.welrovan.os14.launcher.ShortcutInfo
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.launcher.widget.ComposeWidgetView
import com.welrovan.os14.launcher.widget.WidgetConfigUtils

import iconpack.IconPackConfig

import colors.ColorPair

import blur.BlurDrawable

import util.LauncherUtils

import widgetutil.WidgetTypeUtils

open class OSBasicWidget : LauncherKKWidgetHostView
{
    var widgetId: Int = 0
    var widgetType: String? = null
    // These spans are used by onMeasure only when no CellLayout params are found above this view.
    // If either is zero or less, onMeasure uses 2 columns by 4 rows instead.
    var mCellHSpan: Int = 0
    var mCellVSpan: Int = 0

    protected lateinit var mWidgetTitleView: BubbleTextView

    // Night mode flag, re-read from settings each time the view is attached to a window.
    protected var mDark: Boolean = false
    // Set only when the constructing context is a Launcher. Init builds the title intent from it,
    // and onLayout and updatePosition skip their work without it.
    protected var mLauncher: Launcher? = null
    protected val mIconCache: IconCache

    protected var mWidgetContainer: OSWidgetContainer? = null
    // Filled only for color-filterable widgets. getColorByRole returns its default while this is
    // null or its first list is empty.
    protected var mColorPair: ColorPair? = null
    // Taken from the container's background in init, and stays null when the container or its
    // background is missing.
    protected var mBlurDrawable: BlurDrawable? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        // Any other context leaves mLauncher null, and the non-null assertion in init's title
        // intent does not allow that.
        if(context is Launcher)
            mLauncher = context
        this.mIconCache = LauncherAppState.getInstance(context).iconCache
        if(isColorFilterable())
        {
            mColorPair = mIconCache.widgetAdapterColors
            (mColorPair!!.first as List<*>).size
            (mColorPair!!.second as List<*>).size
        }
        // Init runs from the constructor, so any override of init or getTitle runs before a
        // subclass's own property initializers.
        init()
    }

    fun getColorByRole(defaultColor: Int, key: String): Int
    {
        if (mColorPair != null && (mColorPair!!.first as List<*>).isNotEmpty())
        {
            // Any exception from the color lookup is logged and answered with the default, so the
            // caller still gets a color.
            return try {
                IconPackConfig.colorForRole(mColorPair, key, defaultColor)
            } catch (e: Exception) {
                Log.e("OSBasicWidget", "getColorByRole error: ${e.message}")
                defaultColor
            }
        }
        return defaultColor
    }

    fun isIconColorAdapter(): Boolean
    {
        if (mIconCache != null)
        {
            // Returns true when the theme marks itself as icon-color adapting or when any color
            // scheme is present.
            if (mIconCache.themeUtil != null && mIconCache.themeUtil.isIconColorAdapterTheme) {
                return true
            }
            if (LauncherUtils.hasItems(mIconCache.colorSchemes)) {
                return true
            }
        }
        return false
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        updateColorMode()
        // Attaching registers the drawable and points it at this view.
        mBlurDrawable?.let {
            it.attach()
            it.hostView = this
        }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        mBlurDrawable?.let {
            // Mirrors onAttachedToWindow: the drawable leaves its blur manager's list and drops
            // its reference to this view.
            it.blurManager.drawables.remove(it)
            it.hostView = null
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // There is nothing to align without the container, the blur drawable and the launcher.
        if(mWidgetContainer == null || mBlurDrawable == null || mLauncher == null)
            return
        val drawable = mBlurDrawable!!
        val clpt = mWidgetContainer!!
        val xy = IntArray(2) {0}
        // xy receives the container's x and y within the drag layer, and these become the
        // drawable's offsets. The drawable is invalidated after the x change, before the y setter
        // runs.
        Utilities.getDescendantCoordRelativeToParent(clpt, mLauncher!!.getDragLayer(), xy, false)

        drawable.offsetX = xy[0]
        drawable.invalidateSelf()
        drawable.setOffsetY(xy[1])
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        val app = LauncherAppState.INSTANCE.getNoCreate()
        val grid = app.dynamicGrid.deviceProfile
        // res and grid are the same device profile, and res supplies the edge margin below.
        val res = app.dynamicGrid.deviceProfile

        // An unspecified height of 0 becomes two cell heights.
        if(height == 0)
            height = grid.cellHeightPx * 2

        setMeasuredDimension(width, height)
        // The label's content height is capped at one cell height.
        val minLabelSize = Math.min(measuredHeight, grid.cellHeightPx)
        val labelLp = mWidgetTitleView.layoutParams as FrameLayout.LayoutParams
        var layoutParams: ViewGroup.LayoutParams? = this.layoutParams

        // Walk up at most 6 parents to find the cell layout params
        var cell =  this as View
        var count = 0

        // Walks up at most 6 ancestors looking for CellLayout params and stops early at the top
        // of the view tree.
        while(count < 6 && layoutParams !is CellLayout.LayoutParams)
        {
            val pt = cell.parent as? ViewGroup ?: break
            cell = pt
            layoutParams = pt.layoutParams
            count++
        }

        var cellVSpan = mCellVSpan
        var cellHSpan = mCellHSpan
        if(cellHSpan <= 0 || cellVSpan <= 0)
        {
            cellVSpan = 4
            cellHSpan = 2
        }
        // Params from a CellLayout take precedence over both the stored spans and the default
        // spans.
        if(layoutParams is CellLayout.LayoutParams)
        {
            val lp = layoutParams as CellLayout.LayoutParams
            cellVSpan = lp.cellVSpan
            cellHSpan = lp.cellHSpan
        }
        labelLp.width = width
        // Example: width 400, height 400, 2 by 2 cells, cellHeightPx 200 and no top padding. The
        // label is then 400 by 200, verticalPadding is (200 - 200) / 2 = 0, and its top margin is
        // 400 - 200 = 200, so it fills the bottom row.
        labelLp.height = height / cellVSpan
        // Half of the label height beyond minLabelSize becomes the label's top padding, and the
        // container's top margin reuses the same value.
        val verticalPadding = Math.max(0, labelLp.height - minLabelSize) / 2

        labelLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

        // Side padding is half the device profile's edge margin, truncated to whole pixels.
        val hotseatPadding = (res.edgeMarginPx / 2f).toInt()

        val bottomCount = Math.max(0, height - labelLp.height)

        // FrameLayout adds paddingTop to the child's margin, so subtracting it places the label's
        // top at height minus label height from this view's top edge.
        labelLp.topMargin = bottomCount - paddingTop

        mWidgetTitleView.setPadding(hotseatPadding, verticalPadding, hotseatPadding, 0)
        mWidgetTitleView.resetCompoundPaddingTop()

        val wps = MeasureSpec.makeMeasureSpec(labelLp.width, MeasureSpec.EXACTLY)
        val hps = MeasureSpec.makeMeasureSpec(labelLp.height, MeasureSpec.EXACTLY)
        mWidgetTitleView.measure(wps, hps)

        // Without a container, only the label is sized.
        if(mWidgetContainer == null)
            return
        val xy = mWidgetTitleView.getIcon().bounds.width()
        val wlp = mWidgetContainer!!.layoutParams as FrameLayout.LayoutParams
        // Same example with an icon width of 120: the container is 400 - (200 - 120) = 320 tall
        // and 400 - (400 / 2 - 120) * 0.9 = 328 wide, so it overlaps the label row by the icon
        // width.
        wlp.height = height - (labelLp.height - xy)
        wlp.width = (width - (labelLp.width / cellHSpan - xy) * (0.9f)).toInt()
        wlp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        wlp.topMargin = verticalPadding - paddingTop
        val wps2 = MeasureSpec.makeMeasureSpec(wlp.width, MeasureSpec.EXACTLY)
        val hps2 = MeasureSpec.makeMeasureSpec(wlp.height, MeasureSpec.EXACTLY)
        mWidgetContainer?.measure(wps2, hps2)
    }

    open fun isColorFilterable(): Boolean
    {
        // Only ComposeWidgetView and its subclasses load the widget color pair, unless a subclass
        // overrides this.
        return this is ComposeWidgetView
    }

    fun refreshColorPair(iconCache: IconCache)
    {
        // Replaces the pair with the given cache's current widget colors, and unlike the
        // constructor it does so whatever isColorFilterable returns.
        mColorPair = iconCache.widgetAdapterColors
        (mColorPair!!.first as List<*>).size
        (mColorPair!!.second as List<*>).size
    }

    open fun setAppWidget(appWidgetId: Int)
    {
        this.widgetId = appWidgetId
        // Clears any padding on the parent before the widget type is read.
        if (getParent() != null)
            (getParent() as ViewGroup).setPadding(0, 0, 0, 0)

        // Goes through the open updateType, so subclasses can react to the resolved type.
        updateType(WidgetTypeUtils.getWidgetType(context, appWidgetId))
        // The saved color for this widget id, or 0 when none was stored.
        val assistantBackgroundColor =
            context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getInt("pref_widget_color$appWidgetId", 0)

        // Entry whose first value is the saved color, else the second entry
        var match: ArrayList<*>? = null
        for (color in WidgetConfigUtils.colorArray)
        {
            val first = color[0] as Int?
            if (first == assistantBackgroundColor)
            {
                match = color
                break
            }
        }
        val prof = match ?: WidgetConfigUtils.colorArray[1]
        prof.size
    }

    open fun updateType(type: String?)
    {
        widgetType = type
    }

    open fun updateColorMode()
    {
        // Reads the night mode setting through mLauncher, which is null when the context was not a
        // Launcher.
        mDark = SettingData.getNightModeEnable(mLauncher)
    }

    open fun updateData()
    {

    }

    open fun updateIconColor()
    {

    }

    open fun getTitle(): String
    {
        return "Basic Widget"
    }

    open fun init()
    {
        val inflater = LayoutInflater.from(getContext())
        // Inflating into this view makes the layout's root children its own, and the first child
        // must be the BubbleTextView title.
        inflater.inflate(R.layout.widget_basic_layout, this)
        var child = getChildAt(0)
        mWidgetTitleView = child as BubbleTextView

        mWidgetTitleView.visibility = View.VISIBLE
        mWidgetContainer = findViewById(R.id.widgetContainer)
        // The cast throws if the container's background is something other than a BlurDrawable.
        mBlurDrawable = mWidgetContainer?.background as BlurDrawable?

        val info = ShortcutInfo().apply {
            title = getTitle()
            // The icon bitmap matches the shared icon texture size once that width is positive,
            // and is otherwise a 1 by 1 bitmap.
            mIcon = if (Utilities.sIconTextureWidth > 0)
                 Bitmap.createBitmap(Utilities.sIconTextureWidth, Utilities.sIconTextureHeight, Bitmap.Config.ARGB_4444)
            else
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
            // The title's launch intent targets LauncherSetting with mLauncher as its package
            // context, so mLauncher must already be set.
            intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setComponent(ComponentName(mLauncher!!, LauncherSetting::class.java.name))
            }
            container = -100L
        }

        // The view's tag holds the same info that the title is filled from.
        mWidgetTitleView.tag = info
        mWidgetTitleView.applyFromShortcutInfo(info, null, 1)
        updateLableColor(context)
    }

    fun updateLableColor(context: Context)
    {
        // Labels are hidden when the setting says so or when icons are scaled to 1.3 or more.
        // Otherwise the label color and shadows follow the desktop settings.
        if (SettingData.getDesktopHideIconLabel(context) || SettingData.getDesktopIconScale(
                context
            ) >= 1.3f
        ) {
            mWidgetTitleView.setTextVisibility(false)
        } else {
            mWidgetTitleView.setTextColor(SettingData.getDesktopIconLabelColor(context))
            mWidgetTitleView.setShadowsEnabled(SettingData.getDesktopEnableFontShadows(context))
        }
    }

    /** Shows the hosted widget's own view in the widget container. */
    fun setWidgetView(view: View)
    {
        // Throws if the inflated layout had no widgetContainer view.
        mWidgetContainer!!.addView(view)
    }

    fun updatePosition()
    {
        // Only the x offset is refreshed here, and only while the parent is a
        // ShortcutAndWidgetContainer; onLayout sets both offsets.
        if (mBlurDrawable != null && parent is ShortcutAndWidgetContainer && mWidgetContainer != null && mLauncher != null)
        {
            val xy = IntArray(2) {0}
            val clpt = mWidgetContainer!!
            Utilities.getDescendantCoordRelativeToParent(clpt, mLauncher!!.getDragLayer(), xy, false)
            mBlurDrawable!!.offsetX = xy[0]
            mBlurDrawable!!.invalidateSelf()
        }
    }
}
