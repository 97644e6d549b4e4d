package com.bumptech.glide

import imaging.ImageOptions

/** Builds the options an image load uses. */
interface ImageOptionsBuilder {
    fun build(): ImageOptions
}
