/*
 * Opens the private "wallpapers" file. Its keys are album part names, "favorites" and
 * "wallpaper_path".
 */
package repository

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file: stored photos, favourites and the live wallpaper's path.
 */
class AppPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("wallpapers", Context.MODE_PRIVATE)
}
