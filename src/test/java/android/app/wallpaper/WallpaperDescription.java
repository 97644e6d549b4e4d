package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its methods,
 * and android-all 35 lacks it, so WallpaperManager cannot load on SDK 35 without it. Never created.
 */
public final class WallpaperDescription {
}
