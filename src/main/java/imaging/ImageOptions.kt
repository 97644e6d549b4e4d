package imaging

/** Options for loading an image; the defaults load it as it is. */
class ImageOptions
