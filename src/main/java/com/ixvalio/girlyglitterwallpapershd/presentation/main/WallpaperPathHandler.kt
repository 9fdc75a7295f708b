/*
 * Callback that receives a saved image path from PhotoViewActivity and turns it into a wallpaper.
 * For live-wallpaper photos it stores the path under "wallpaper_path" in the activity's
 * preferences. It then clears the current wallpaper and opens the system live-wallpaper screen
 * preset to MaterialLiveWallpaperService. For other photos it opens uCrop on the file and writes
 * the cropped result to photo_temp.jpg in the app's files directory, so the crop result returns to
 * PhotoViewActivity.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics

import com.ixvalio.girlyglitterwallpapershd.service.MaterialLiveWallpaperService
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import imaging.ScreenSize

import timber.log.Timber

import java.io.File
import java.io.IOException

class WallpaperPathHandler (
    private val activity: PhotoViewActivity,
) : (String) -> Unit{
    override fun invoke(path: String) {
        // The photo must be non-null here. A null liveWallpaper flag counts as false and takes the
        // crop branch.
        if(activity.photo!!.liveWallpaper == true) {
            val sharedPreference = activity.preferences
            if (Timber.treeCount() > 0) {
                Timber.d("save $path to wallpaper_path")
            }
            // apply writes to disk asynchronously, but the new value is visible in memory
            // immediately.
            sharedPreference.sharedPreferences.edit().also {
                it.putString("wallpaper_path", path)
                it.apply()
            }

            val wallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
            // A failure to clear is only printed, and the live-wallpaper screen still opens.
            try {
                wallpaperManager.clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    activity,
                    MaterialLiveWallpaperService::class.java
                )
            )
            activity.startActivity(intent)
        } else {
            // path is taken as an absolute file path.
            val sourceUri = Uri.parse("file://$path")
            // The name is fixed, so each crop overwrites the previous temporary file.
            val destinationUri = Uri.fromFile(File(activity.filesDir, "photo_temp.jpg"))

            val uCrop = UCrop
                .of(sourceUri, destinationUri).also {
                    it.withOptions(
                        UCrop.Options().also {
                            val width = ScreenSize.width(DisplayMetrics(), activity)
                            val height = ScreenSize.height(DisplayMetrics(), activity)
                            // The first argument 2 selects the third option, "ORIGINAL", as the
                            // initial ratio. That ratio uses the width and height ScreenSize
                            // reports for this activity.
                            it.setAspectRatioOptions(
                                2,
                                AspectRatio("1:1", 1f, 1f),
                                AspectRatio("1:2", 2f, 1f),
                                AspectRatio("ORIGINAL", width.toFloat(), height.toFloat()),
                                AspectRatio("3:4", 4f, 3f),
                                AspectRatio("9:16", 16f, 9f))
                        }
                    )
                }

            // uCrop delivers its result to this activity's onActivityResult under uCrop's own
            // request code.
            uCrop.start(activity)
        }
    }
}
