package com.android.customization.model.color

import android.content.Context
import androidx.webkit.internal.DeferredAction
import customize.ApplyCallback
import settings.ThemeSettings

/** Applies colour options: their theme config goes into the customization provider (color_cfg, or color_cfg_preview in preview). */
class ColorOptionManager(@JvmField val context: Context, @JvmField val isPreview: Boolean) {
    @JvmField val contentResolver = context.contentResolver!!
    /** The options last read from the provider; cleared when a new config is written. */
    @JvmField val cachedOptions = ArrayList<ColorOption>()

    fun apply(options: ArrayList<ColorOption>, callback: ApplyCallback) {
        ThemeSettings.getInstance(context).executor.execute(DeferredAction(this, 3, options, callback))
    }

    companion object {
        /** The overlay keys an option's config may carry. */
        @JvmField
        val overlayKeys = hashSetOf("android.theme.customization.system_palette", "android.theme.customization.accent_color")
    }
}
