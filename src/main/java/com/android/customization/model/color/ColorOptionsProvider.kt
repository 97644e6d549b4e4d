/*
 * Builds the list of color options and keeps it in colorOptions, from fixed presets, grouped
 * icon-pack palettes or seed colors taken from wallpapers. A load method fills colorOptions first.
 * loadPresetOptions picks a hard-coded list by the app's package name, and loadIconPackOptions
 * builds grouped parent options through the two companion builders. updateWallpaperColorOptions
 * then gets seed colors through addWallpaperColorOptions and turns each seed into one option per
 * entry of styles through addStyleOptions. It then either puts those options in front of the
 * non-wallpaper options or, when the lockscreen color theme flag is set, merges a few of them into
 * the presets. The merge reads colorOptions with !!, so a load method must run before it, and
 * mergedWallpaperOptions carries one merge's options to the next call so they can be taken out
 * again.
 */
package com.android.customization.model.color

import app.resources.PackageResourceHolder
import app.compat2.ContentBuilderHelper
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.receivers.WallpaperHelper
import com.android.wallpaper.util.WallpaperColorWrap
import colors.ColorInput
import colors.ColorMath
import colors.ListUtils
import compat.DeviceCheck
import com.welrovan.os14.launcher.R
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import colors.SeedColorHelper
import colors.ColorFormat
import colors.ColorScheme
import colors.ColorStyle
import math.MathUtils

/**
 * Holds the context as primary and the stub package name as secondary of PackageResourceHolder;
 * the methods below cast those back to Context and String. All option lists are rebuilt as new
 * ArrayLists and then assigned to colorOptions, so callers that kept the earlier list object keep
 * the old contents.
 */
class ColorOptionsProvider(
    context: Context,
    stubPackageName: String
) : PackageResourceHolder(context, stubPackageName) {

    /**
     * Uses the lifecycle scope when the context is a LifecycleOwner; otherwise builds a separate
     * scope on the default dispatcher with a SupervisorJob.
     */
    val coroutineScope =
        if (context is LifecycleOwner) context.lifecycleScope else CoroutineScope(Dispatchers.Default.plus(SupervisorJob()))
    /**
     * Stays null until loadPresetOptions, loadIconPackOptions or updateWallpaperColorOptions
     * assigns it. Each of those replaces the whole list. The lockscreen branch of
     * updateWallpaperColorOptions dereferences it with !! and throws NullPointerException if no
     * load method ran first.
     */
    var colorOptions: ArrayList<ColorOption>? = null
    /** The wallpaper options the last lockscreen merge put into colorOptions; the next merge takes them out again. */
    private var mergedWallpaperOptions: List<ColorOption> = emptyList()
    var homeWallpaperColors: WallpaperColorWrap? = null
    var lockWallpaperColors: WallpaperColorWrap? = null

    /**
     * addStyleOptions makes one option per entry here, in this order, so each seed yields four
     * options. updateWallpaperColorOptions divides the list size by styles.size to turn options
     * back into a seed count, so adding or removing a style changes that budget too.
     */
    val styles = arrayOf(
        ColorStyle.TONAL_SPOT,
        ColorStyle.SPRITZ,
        ColorStyle.VIBRANT,
        ColorStyle.EXPRESSIVE
    )

    /**
     * The resource name is prefix followed by name. getIdentifier returns 0 for an unknown name, and
     * getString(0) then throws Resources.NotFoundException.
     */
    fun getResourceString(prefix: String, name: String): String {
        // Throws ClassCastException if the holder's resources are not a Resources instance.
        val resources = this.resources as Resources
        // The stub package name held as secondary is the package the identifier is looked up in,
        // so names resolve against that package's string resources, not the context's own.
        return resources.getString(resources.getIdentifier(prefix + name, "string", this.secondary as String))
    }

    /**
     * Picks two color ints from a scheme by the numeric ordinal of its ColorStyle, not by the
     * style's name. Ordinal 1 gives neutral2Tone() twice. Ordinal 5 gives the brightness argument
     * followed by accents[2]. Any other ordinal gives accents[2] twice. For example, a scheme
     * whose style has ordinal 5, called with brightness 80, returns [80, accents[2]]. Reordering
     * the ColorStyle constants changes which branch a style takes.
     */
    fun getSchemeColors(scheme: ColorScheme, brightness: Int): IntArray {
        val ordinal = scheme.style.ordinal
        return if (ordinal != 1) {
            val accents = scheme.accents
            if (ordinal != 5) {
                intArrayOf(accents[2], accents[2])
            } else {
                intArrayOf(brightness, accents[2])
            }
        } else {
            intArrayOf(scheme.neutral2Tone(), scheme.neutral2Tone())
        }
    }

    /**
     * Rebuilds the wallpaper-derived part of colorOptions from the home wrap (first argument) and
     * an optional second wrap (second argument). Seeds come from addWallpaperColorOptions, four
     * options per seed, in a total budget of four seeds. With the lockscreen flag set, the result
     * is merged into the current presets. Otherwise the new wallpaper options go in front of the
     * earlier non-wallpaper options. Calling it again replaces the previous wallpaper options
     * rather than adding to them.
     */
    fun updateWallpaperColorOptions(wallpaperColorWrap: WallpaperColorWrap?, wallpaperColorWrap2: WallpaperColorWrap?) {
        val context: Context = this.primary as Context
        // Returns with colorOptions unchanged when the package name is the one the third branch of
        // loadPresetOptions checks, or when there is no first wrap. A second wrap alone is
        // ignored.
        if ((context.packageName == "com.welrovan.os14.launcher") || wallpaperColorWrap == null) {
            return
        }
        val arrayList = ArrayList<ColorOption>()
        // With two wallpapers, the first gets at most 2 seeds and the second gets the rest of the
        // 4-seed budget. With one wallpaper, it may use all 4.
        val count: Int = if (wallpaperColorWrap2 == null) 4 else 2
        var optionIndex = 0
        if (wallpaperColorWrap2 != null) {
            val wallpaperInfo = WallpaperHelper.getInstance().getWallpaperIds(context)
            // When idOf(2) exceeds idOf(1), the second wallpaper's colors are ranked first.
            val is2ndLockScreenActive: Boolean = wallpaperInfo.idOf(2) > wallpaperInfo.idOf(1)
            // The swap moves the wraps and their source labels together, so each option keeps the
            // label of the wallpaper it came from whichever wallpaper is ranked first.
            val first: WallpaperColorWrap
            val second: WallpaperColorWrap
            val firstSource: String
            val secondSource: String
            if (is2ndLockScreenActive) {
                first = wallpaperColorWrap2
            } else {
                first = wallpaperColorWrap
            }
            if (is2ndLockScreenActive) {
                second = wallpaperColorWrap
            } else {
                second = wallpaperColorWrap2
            }
            if (is2ndLockScreenActive) {
                firstSource = "lock_wallpaper"
            } else {
                firstSource = "home_wallpaper"
            }
            if (is2ndLockScreenActive) {
                secondSource = "home_wallpaper"
            } else {
                secondSource = "lock_wallpaper"
            }
            // When the lockscreen flag is false, the first seed of the first wallpaper is built
            // with isDefault true, which leaves its overlay values empty in addStyleOptions. When
            // the flag is true, no seed is default. Example of the budget: if this call yields 2
            // seeds, arrayList holds 8 options and the second call gets 4 − 8/4 = 2. If it yields
            // 1 seed, the second call gets 4 − 4/4 = 3.
            this.addWallpaperColorOptions(
                first, count, firstSource, !context.getResources()
                    .getBoolean(R.bool.enable_color_theme_lockscreen), arrayList
            )
            // The second wallpaper gets what is left of a budget of 4 seeds. arrayList.size /
            // styles.size stands for the seeds the first call used, since each seed adds one
            // option per entry of styles. The count passed on must be at least 1, because
            // take(count - 1) throws for a negative argument.
            this.addWallpaperColorOptions(second, 4 - (arrayList.size / this.styles.size), secondSource, false, arrayList)
        } else {
            // With one wallpaper, count is 4, so up to four seeds and sixteen options are built,
            // all labelled home_wallpaper.
            this.addWallpaperColorOptions(
                wallpaperColorWrap, count, "home_wallpaper", !context.getResources()
                    .getBoolean(R.bool.enable_color_theme_lockscreen), arrayList
            )
        }
        // With the lockscreen color theme enabled, wallpaper options are merged into the presets
        // and the method returns here. The WallpaperColorOption filtering below does not run.
        if (context.getResources().getBoolean(R.bool.enable_color_theme_lockscreen)) {
            // Built fresh and assigned at the end, so colorOptions never shows a half-merged state
            // to code that reads it afterwards.
            val mergedOptions = ArrayList<ColorOption>()
            // This package name matches the second branch of loadPresetOptions. Here wallpaper
            // options are converted into ColorCustomOption entries instead of being added as they
            // are.
            if (context.packageName == "com.newdroid.launcher") {
                val lockscreenOptions = ArrayList<ColorOption>()
                // Takes at most the first 6 wallpaper options. Example: one seed gives 4 options,
                // so 4 entries are converted. Two seeds give 8, so only the first 6 are converted,
                // which are the four style options of seed one and the first two of seed two.
                val size = if (6 > arrayList.size) arrayList.size else 6
                while (optionIndex < size) {
                    val option = arrayList[optionIndex]
                    val foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                    val background = ArrayList<ColorCustomOption.ColorCustomInfo>()
                    // Reads accents[6] of the light scheme that addStyleOptions stored on each
                    // option, so this works only for options built there.
                    val accentColor = option.mLightColorScheme.accents[6]
                    // The background is 0xFFFFFFFF when the accent's contrast against -1 exceeds
                    // its contrast against -16777216, and 0xFF000000 otherwise. toInt keeps the
                    // 32-bit pattern, so 0xFFFFFFFFL becomes -1.
                    val backgroundColor =
                        if (ColorMath.contrast(accentColor, -1) > ColorMath.contrast(accentColor, -16777216)) 0xFFFFFFFFL else 0xFF000000L
                    // The same accent is added twice, giving each converted entry two identical
                    // foreground slots, like the two color_source slots of the first preset entry
                    // in that branch.
                    foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(accentColor)))
                    foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(accentColor)))
                    background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(backgroundColor.toInt())))
                    // Every converted entry gets the name Sunshine, the same name as the first
                    // preset entry of the matching loadPresetOptions branch.
                    lockscreenOptions.add(ColorCustomOption(foreground, background, "Sunshine"))
                    optionIndex++
                }
                // Removes, by equals, the entries the previous merge inserted. Without this, each
                // call would add another batch beside the old one. On the first call
                // mergedWallpaperOptions is empty and nothing is removed.
                mergedOptions.addAll(this.colorOptions!!.filter { it !in mergedWallpaperOptions })
                // Inserts at index 1, right after the first preset entry. This needs at least one
                // remaining entry: addAll(1, ...) throws IndexOutOfBoundsException on an empty
                // list.
                mergedOptions.addAll(1, lockscreenOptions)
                // Remembered so the next call can filter exactly these entries out again.
                mergedWallpaperOptions = lockscreenOptions
            } else {
                // Same removal of the previous merge's entries as in the other branch, but here
                // the wallpaper option goes at the end of the list instead.
                mergedOptions.addAll(this.colorOptions!!.filter { it !in mergedWallpaperOptions })
                // Keeps at most the first wallpaper option, which is the first style of the first
                // seed. With an empty arrayList the size is 0 and nothing is merged.
                val size = if (1 > arrayList.size) arrayList.size else 1
                // A subList view of the local arrayList. It is not changed after this point, so
                // the view keeps the same contents when the next call filters with it.
                mergedWallpaperOptions = arrayList.subList(0, size)
                mergedOptions.addAll(mergedWallpaperOptions)
            }
            // Replaces the list with the merged one. The early return skips the
            // WallpaperColorOption filtering below, which would otherwise also drop the merged
            // wallpaper option.
            this.colorOptions = mergedOptions
            return
        }
        val collection: Collection<ColorOption>
        // A null list, meaning no load method has run yet, is treated as empty, so the result then
        // holds only wallpaper options.
        val currentOptions = this.colorOptions
        if (currentOptions != null) {
            val filteredOptions = ArrayList<ColorOption>()
            for (next in currentOptions) {
                // addStyleOptions builds every wallpaper option as a WallpaperColorOption, so this drops
                // the wallpaper options from an earlier call. Without it, repeated calls would
                // pile them up.
                if (next !is WallpaperColorOption) {
                    filteredOptions.add(next)
                }
            }
            collection = filteredOptions
        } else {
            collection = emptyList()
        }
        // Wallpaper options come first and the surviving presets follow, in their earlier order.
        arrayList.addAll(collection)
        this.colorOptions = arrayList
    }

    /**
     * Appends one WallpaperColorOption per entry of styles for a single seed, so four options per
     * call, to the caller's list. Each option holds light and dark schemes built from the seed, a
     * four-color preview, and two overlay values. index is the seed's 0-based position within its
     * wallpaper, and it is stored one higher. isDefault decides whether the overlay values carry
     * the seed or stay empty.
     */
    fun addStyleOptions(colorSeed: Int, index: Int, isDefault: Boolean, source: String, arrayList: ArrayList<ColorOption>) {
        for (style in this.styles) {
            val overlayStyle = ColorStyle.SPRITZ
            val hashMap = HashMap<String, String>()
            // Both schemes are built from the same seed and style, the second with the boolean
            // argument set to true.
            val lightColorScheme = ColorScheme(colorSeed, false, style)
            val darkColorScheme = ColorScheme(colorSeed, true, style)
            val neutralColor: Int
            // Both paths start from a single-color ColorStateList of neutrals[6] and read back its
            // default color after an L* step. DeviceCheck.isSupported decides whether
            // ContentBuilderHelper or ListUtils performs that step.
            if (DeviceCheck.isSupported()) {
                val withLStar = ContentBuilderHelper.withDefaultLStar(ColorStateList.valueOf(lightColorScheme.neutrals[6]))
                neutralColor = ListUtils.defaultColorOf(withLStar)
            } else {
                val colorStateList = ColorStateList.valueOf(lightColorScheme.neutrals[6])
                neutralColor = ListUtils.defaultColorOf(ListUtils.withLStarCompat(colorStateList))
            }
            // Preview slots: 0 and 1 both hold accents[5], 2 holds the adjusted neutral, and 3
            // holds accents[6]. setAlphaComponent with 255 makes the accent entries fully opaque,
            // whatever alpha the scheme gave them.
            val previewColors = IntArray(4)
            previewColors[0] = ColorUtils.setAlphaComponent(lightColorScheme.accents[5], 255)
            previewColors[1] = ColorUtils.setAlphaComponent(lightColorScheme.accents[5], 255)
            previewColors[2] = neutralColor
            previewColors[3] = ColorUtils.setAlphaComponent(lightColorScheme.accents[6], 255)
            // The dark scheme values are computed but not used
            if (DeviceCheck.isSupported()) {
                val withLStar2 = ContentBuilderHelper.withDefaultLStar(ColorStateList.valueOf(darkColorScheme.neutrals[6]))
                ListUtils.defaultColorOf(withLStar2)
            } else {
                val colorStateList2 = ColorStateList.valueOf(darkColorScheme.neutrals[6])
                ListUtils.defaultColorOf(ListUtils.withLStarCompat(colorStateList2))
            }
            ColorUtils.setAlphaComponent(darkColorScheme.accents[2], 255)
            ColorUtils.setAlphaComponent(darkColorScheme.accents[2], 255)
            ColorUtils.setAlphaComponent(darkColorScheme.accents[6], 255)
            // Both overlay keys get the same value: the seed formatted by ColorFormat.toHexColor,
            // or an empty string when isDefault is set. Example: a default first seed gives two
            // empty values, while every later seed gives its hex form under both keys.
            hashMap["android.theme.customization.system_palette"] = if (isDefault) "" else ColorFormat.toHexColor(colorSeed)
            hashMap["android.theme.customization.accent_color"] = if (isDefault) "" else ColorFormat.toHexColor(colorSeed)
            val preview = PreviewColors()
            preview.colors = previewColors
            // index + 1 makes the stored position 1-based. The first seed of a wallpaper is stored
            // as 1 and the fourth as 4, for all four style options of that seed.
            val option: ColorOption = WallpaperColorOption(hashMap, isDefault, source, style, index + 1, preview)
            // The stored light scheme is what the lockscreen merge in updateWallpaperColorOptions
            // reads accents[6] from.
            option.mLightColorScheme = lightColorScheme
            option.mDarkColorScheme = darkColorScheme
            arrayList.add(option)
        }
    }

    /**
     * Finds seed colors for one wallpaper and appends options for at most count of them through
     * addStyleOptions. Only the first seed may be default. The cache path scores each color by how
     * much of the wallpaper shares its hue and by its chroma, then picks up to four seeds with
     * well-separated hues. When the cache path's conditions fail,
     * SeedColorHelper.extractSeedColors supplies the seeds. When the cache path finds no usable
     * color, it uses a fixed fallback seed.
     */
    fun addWallpaperColorOptions(wallpaperColorWrap: WallpaperColorWrap, count: Int, source: String, isDefault: Boolean, arrayList: ArrayList<ColorOption>) {
        val seedColors: List<Int>
        val wallpaperColors = wallpaperColorWrap.wallpaperColors
        // The cache path runs only when DeviceCheck.isSupported() is true, the wrap's own
        // allColors map is empty, and its WallpaperColors is not null. Any other case goes to
        // SeedColorHelper.extractSeedColors.
        if (DeviceCheck.isSupported() && wallpaperColorWrap.allColors.isEmpty() && wallpaperColors != null) {
            // Looks for a cached wrap whose first main color equals this wallpaper's primary
            // color, checking the home cache before the lock cache. The keys of allColors are
            // color ints that are later read with fromArgb, and its values are populations that
            // get summed. Reading mainColors[0] throws if a cache has no main colors.
            val allColors: Map<Int, Int> = if (WallpaperColorWrap.homeColorsCache != null &&
                wallpaperColors.primaryColor == WallpaperColorWrap.homeColorsCache.mainColors[0]
            ) {
                WallpaperColorWrap.homeColorsCache.allColors
            } else if (WallpaperColorWrap.lockColorsCache != null &&
                wallpaperColors.primaryColor == WallpaperColorWrap.lockColorsCache.mainColors[0]
            ) {
                WallpaperColorWrap.lockColorsCache.allColors
            } else {
                HashMap()
            }
            // Uses the same tests in the same order as the allColors lookup, so both values come
            // from the same cache, or both are empty when neither cache matches.
            val mainColors: List<Color> = if (WallpaperColorWrap.homeColorsCache != null &&
                wallpaperColors.primaryColor == WallpaperColorWrap.homeColorsCache.mainColors[0]
            ) {
                WallpaperColorWrap.homeColorsCache.mainColors
            } else if (WallpaperColorWrap.lockColorsCache != null &&
                wallpaperColors.primaryColor == WallpaperColorWrap.lockColorsCache.mainColors[0]
            ) {
                WallpaperColorWrap.lockColorsCache.mainColors
            } else {
                ArrayList()
            }
            // reduce throws on an empty collection, so the empty case is handled first and gives a
            // total of 0.
            val total: Double = if (allColors.values.isEmpty()) {
                0.0
            } else {
                allColors.values.reduce { sum, population -> sum + population }.toDouble()
            }
            // True when no cache matched, because the map is empty, or when every population is
            // zero. Proportions would then divide by zero, so the main colors are used directly.
            val noPopulation = total == 0.0
            if (noPopulation) {
                // toSet keeps the first occurrence of each ARGB value, so duplicates go away while
                // the original order is kept.
                val distinctColors = mainColors.map { it.toArgb() }.toSet().toList()
                // Drops colors with chroma below 5. If none are left, a single fixed fallback seed
                // is used so later steps always get at least one seed.
                var chromaticColors = distinctColors.filter { ColorInput.fromArgb(it).chroma >= 5.0f }.toList()
                if (chromaticColors.isEmpty()) {
                    chromaticColors = listOf(-14979341)
                }
                seedColors = chromaticColors
            } else {
                // Each population becomes a share of the total. Example: populations 300 and 100
                // give a total of 400, so the shares are 0.75 and 0.25.
                val proportions = allColors.mapValues { it.value / total }
                val cams = allColors.mapValues { ColorInput.fromArgb(it.key) }
                // The result is indexed by whole-degree hue. The loop below always folds its index
                // into 0 to 359 before reading it.
                val huePopulation = SeedColorHelper.huePopulations(cams, proportions, true)
                // Population share within 15 degrees of each color's hue
                val hueExcitedProportions = allColors.mapValues { entry ->
                    val cam = cams[entry.key]!!
                    // Rounds the hue to a whole degree so it can serve as the center of the window
                    // below.
                    val hue = MathUtils.roundToInt(cam.hue)
                    var excited = 0.0
                    // Sums 31 bins, from hue − 15 to hue + 15 inclusive, wrapping around the
                    // circle. Example: hue 5 reads bins 350 to 359 and 0 to 20, since −10 % 360 is
                    // −10 in Kotlin and adding 360 gives 350. Hue 355 reads 340 to 359 and 0 to
                    // 10, since 370 % 360 is 10.
                    for (hueIndex in hue - 15..hue + 15) {
                        excited = huePopulation[if (hueIndex < 0) hueIndex % 360 + 360 else if (hueIndex >= 360) hueIndex % 360 else hueIndex] + excited
                    }
                    excited
                }
                // noPopulation is always false on this branch, so a color passes when its chroma
                // is at least 5 and more than 1% of the population lies within 15 degrees of its
                // hue.
                val filtered = cams.filter { entry ->
                    val excited = hueExcitedProportions[entry.key]!!
                    entry.value.chroma >= 5.0f && (noPopulation || excited > 0.01)
                }
                // Scores combine hue share, weighted by 70, with chroma measured from 48. Chroma
                // below 48 loses 0.1 per unit and chroma above gains 0.3 per unit. Example: chroma
                // 30 with a share of 0.2 scores −1.8 + 14 = 12.2, while chroma 60 with a share of
                // 0.1 scores 3.6 + 7 = 10.6, so the first ranks higher.
                val scores = filtered.mapValues { entry ->
                    val cam = entry.value
                    val excitedScore = hueExcitedProportions[entry.key]!! * 70.0
                    val chromaScore = if (cam.chroma < 48.0f) {
                        (cam.chroma - 48.0f) * 0.1
                    } else {
                        (cam.chroma - 48.0f) * 0.3
                    }
                    chromaScore + excitedScore
                }
                val sortedEntries = scores.entries.toMutableList()
                // Sorts in descending score order. The sort is stable, so equal scores keep the
                // order the map gave them.
                sortedEntries.sortWith(Comparator { first, second -> second.value.compareTo(first.value) })
                // Pick up to 4 colors whose hues are far enough apart, relaxing the distance down to 15 degrees
                val seeds = ArrayList<Int>()
                // Two picked seeds must differ in hue by at least this many degrees. Each pass
                // that ends with fewer than four seeds lowers the bar by one degree.
                var minHueDistance = 90
                // Each pass restarts from an empty pick list and walks the whole ranking again.
                // There are at most 76 passes, at distances 90 down to 15. A pass that reaches
                // four seeds leaves the loop at once through the label.
                selection@ while (true) {
                    seeds.clear()
                    for (entry in sortedEntries) {
                        val color = entry.key
                        // A candidate is skipped when it is too close in hue to any seed already
                        // picked, so a higher-scored color always wins over a lower-scored one
                        // with a nearby hue.
                        val conflicting = seeds.firstOrNull { other ->
                            val cam = cams[color]!!
                            val otherCam = cams[other]!!
                            // Circular hue distance. Example: hues 10 and 350 differ by 340, and
                            // 180 − |340 − 180| = 20. That pair is too close while the bar stays
                            // above 20 and passes once it drops to 20.
                            180.0f - abs(abs(cam.hue - otherCam.hue) - 180.0f) < minHueDistance
                        }
                        if (conflicting != null) {
                            continue
                        }
                        seeds.add(color)
                        if (seeds.size >= 4) {
                            break@selection
                        }
                    }
                    // At the 15-degree floor, the picks from this last pass are kept even if there
                    // are fewer than four.
                    if (minHueDistance == 15) {
                        break
                    }
                    minHueDistance--
                }
                // Reached when no color passed the chroma and share filter. The same fixed
                // fallback seed as above keeps the list non-empty.
                if (seeds.isEmpty()) {
                    seeds.add(-14979341)
                }
                seedColors = seeds
            }
        } else {
            seedColors = SeedColorHelper.extractSeedColors(wallpaperColorWrap)
        }
        // first() throws NoSuchElementException on an empty list. Both cache branches always leave
        // at least one seed.
        this.addStyleOptions(seedColors.first(), 0, isDefault, source, arrayList)
        var index = 0
        // drop(1).take(count − 1) gives at most count seeds in total. Example: count 2 with seeds
        // [a, b, c] builds a at index 0 and b at index 1, which makes 8 options, and c is left
        // out.
        for (next in seedColors.drop(1).take(count - 1)) {
            index++
            this.addStyleOptions(next, index, false, source, arrayList)
        }
    }

    /**
     * Replaces colorOptions with a hard-coded list chosen by the context's package name. Four
     * package names each have a branch that assigns its list and returns, and any other name falls
     * through to the list at the end. Every entry is a ColorCustomOption made from a foreground
     * list of ColorCustomInfo, a background list and a name. A ColorCustomInfo has a type string,
     * a color IntArray and, for line_gradient, stop positions 0 and 1. New lists are created
     * before each entry, so no two entries share a list object.
     */
    fun loadPresetOptions() {
        val arrayList: ArrayList<ColorOption> = ArrayList<ColorOption>()
        val context = this.primary as Context
        // Order of this list: one color_source entry, then two entries for each of the four color
        // sets, then six gradient entries, then sixteen three-color entries, then eight two-color
        // entries.
        if (context.packageName == "com.super13.launcher") {
            var foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
            var background = ArrayList<ColorCustomOption.ColorCustomInfo>()
            // Both foreground slots are color_source entries on a -16777216 background.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "Sunshine"))
            // Each inner list gives the foreground colors of one set, in slot order. The sets use
            // the same four colors, rotated.
            val colorSets = listOf(
                listOf(-18131, -12428033, -237516),
                listOf(-12428033, -18131, -16728999),
                listOf(-237516, -16728999, -18131),
                listOf(-16728999, -237516, -12428033)
            )
            val accentColor = context.resources.getColor(R.color.color_options_preset_accent)
            val presetStyle = ColorStyle.TONAL_SPOT
            ArrayList<Int>()
            ArrayList<Int>()
            val accentCam = ColorInput.fromArgb(accentColor)
            // Falls back to a fixed seed when the accent is 0, or when its chroma is below 5. The
            // chroma test always applies here because presetStyle is TONAL_SPOT, which is not
            // CONTENT, and && binds tighter than ||.
            val sourceCam = ColorInput.fromArgb(
                if (accentColor == 0 || presetStyle != ColorStyle.CONTENT && accentCam.chroma < 5.0f) -14979341 else accentColor
            )
            val coreSpec = presetStyle.coreSpec
            coreSpec.accent1.shades(sourceCam)
            coreSpec.accent2.shades(sourceCam)
            coreSpec.accent3.shades(sourceCam)
            coreSpec.neutral1.shades(sourceCam)
            coreSpec.neutral2.shades(sourceCam)

            // Each set yields two options in a row, a white-background one and then a
            // black-background one. The name is built from the 1-based set number.
            colorSets.forEachIndexed { index, colors ->
                val setNumber = index + 1
                // The first option of a set lists the set's colors as flat color_normal slots, in
                // order, on a -1 background.
                val whiteForeground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                for (color in colors) {
                    whiteForeground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(color)))
                }
                val whiteBackground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                whiteBackground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
                // Example: the first set, index 0, gives ColorSet1_WhiteBg and then
                // ColorSet1_BlackBg, and the fourth set gives ColorSet4_WhiteBg and
                // ColorSet4_BlackBg.
                val whiteName = "ColorSet" + setNumber + "_WhiteBg"
                arrayList.add(ColorCustomOption(whiteForeground, whiteBackground, whiteName))
                val blackForeground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                // The second option turns each set color into a two-stop gradient. It starts at
                // the color itself and ends at a shade derived from it.
                for (seedColor in colors) {
                    val seedStyle = ColorStyle.TONAL_SPOT
                    ArrayList<Int>()
                    ArrayList<Int>()
                    val seedCam = ColorInput.fromArgb(seedColor)
                    // Uses the same rule as the accent above: a zero color or a chroma below 5 is
                    // replaced by the fixed fallback seed before shades are made.
                    val sourceColor =
                        if (seedColor == 0 || seedStyle != ColorStyle.CONTENT && seedCam.chroma < 5.0f) -14979341 else seedColor
                    // Slot 0 keeps the original color even when the shades came from the fallback
                    // seed, so a low-chroma color still starts its gradient as written.
                    val gradientColors = IntArray(2)
                    gradientColors[0] = seedColor
                    val seedSourceCam = ColorInput.fromArgb(sourceColor)
                    val seedSpec = seedStyle.coreSpec
                    val accent1 = seedSpec.accent1.shades(seedSourceCam)
                    seedSpec.accent2.shades(seedSourceCam)
                    seedSpec.accent3.shades(seedSourceCam)
                    seedSpec.neutral1.shades(seedSourceCam)
                    seedSpec.neutral2.shades(seedSourceCam)
                    // The end stop is shade 2 of accent1, with its alpha forced to 255 by
                    // ColorMath.withAlpha.
                    gradientColors[1] = ColorMath.withAlpha(accent1[2], 255)
                    blackForeground.add(
                        ColorCustomOption.ColorCustomInfo("line_gradient", gradientColors, positions = floatArrayOf(0.0f, 1.0f))
                    )
                }
                // All four gradient options share this same two-color background gradient.
                val blackBackground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                blackBackground.add(
                    ColorCustomOption.ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-15527149, -16777216),
                        positions = floatArrayOf(0.0f, 1.0f)
                    )
                )
                val blackName = "ColorSet" + setNumber + "_BlackBg"
                arrayList.add(ColorCustomOption(blackForeground, blackBackground, blackName))
            }

            // Six entries follow, named ColorSet1 to ColorSet6. Each has two gradient foreground
            // slots, one flat slot and a flat background.
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4338945, -13443448), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8902385, -33495), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-55623)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet1"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-14299439, -461900), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-11138131, -4909154), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-65515)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet2"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-1874924, -278696), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-10619393, -16742165), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3408055)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet3"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8959690, -3630204), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4857094, -15752271), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-27709)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet4"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13090735, -12417808), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-485858, -442044), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-407729)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet5"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-16633785, -14573892), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-39208, -6598508), positions = floatArrayOf(0.0f, 1.0f)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16455838)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet6"))
            foreground = ArrayList()
            background = ArrayList()
            // Sixteen three-slot flat entries follow. Their names restart at ColorSet1, so the
            // same name appears more than once in this list.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13330213)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2411452)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2372812)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet1"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13330213)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2411368)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6759628)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet2"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4975419)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3820524)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15415884)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet3"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1946805)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11804009)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11823390)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet4"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16322822)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-391442)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1115642)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet5"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9854740)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1280919)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1971095)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet6"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9854740)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1283680)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6230935)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet7"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1637128)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-465148)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16451353)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet8"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-266638)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9241618)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1150213)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet9"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1790639)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11415068)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10268188)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet10"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16124797)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8189452)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-752887)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet11"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16664467)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9633352)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4690687)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet12"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9597196)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749715)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2952083)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet13"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5539562)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15291527)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8841557)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet14"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5767927)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16144387)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-194137)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet15"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3361457)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11557684)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9023540)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet16"))
            foreground = ArrayList()
            background = ArrayList()
            // Eight two-slot entries follow, starting again from ColorSet16, the name of the entry
            // just before.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750964)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9321233)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet16"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4055805)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-18553)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet17"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14627121)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1241872)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet18"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(268394801)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16664484)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet19"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2889986)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14326805)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14800581)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet20"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10123164)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-133379)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2236963)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet21"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3689831)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12045049)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-659481)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet22"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-537911)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10724260)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13)))
            arrayList.add(ColorCustomOption(foreground, background, "ColorSet23"))
            // The list is assigned and the method returns, so none of the later branches run for
            // this package.
            this.colorOptions = arrayList
            return
        }
        // Uses the same package name as the merge branch in updateWallpaperColorOptions. That
        // merge inserts wallpaper-derived entries at index 1, right after the first entry built
        // here.
        if (context.packageName == "com.newdroid.launcher") {
            var foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
            var background = ArrayList<ColorCustomOption.ColorCustomInfo>()
            // Two color_source slots on a -16777216 background. The merge copies this shape, two
            // equal foreground slots and one background, for its wallpaper entries.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, "Sunshine"))
            // Six entries follow whose single foreground slot and single background slot are both
            // two-stop gradients.
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-6620336, -10424321), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8676871, -3647755), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "Harvest"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-11469843, -10322954), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-18062, -47289), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "Sunset"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-24839, -3124997), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-658090, -6686682), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "LimePop"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-10070039, -16713729), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-16463361, -549633), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "AquaDream"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4589176, -6304), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-2587654, -387922), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "BerryBlush"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-6620336, -10424321), positions = floatArrayOf(0.0f, 1.0f)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-37520, -131807), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "CitrusZest"))
            // Single-color entries follow, with the same color in both foreground slots on a -1
            // background.
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1558215)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1558215)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Harvest"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-950217)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-950217)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Verdant"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-404167)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-404167)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Desert"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8995524)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8995524)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15998247)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15998247)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Turquoise"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14715140)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14715140)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Incandescence"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7066388)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7066388)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Mystic"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            arrayList.add(ColorCustomOption(foreground, background, "Spark"))
            // The last entries have two different foreground colors and their own background.
            // Names such as Harvest and Dusk appear twice in this list.
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-421887)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14473942)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7368817)))
            arrayList.add(ColorCustomOption(foreground, background, "Flare"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16499126)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-170496)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-198930)))
            arrayList.add(ColorCustomOption(foreground, background, "Tranquility"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-76698)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15921)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-199951)))
            arrayList.add(ColorCustomOption(foreground, background, "Vitality"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8355712)))
            arrayList.add(ColorCustomOption(foreground, background, "Ocean"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9756674)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6018)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8990210)))
            arrayList.add(ColorCustomOption(foreground, background, "Dusk"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14977195)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15529)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8251)))
            arrayList.add(ColorCustomOption(foreground, background, "Dusk"))
            this.colorOptions = arrayList
            return
        }
        // updateWallpaperColorOptions returns at once for this package, so this list stays as it
        // is after a wallpaper change. Most entries have empty names. The named entries Custom,
        // Random and Native sit at 0-based positions 1, 3 and 5.
        if (context.packageName == "com.welrovan.os14.launcher") {
            var foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
            var background = ArrayList<ColorCustomOption.ColorCustomInfo>()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2950406)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-117648)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            // Custom pairs a color_custom slot with a color_normal slot on a gradient background.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13553359, -15395563), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "Custom"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-876611)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11913148)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            // Random and Native each have one foreground slot, color_random or color_source, on
            // the same flat background.
            foreground.add(ColorCustomOption.ColorCustomInfo("color_random", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, "Random"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13347395)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, "Native"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-238500)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3801088)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15400980)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15895689)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14606047)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39487)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3538593)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1291696)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14182456)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12763845)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7772418)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14155552)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10495234)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16605228)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12405805)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14934753)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10354782)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16597177)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-141213)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5144064)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4063816)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12496574)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14539995)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-83605)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11058122)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15461097)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            this.colorOptions = arrayList
            return
        }
        // Has the same layout as the previous branch, with Custom, Random and Native at positions
        // 1, 3 and 5 and empty names elsewhere, but different colors.
        if (context.packageName == "com.welrovan.os.launcher") {
            var foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
            var background = ArrayList<ColorCustomOption.ColorCustomInfo>()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16228693)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5059104)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(-1)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13553359, -15395563), positions = floatArrayOf(0.0f, 1.0f)))
            arrayList.add(ColorCustomOption(foreground, background, "Custom"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10155744)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-125618)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_random", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, "Random"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7485521)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15061208)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            arrayList.add(ColorCustomOption(foreground, background, "Native"))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16513621)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7826435)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16515446)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-489982)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-341097)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750686)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16737050)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-394246)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3419471)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7752111)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1813682)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-267776)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8207772)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39854)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16692907)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749873)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13290031)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15735108)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-21813)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11147621)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7183913)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1565132)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-231907)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16769284)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2267853)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3497882)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-989226)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3459501)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-793645)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6895419)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1756088)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13946272)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-725791)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13652387)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1197868)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5936141)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1329462)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-632934)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-479268)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4608772)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9186109)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2244683)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3971238)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11835557)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10812)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1724749)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6457971)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-214905)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15568256)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7781591)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            foreground = ArrayList()
            background = ArrayList()
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14967630)))
            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15836810)))
            background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5714204)))
            arrayList.add(ColorCustomOption(foreground, background, ""))
            this.colorOptions = arrayList
            return
        }
        // The fallback list holds the same 23 foreground and background triples as the previous
        // branch, without its Custom, Random and Native entries. Only the first seven are in a
        // different order, and here each entry has a name. A color changed in one list is not
        // changed in the other.
        var foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
        var background = ArrayList<ColorCustomOption.ColorCustomInfo>()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16228693)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5059104)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
        arrayList.add(ColorCustomOption(foreground, background, "Sunshine"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-489982)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-341097)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
        arrayList.add(ColorCustomOption(foreground, background, "Harvest"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10155744)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-125618)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
        arrayList.add(ColorCustomOption(foreground, background, "Verdant"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750686)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16737050)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-394246)))
        arrayList.add(ColorCustomOption(foreground, background, "Desert"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7485521)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15061208)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
        arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3419471)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7752111)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
        arrayList.add(ColorCustomOption(foreground, background, "Turquoise"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16513621)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7826435)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16515446)))
        arrayList.add(ColorCustomOption(foreground, background, "Incandescence"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1813682)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-267776)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8207772)))
        arrayList.add(ColorCustomOption(foreground, background, "Mystic"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39854)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16692907)))
        arrayList.add(ColorCustomOption(foreground, background, "Spark"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
        arrayList.add(ColorCustomOption(foreground, background, "Flare"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749873)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13290031)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15735108)))
        arrayList.add(ColorCustomOption(foreground, background, "Tranquility"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-21813)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11147621)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7183913)))
        arrayList.add(ColorCustomOption(foreground, background, "Vitality"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1565132)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-231907)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16769284)))
        arrayList.add(ColorCustomOption(foreground, background, "Ocean"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2267853)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3497882)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-989226)))
        arrayList.add(ColorCustomOption(foreground, background, "Dusk"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3459501)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-793645)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6895419)))
        arrayList.add(ColorCustomOption(foreground, background, "Dusk"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1756088)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13946272)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-725791)))
        arrayList.add(ColorCustomOption(foreground, background, "Sunshine"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13652387)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1197868)))
        arrayList.add(ColorCustomOption(foreground, background, "Harvest"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5936141)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1329462)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-632934)))
        arrayList.add(ColorCustomOption(foreground, background, "Verdant"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-479268)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4608772)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9186109)))
        arrayList.add(ColorCustomOption(foreground, background, "Desert"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2244683)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3971238)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11835557)))
        arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10812)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1724749)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6457971)))
        arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-214905)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15568256)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7781591)))
        arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
        foreground = ArrayList()
        background = ArrayList()
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14967630)))
        foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15836810)))
        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5714204)))
        arrayList.add(ColorCustomOption(foreground, background, "Lavender"))
        this.colorOptions = arrayList
    }

    /**
     * Replaces colorOptions with thirteen grouped parent options. Eight are tagged Color1, one
     * Color2, three Color3 and one Color4. Each parent comes from buildSchemeOption or
     * buildPaletteOption and carries its other combinations as children. The options for icon
     * packs 1 to 6 set iconpack_name on the parent and on every child, so a child read alone still
     * has the pack name.
     */
    fun loadIconPackOptions() {
        val arrayList = ArrayList<ColorOption>()
        // With keepFirst false, each seed's candidates are the palette colors whose contrast with
        // that seed is above 1.2. So the children differ from seed to seed, and a seed with too
        // few contrasting colors adds no children.
        var option: ColorCustomOption = buildSchemeOption(
            arrayListOf(-1, -16494764, -7478035, -10452348, -14928840, -6247730),
            arrayListOf(-10111035, -7478035, -13286062, -6247730, -6753542, -6378546, -1938023), false
        )
        option.tag = "Color1"
        arrayList.add(option)
        option = buildSchemeOption(
            arrayListOf(-329228, -14454021, -14876569),
            arrayListOf(-14454021, -828330, -137371, -14876569, -26162, -343651), false
        )
        option.tag = "Color1"
        arrayList.add(option)
        // A single seed with combinations of 4 palette colors, each extended by -16777216, so
        // every child has five foreground slots.
        option = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(-5840748, -104596, -7755276, -1067142, -26162, -343651), 4
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_1"
        // The parent's own iconpack_name is set above. When a builder found only one combination,
        // the parent is its own only child and simply gets the same name a second time.
        for (child in option.colorOptionsChilds) {
            (child as ColorCustomOption).iconpack_name = "interval_icon_pack_1"
        }
        arrayList.add(option)
        option = buildSchemeOption(
            arrayListOf(-1, -1530234, -2694183),
            arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234), false
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_2"
        for (child in option.colorOptionsChilds) {
            (child as ColorCustomOption).iconpack_name = "interval_icon_pack_2"
        }
        arrayList.add(option)
        option = buildSchemeOption(
            arrayListOf(-1, -1530234, -2694183),
            arrayListOf(-9528175, -6127979, -2052192, -535177, -2838388, -8745819), false
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_3"
        for (child in option.colorOptionsChilds) {
            (child as ColorCustomOption).iconpack_name = "interval_icon_pack_3"
        }
        arrayList.add(option)
        option = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234), 3
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_4"
        for (child in option.colorOptionsChilds) {
            (child as ColorCustomOption).iconpack_name = "interval_icon_pack_4"
        }
        arrayList.add(option)
        // The loop over children plus the parent then replaces the flat seed background of every
        // option in this group with the same gradient.
        option = buildSchemeOption(
            arrayListOf(-14737633),
            arrayListOf(-542465, -73052, -264890, -16004601, -39299, -8716311, -8061316), false
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_5"
        // The parent takes the gradient with its children; it is listed among them only when alone.
        for (child in option.colorOptionsChilds + option) {
            val childOption = child as ColorCustomOption
            childOption.iconpack_name = "interval_icon_pack_5"
            // Every option has exactly one background entry, because both builders add one per
            // option. This replaces that entry's flat seed color with a two-stop gradient.
            childOption.backgroundColors[0].colors = intArrayOf(-14737633, -12763843)
            childOption.backgroundColors[0].positions = floatArrayOf(0.0f, 1.0f)
        }
        arrayList.add(option)
        option = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(-1960940, -12338940, -15612001, -14457109, -9301040, -18131, -12428033, -715350, -171979), 4
        )
        option.tag = "Color1"
        option.iconpack_name = "interval_icon_pack_6"
        for (child in option.colorOptionsChilds) {
            (child as ColorCustomOption).iconpack_name = "interval_icon_pack_6"
        }
        arrayList.add(option)
        // Uses the same seeds and palette as the pack-2 option, but without a pack name, under tag
        // Color2.
        option = buildSchemeOption(
            arrayListOf(-1, -1530234, -2694183),
            arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234), false
        )
        option.tag = "Color2"
        arrayList.add(option)
        // With keepFirst true, palette[0] (-18131) is removed and then the seed itself, if
        // present, from each seed's candidates. Each 2-color combination then gets -18131 at the
        // front. Example: seed -3628 keeps candidates [-12428033, -171979].
        option = buildSchemeOption(
            arrayListOf(-3628, -2695938, -205870),
            arrayListOf(-18131, -12428033, -171979), true
        )
        option.tag = "Color3"
        arrayList.add(option)
        // With this palette, seed -18131 loses both -1 and itself, which leaves [-12428033,
        // -171979]. Every child starts with -1.
        val palette = arrayListOf(-1, -18131, -12428033, -171979)
        option = buildSchemeOption(arrayListOf(-18131, -12428033, -171979), palette, true)
        option.tag = "Color3"
        arrayList.add(option)
        // The seeds are this palette without its first entry, so each seed removes itself from its
        // candidates and every child starts with -1.
        val widePalette = arrayListOf(
            -1, -1960940, -12338940, -15612001, -14457109, -9301040, -18131,
            -12428033, -715350, -171979
        )
        option = buildSchemeOption(
            arrayListOf(-1960940, -12338940, -15612001, -14457109, -9301040, -18131, -12428033, -715350, -171979),
            widePalette, true
        )
        option.tag = "Color3"
        arrayList.add(option)
        option = buildSchemeOption(
            arrayListOf(-1, -15131136),
            arrayListOf(-1125120, -8300, -3692716, -8300, -2680287), false
        )
        option.tag = "Color4"
        arrayList.add(option)
        // Assigned last, so colorOptions changes only once the full list is built.
        this.colorOptions = arrayList
    }

    companion object {
        /**
         * Counts every ColorStyle constant, not only the four listed in styles.
         */
        val STYLE_COUNT = ColorStyle.values().size

        /**
         * Makes one option per combination of combinationSize palette colors, for each seed, with
         * the seed as the flat background. The first option becomes the parent and the rest become
         * its children. Every combination gets -16777216 appended as a last foreground color. The
         * call throws IndexOutOfBoundsException when no combination reaches three colors, because
         * options[0] is then read from an empty list.
         */
        fun buildPaletteOption(seeds: ArrayList<Int>, palette: ArrayList<Int>, combinationSize: Int): ColorCustomOption {
            seeds.toString()
            val schemeColorList = seeds.map { colorSeed ->
                val candidates = palette.toMutableList()
                val combinations = ArrayList<MutableList<Int>>()
                // ListUtils.combine fills combinations from a copy of the palette, so changes to
                // the combinations do not reach the caller's palette list.
                ListUtils.combine(3, combinationSize, combinations, candidates, 0, ArrayList<Int>())
                for (combination in combinations) {
                    // The appended color counts toward the three-color check below, so a 2-color
                    // combination grows to 3 and is kept.
                    combination.add(-16777216)
                    Integer.toHexString(colorSeed)
                    combination.map { Integer.toHexString(it) }.toString()
                }
                Pair(colorSeed, combinations)
            }
            ArrayList<Any>()
            ArrayList<Any>()
            val options = ArrayList<ColorCustomOption>()
            // Flattens all seeds in seed order. All options of the first seed come before those of
            // the second, and the first seed's first combination becomes the parent.
            for (pair in schemeColorList) {
                for (child in pair.second) {
                    // Combinations with fewer than three colors after the append are dropped and
                    // make no option.
                    if (child.size >= 3) {
                        val foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                        val background = ArrayList<ColorCustomOption.ColorCustomInfo>()
                        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(pair.first)))
                        for (color in child) {
                            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(color)))
                        }
                        options.add(ColorCustomOption(foreground, background, "Sunshine"))
                    }
                }
            }
            // Children are added in option order, without the parent. When only one option exists,
            // the parent adds itself, so the child list is never empty and loops over children
            // always reach the parent too.
            options[0].colorOptionsChilds.addAll(options.subList(1, options.size))
            if (options[0].colorOptionsChilds.isEmpty()) {
                options[0].colorOptionsChilds.add(options[0])
            }
            return options[0]
        }

        /**
         * Builds a parent option with children from seed and palette combinations, like
         * buildPaletteOption, but without the appended color. Candidates are chosen in one of two
         * ways. With keepFirst set, the palette's first color is taken out, the seed is taken out,
         * and that first color is put back at the front of each 2-color combination. Without it,
         * the palette colors whose contrast with the seed is above 1.2 are combined three at a
         * time. It throws IndexOutOfBoundsException when no option is made.
         */
        fun buildSchemeOption(seeds: ArrayList<Int>, palette: ArrayList<Int>, keepFirst: Boolean): ColorCustomOption {
            seeds.toString()
            val schemeColorList = seeds.map { colorSeed ->
                var candidates = palette.toMutableList()
                if (keepFirst) {
                    // MutableList<Int>.remove takes an element, not an index. This removes the
                    // first occurrence of the palette's first value, then the first occurrence of
                    // the seed if the palette holds it, and does nothing otherwise.
                    candidates.remove(candidates[0])
                    candidates.remove(colorSeed)
                } else {
                    // The contrast filter runs on the whole palette, so its first entry stays a
                    // candidate whenever it passes.
                    candidates = palette.filter { ColorMath.contrast(it, colorSeed) > 1.2 }.toMutableList()
                }
                // Two picked colors plus the prepended palette[0] give three colors per child in
                // keepFirst mode. Without keepFirst, three colors are picked directly.
                val combinationSize = if (keepFirst) 2 else 3
                val combinations = ArrayList<MutableList<Int>>()
                ListUtils.combine(1, combinationSize, combinations, candidates, 0, ArrayList<Int>())
                if (keepFirst) {
                    for (combination in combinations) {
                        // Takes palette[0] from the caller's list, which the removals above did
                        // not touch because they worked on a copy.
                        combination.add(0, palette[0])
                    }
                }
                for (combination in combinations) {
                    Integer.toHexString(colorSeed)
                    combination.map { Integer.toHexString(it) }.toString()
                }
                Pair(colorSeed, combinations)
            }
            ArrayList<Any>()
            ArrayList<Any>()
            val options = ArrayList<ColorCustomOption>()
            for (pair in schemeColorList) {
                for (child in pair.second) {
                    // Only combinations of at least three colors become options, so any shorter
                    // results from ListUtils.combine are dropped.
                    if (child.size >= 3) {
                        val foreground = ArrayList<ColorCustomOption.ColorCustomInfo>()
                        val background = ArrayList<ColorCustomOption.ColorCustomInfo>()
                        background.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(pair.first)))
                        for (color in child) {
                            foreground.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(color)))
                        }
                        options.add(ColorCustomOption(foreground, background, "Sunshine"))
                    }
                }
            }
            // Same parent rule as buildPaletteOption: the first option holds the rest, or itself
            // when it is the only one.
            options[0].colorOptionsChilds.addAll(options.subList(1, options.size))
            if (options[0].colorOptionsChilds.isEmpty()) {
                options[0].colorOptionsChilds.add(options[0])
            }
            return options[0]
        }
    }

}
