/*
 * Ad callback that, once the ad finishes, opens PhotoViewActivity with the chosen photo and its
 * album as extras.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import ads.AdCallback

import model.Photo

import org.jetbrains.anko.startActivity

class FavoritePhotoLauncher (
    val activity: FavoriteActivity,
    val photoInfo: Photo
) : AdCallback {
    override fun onFinished()  {
        activity.startActivity<PhotoViewActivity>(
            "photo" to photoInfo,
            "album" to photoInfo.album
        )
    }
}
