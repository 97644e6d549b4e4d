package com.bumptech.glide

import imaging.ImageOptions

/** Builds the options an image load uses. */
interface b_2 {
    fun build(): ImageOptions
}
