/*
 * Builds the main screen. Each drawer entry gets its click listener, and one grid gathers the
 * photos of every album in albumsList. Each album is read through PhotoRepository.getPhotos on the
 * io scheduler and appended on the main thread as it arrives. A tap opens PhotoViewActivity on
 * that photo's album part.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.wallpaper.listeners.DialogDismissClickListener
import app.wallpaper.listeners.DisclaimerClickListener
import app.wallpaper.listeners.DrawerOpenClickListener
import app.wallpaper.listeners.FavoriteNavClickListener
import app.wallpaper.listeners.MoreAppsClickListener
import app.wallpaper.listeners.ShareAppClickListener

import com.ixvalio.girlyglitterwallpapershd.R

import config.albumsList

import dialogs.AppDialog
import dialogviews.DialogLayouts

import extensions.applySchedulers

import io.reactivex.rxjava3.functions.Consumer

import navigation.ActivityStarter

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import viewmodel.PhotoViewModel

import java.util.Locale

/**
 * A drawer of entries and a grid of the albums' photos; a tap opens the photo in the viewer.
 */
class HomeActivity : AppCompatActivity() {
    private val viewModel by viewModel<PhotoViewModel>()
    private val viewCache = HashMap<Int, View>()

    /**
     * Each id is looked up once and the view is reused afterwards. The !! makes an id that is
     * absent from the layout fail at its first use.
     */
    fun findCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById<View>(id)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findCachedView(R.id.menu).setOnClickListener(DrawerOpenClickListener(this))
        findCachedView(R.id.nav_favorite).setOnClickListener(FavoriteNavClickListener(this))
        findCachedView(R.id.nav_share).setOnClickListener(ShareAppClickListener(this))
        findCachedView(R.id.nav_more_apps).setOnClickListener(MoreAppsClickListener(this))
        findCachedView(R.id.nav_disclaimer).setOnClickListener(DisclaimerClickListener(this))

        val adapter = PhotoAdapter(R.layout.item_photo) {
            // The album extra is the photo's part name, such as pink-glitter1; PhotoViewActivity
            // reads it to choose the pages, and uses the photo extra to choose the starting page.
            ActivityStarter.start(this, PhotoViewActivity::class.java, arrayOf("photo" to it, "album" to it.album))
        }
        (findCachedView(R.id.photos) as RecyclerView).adapter = adapter
        // "Pink Glitter" is lowercased to "pink glitter", and its parts are then read from the
        // keys pink-glitter1 upward. Lists are appended in the order they arrive, so albums can
        // appear in either order. A failing album is only logged, and the others still load.
        albumsList.forEach { album ->
            viewModel.repository.getPhotos(album.lowercase(Locale.getDefault()))
                .applySchedulers(viewModel.schedulers)
                .subscribe(Consumer { adapter.photos += it }, Consumer { Timber.e(it) })
                .also(viewModel.disposables::add)
        }
    }

    /**
     * Asks before leaving: the exit dialog's confirm button closes it and the app.
     */
    override fun onBackPressed() {
        // super is not called, so pressing back alone never finishes the activity.
        val dialog = AppDialog(this)
        DialogLayouts.customView(dialog, R.layout.dialog_exit, 54)
        dialog.findViewById<View>(R.id.confirm)!!.setOnClickListener(DialogDismissClickListener(dialog, this))
        dialog.show()
    }
}
