/*
 * Shows the stored favourites in a grid. A tap goes through PostActionHandler, so a ready ad is
 * shown first, and FavoritePhotoLauncher for the tapped photo is the callback run when the ad
 * closes, or at once when no ad is ready.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import actions.PostActionHandler

import app.wallpaper.listeners.FavoriteBackClickListener

import com.ixvalio.girlyglitterwallpapershd.R

import org.koin.android.ext.android.inject

import repository.PhotoRepository

/**
 * A grid of the favourite photos; a tap shows the ad, then the photo in the viewer.
 */
class FavoriteActivity : AppCompatActivity() {
    private val repository by inject<PhotoRepository>()
    /**
     * The adapter is built together with the activity, before onCreate runs. Its lambda only runs
     * on a tap, by which time the activity is set up.
     */
    private val adapter = PhotoAdapter(R.layout.item_photo) {
        PostActionHandler.handle(this, FavoritePhotoLauncher(this, it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        findViewById<RecyclerView>(R.id.photos)!!.adapter = adapter
        findViewById<View>(R.id.back)!!.setOnClickListener(FavoriteBackClickListener(this))
    }

    /**
     * Read again on each return, as the viewer may have changed the favourites.
     */
    override fun onResume() {
        super.onResume()
        adapter.photos = repository.favorites()
    }
}
