/*
 * Shows one album part's photos one per page and acts on the page in view. Each page change sets
 * photo and the favourite button from the stored favourites. Save and set-wallpaper first download
 * the current photo through onScreen, which runs the work on io and delivers its result on the
 * main thread. A crop returned by uCrop opens the dialog for choosing the screen.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import app.wallpaper.listeners.DelayedActionRunnable
import app.wallpaper.listeners.ImageSavedRunnable
import app.wallpaper.listeners.MediaScanListener
import app.wallpaper.listeners.MultiPurposeCallback
import app.wallpaper.listeners.PhotoBackClickListener
import app.wallpaper.listeners.PhotoSetClickListener
import app.wallpaper.listeners.PictureExportTask
import app.wallpaper.listeners.TempFileCopyTask
import app.wallpaper.listeners.WallpaperSetTask
import app.wallpaper.listeners.WallpaperTypeOneClickListener
import app.wallpaper.listeners.WallpaperTypeThreeClickListener
import app.wallpaper.listeners.WallpaperTypeTwoClickListener

import com.bumptech.glide.Glide
import com.ixvalio.girlyglitterwallpapershd.R
import com.yalantis.ucrop.UCrop

import dialogs.AppDialog
import dialogviews.DialogLayouts

import extensions.applySchedulers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

import model.Photo

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import repository.AppPreferences

import timber.log.Timber

import viewmodel.PhotoViewModel

import java.io.File

/**
 * Pages through the photos of the album part named by the album extra, from the photo extra on:
 * favourite, save, or set the current photo as wallpaper.
 */
class PhotoViewActivity : AppCompatActivity() {
    /**
     * Sets isFavorite and the favourite button's state once the change is stored.
     */
    open class FavoriteCallback(private val activity: PhotoViewActivity, private val favorite: Boolean) : (Any?) -> Unit {
        /**
         * value is ignored, so an instance can take any result, such as the list a favourite
         * change stores.
         */
        override fun invoke(value: Any?) {
            activity.isFavorite = favorite
            activity.findCachedView(R.id.favorite).isSelected = favorite
        }
    }

    class FavoriteAddedCallback(activity: PhotoViewActivity) : FavoriteCallback(activity, true)

    class FavoriteRemovedCallback(activity: PhotoViewActivity) : FavoriteCallback(activity, false)

    @JvmField
    var photo: Photo? = null

    @JvmField
    var isFavorite = false

    val viewModel by viewModel<PhotoViewModel>()
    val preferences by inject<AppPreferences>()
    private val viewCache = HashMap<Int, View>()

    fun findCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById<View>(id)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_view)
        // The !! makes a missing album extra fail at once. The part is read only once here, so
        // later syncs do not change the pages.
        val photos = viewModel.repository.getPart(intent.getStringExtra("album")!!)
        val onPage = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                photo = photos[position]
                // The favourite state is looked up again on every page change, using Photo's
                // data-class equality.
                FavoriteCallback(this@PhotoViewActivity, photo in viewModel.repository.favorites()).invoke(photo)
            }
        }
        // indexOf compares with equals, so the Photo rebuilt from the extra matches its stored
        // copy when url, album and liveWallpaper are all equal.
        val start = photos.indexOf(intent.getSerializableExtra("photo"))
        (findCachedView(R.id.viewPager) as ViewPager2).also {
            it.adapter = PhotoAdapter(R.layout.item_page) {}.apply { this.photos = photos }
            it.registerOnPageChangeCallback(onPage)
            it.setCurrentItem(start, false)
        }
        // Called directly so that photo and the button are set even when setCurrentItem stays on
        // the current page, as it does for start 0.
        onPage.onPageSelected(start)

        findCachedView(R.id.back).setOnClickListener(PhotoBackClickListener(this))
        findCachedView(R.id.favorite).setOnClickListener(PhotoSetClickListener(this))
        findCachedView(R.id.save).setOnClickListener {
            // The export runs inside map, so it happens on io after the download, and the path it
            // returns is what the branch below receives.
            onScreen(download().map { PictureExportTask(this, it).call() as String }) { path ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    DelayedActionRunnable(0, this, path).run()
                } else {
                    MediaScannerConnection.scanFile(this, arrayOf(path), null, MediaScanListener())
                    ImageSavedRunnable(this).run()
                }
            }
        }
        findCachedView(R.id.set_wallpaper).setOnClickListener {
            // Loading is hidden here because onScreen leaves it showing after a success.
            onScreen(download().map { TempFileCopyTask(this, it).call() as String }) {
                hideLoading()
                WallpaperPathHandler(this).invoke(it)
            }
        }
    }

    /**
     * The current photo's file, as Glide downloads it.
     */
    private fun download(): Single<File> {
        // The url is read at the moment of the click, so swiping during the download does not
        // change which photo is fetched.
        val url = photo!!.url
        // submit().get() blocks until Glide has the file, so it must run off the main thread. A
        // failed download becomes the Single's error.
        return Single.fromCallable { Glide.with(this).downloadOnly().load(url).submit().get() }
    }

    /**
     * Shows loading, runs the work on io and hands its result to onSuccess on the UI thread; a
     * failure hides loading again.
     */
    private fun <T : Any> onScreen(work: Single<T>, onSuccess: (T) -> Unit) {
        findCachedView(R.id.loading).visibility = View.VISIBLE
        // An error hides loading and is logged. The subscription joins the view model's
        // disposables, so it ends when the view model is cleared.
        work.applySchedulers(viewModel.schedulers)
            .subscribe(Consumer(onSuccess), Consumer { hideLoading(); Timber.e(it) })
            .also(viewModel.disposables::add)
    }

    fun hideLoading() {
        findCachedView(R.id.loading).visibility = View.GONE
    }

    fun setWallpaper(type: Int, uri: Uri) {
        // WallpaperSetTask is the Callable run on io, and MultiPurposeCallback receives its result
        // on the main thread.
        onScreen(Single.fromCallable(WallpaperSetTask(this, uri, type)), MultiPurposeCallback(this)::accept)
    }

    /**
     * The cropped photo comes back from uCrop: the wallpaper's screens are asked for.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The !! calls assume that a RESULT_OK crop always carries data with an output uri.
            val uri = UCrop.getOutput(data!!)!!
            val dialog = AppDialog(this)
            DialogLayouts.customView(dialog, R.layout.dialog_wallpaper, 54)
            dialog.findViewById<View>(R.id.home_screen)!!.setOnClickListener(WallpaperTypeOneClickListener(this, uri, dialog))
            dialog.findViewById<View>(R.id.lock_screen)!!.setOnClickListener(WallpaperTypeTwoClickListener(this, uri, dialog))
            dialog.findViewById<View>(R.id.both)!!.setOnClickListener(WallpaperTypeThreeClickListener(this, uri, dialog))
            dialog.show()
        }
    }
}
