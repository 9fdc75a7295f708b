/*
 * Gives each wallpaper engine its own MediaPlayer. The player is created when the wallpaper
 * becomes visible and released when it is hidden, when its surface is destroyed, or when the
 * engine ends.
 */
package com.ixvalio.girlyglitterwallpapershd.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

import org.koin.android.ext.android.inject

import repository.AppPreferences

/**
 * The live wallpaper: plays the file stored under wallpaper_path on the wallpaper's surface,
 * looping, while it is visible.
 */
class MaterialLiveWallpaperService : WallpaperService() {
    private val preferences by inject<AppPreferences>()

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        var player: MediaPlayer? = null

        override fun onVisibilityChanged(visible: Boolean) {
            // Each time the wallpaper shows, a fresh player starts from the beginning and the
            // stored path is read again, so a new path takes effect on the next showing.
            if (visible) play() else release()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            release()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            release()
            super.onDestroy()
        }

        private fun play() {
            // Releasing first keeps at most one player per engine.
            release()
            player = MediaPlayer().apply {
                setSurface(surfaceHolder.surface)
                setDataSource(preferences.sharedPreferences.getString("wallpaper_path", null))
                isLooping = true
                // prepare is synchronous, so the file is opened on the calling thread before
                // playback starts.
                prepare()
                start()
            }
        }

        private fun release() {
            player?.release()
            player = null
        }
    }
}
