package app.dispatch2

/** The folder a wallpaper's assets were unpacked to. */
class AssetDirectory(@JvmField val path: String)
