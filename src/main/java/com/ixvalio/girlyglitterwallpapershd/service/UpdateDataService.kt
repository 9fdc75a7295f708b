/*
 * IntentService that runs in the foreground while it checks every album for photos to sync.
 * onCreate posts a notification that opens SplashActivity and promotes the service to the
 * foreground. onHandleIntent then loads each album's stored photos and works out the latest part
 * index from the last photo's album name. From that it calls enqueueFileCheck to sync either that
 * part or the next one. All subscriptions go into one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.ixvalio.girlyglitterwallpapershd.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import callbacks.AlbumSyncCompleteHandler
import callbacks.AlbumSyncErrorHandler

import com.ixvalio.girlyglitterwallpapershd.R
import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity

import config.ID_TO_PICKUP
import config.albumsList

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

import org.koin.android.ext.android.inject

import repository.PhotoRepository

import timber.log.Timber

import java.util.Locale
import java.util.Random

class UpdateDataService : IntentService("UpdateDataService") {

    companion object {
        /**
         * Also used by MyFirebaseMessagingService, so both build PendingIntents under the same
         * request code.
         */
        const val REQUEST_CODE = 0

        /**
         * Syncs the named album part from the repository. Completion goes to
         * AlbumSyncCompleteHandler and errors to AlbumSyncErrorHandler. The disposable is kept in
         * the service's set, so onDestroy cancels it.
         */
        @JvmStatic
        fun enqueueFileCheck(service: UpdateDataService, name: String) {
            service.repositoryLazy.value
                .syncAlbum(ID_TO_PICKUP, name, false).also {
                    service.disposables
                        .add(it.subscribe(Action(AlbumSyncCompleteHandler), AlbumSyncErrorHandler()))
                }
        }
    }

    /**
     * Errors from loading an album's photos are only logged, with no retry.
     */
    private object UpdateDataServiceErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Because the service may be started with startForegroundService, startForeground must be
     * called soon after creation, which happens at the end of this method.
     */
    override fun onCreate() {
        super.onCreate()

        val intent =
            Intent(this, SplashActivity::class.java)


        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
        } else {
            PendingIntent.getActivity(
                this, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val channelId = getString(R.string.update_notification_channel_id)


        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo)) //a resource bitmap
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.update_photo))
            .setAutoCancel(false)
            .setSound(notificationSound)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.update_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        startForeground(
            Random().nextInt(60000),
            notificationBuilder.build()
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Initialised when the service is constructed, before any lifecycle method runs, despite
     * sitting below onCreate.
     */
    private val disposables = CompositeDisposable()

    private val repositoryLazy = inject<PhotoRepository>()

    /**
     * Runs on the IntentService worker thread, one intent at a time.
     */
    override fun onHandleIntent(intent: Intent?) {

        albumsList.forEach { album ->
            val name = album.lowercase(Locale.getDefault())
            val subscription = repositoryLazy.value.getPhotos(name).subscribe({ photos ->
                val photo = photos.findLast { true }
                // The part index is the digits in the last photo's album name, defaulting to 1
                // when there is no photo. For example, with last album "glitter3" the index is 3.
                // If 48 photos have album "glitter3", the check moves to "glitter4"; if 20 do,
                // "glitter3" is checked again.
                val latestIndex = photo?.album?.filter { it.isDigit() }?.toInt() ?: 1
                // Spaces in the name become hyphens before matching, so "pink hearts" at index 2
                // counts photos in "pink-hearts2".
                val lastAlbumCount = photos.count { it.album == name.replace(" ".toRegex(), "-") + latestIndex }

                // A part holding 48 photos or more moves the check on to the next index
                if(lastAlbumCount >= 48) {
                    enqueueFileCheck(this, "$name${latestIndex.inc()}")
                } else if(lastAlbumCount != 0) {
                    enqueueFileCheck(this, "$name$latestIndex")
                }

            }, Consumer(UpdateDataServiceErrorHandler))


            subscription.also(disposables::add)
        }
    }
}
