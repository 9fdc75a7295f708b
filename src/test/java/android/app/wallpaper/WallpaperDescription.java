package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 type in its methods; android-all
 * 15 lacks it, so WallpaperManager fails to load at SDK 35 without this empty stand-in.
 */
public final class WallpaperDescription {
}
