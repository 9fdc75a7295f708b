/*
 * Opens the photo viewer on a synced album photo and checks its favourite, save and wallpaper
 * actions against the fake server. open serves a two-photo album, syncs it through the repository
 * and starts the viewer on the second stored photo. The wallpaper test plays the crop round trip
 * by hand: it reads the crop request, returns a result, picks a screen in the dialog and waits for
 * loading to hide before reading the shadow WallpaperManager. The live test follows the preference
 * path into the engine of MaterialLiveWallpaperService and its MediaPlayer.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity
import com.ixvalio.girlyglitterwallpapershd.service.MaterialLiveWallpaperService
import com.yalantis.ucrop.UCrop

import config.ID_TO_PICKUP

import model.Photo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

import repository.AppPreferences
import repository.PhotoRepository

import java.io.File

class PhotoViewTest : AppTest() {
    /**
     * A getter, so the repository is fetched from Koin on each use.
     */
    private val repository get() = GlobalContext.get().get<PhotoRepository>()

    private fun open(album: String, live: Boolean = false): PhotoViewActivity {
        routes["/catalogue/$album.json"] = photos(album, 2, live)
        routes["/img/$album-2.png"] = "photo bytes"
        repository.syncAlbum(ID_TO_PICKUP, album, true).blockingAwait()
        val photo = repository.getPart(album)[1]
        val intent = Intent().putExtra("photo", photo).putExtra("album", album)
        return Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
            .also { assertEquals(photo, it.photo) }
    }

    /**
     * Collects the text of every TextView under this view, depth first, so a check can look for a
     * message anywhere on screen.
     */
    private fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun favoriteToggles() {
        val activity = open("pink-glitter1")
        val button = activity.requireViewById<View>(R.id.favorite)
        button.performClick()
        // Storing may finish after the click returns, so isFavorite is polled rather than read
        // once.
        waitFor { activity.isFavorite }
        assertEquals(listOf(activity.photo), repository.favorites())
        assertTrue(button.isSelected)
        button.performClick()
        waitFor { !activity.isFavorite }
        assertEquals(listOf<Photo>(), repository.favorites())
    }

    @Test
    fun savesIntoPictures() {
        val activity = open("pink-glitter1")
        activity.requireViewById<View>(R.id.save).performClick()
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/" + activity.getString(R.string.app_name))
        waitFor { "Image saved!" in activity.window.decorView.texts() }
        // The served image bytes should arrive unchanged as the only file in that folder.
        assertEquals("photo bytes", folder.listFiles()!!.single().readText())
    }

    @Test
    @Config(shadows = [ReadingMediaShadow::class])
    fun setsWallpaperOnEachScreen() {
        val activity = open("pink-glitter1")
        activity.requireViewById<View>(R.id.set_wallpaper).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        assertEquals(Uri.fromFile(File(activity.filesDir, "photo_temp.jpg")), crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI))

        val cropped = File(activity.filesDir, "cropped.png")
        // A real 40 by 80 PNG that ReadingMediaShadow can decode, unlike missing.png, which never
        // exists.
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cropped.outputStream())
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        // Clears old toasts, hands a crop result for file back to the activity, clicks button in
        // the screen dialog and waits for loading to be hidden.
        fun choose(button: Int, file: File) {
            ShadowToast.reset()
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)))
            ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
            waitFor { activity.requireViewById<View>(R.id.loading).visibility == View.GONE }
        }
        val success = activity.getString(R.string.set_wallpaper_success)
        // A missing crop output should end in a toast naming the file and no success text.
        choose(R.id.home_screen, File(activity.filesDir, "missing.png"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"))
        assertFalse(success in activity.window.decorView.texts())
        choose(R.id.home_screen, cropped)
        val home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertNotNull(home)
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        choose(R.id.lock_screen, cropped)
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        // Setting the lock screen must leave the home bitmap untouched, so the very same object is
        // still there.
        assertSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        choose(R.id.both, cropped)
        // Both screens get one new bitmap: different from the old home one and identical for both
        // flags.
        assertNotSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertSame(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertTrue(success in activity.window.decorView.texts())

        ShadowToast.reset()
        // Called directly with 4 rather than through the dialog; the test requires only that some
        // toast follows.
        activity.setWallpaper(4, Uri.fromFile(cropped))
        waitFor { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun livePhotoPlaysAsLiveWallpaper() {
        val activity = open("live1", live = true)
        activity.requireViewById<View>(R.id.set_wallpaper).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(ComponentName(activity, MaterialLiveWallpaperService::class.java),
            picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The viewer should pass the video path through the wallpaper_path preference, pointing at
        // the same photo_temp.jpg the crop writes to.
        val path = GlobalContext.get().get<AppPreferences>().sharedPreferences.getString("wallpaper_path", null)
        assertEquals(File(activity.filesDir, "photo_temp.jpg").absolutePath, path)

        // Gives that path a 1000 ms duration and no preparation delay, so the shadow player can
        // start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val service = Robolectric.buildService(MaterialLiveWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as MaterialLiveWallpaperService.VideoEngine
        // Becoming visible should build, loop and start a player on that path; hiding should clear
        // the player again.
        engine.onVisibilityChanged(true)
        val player = shadowOf(engine.player)
        assertEquals(DataSource.toDataSource(path), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertTrue(engine.player!!.isLooping)
        engine.onVisibilityChanged(false)
        assertNull(engine.player)
    }
}
