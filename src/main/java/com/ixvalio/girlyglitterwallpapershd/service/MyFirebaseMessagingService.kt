/*
 * Handles incoming Firebase data messages. When "update" is "yes", it starts UpdateDataService, as
 * a foreground service on Android 8 and later. It then always posts a notification built from the
 * "title" and "body" fields. Tapping the notification opens the "moreapp" value as a link when
 * that value is longer than two characters. Otherwise it opens SplashActivity, which on Android 12
 * and later also carries the "is_update" flag so the splash screen refreshes albums.
 */
package com.ixvalio.girlyglitterwallpapershd.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.ixvalio.girlyglitterwallpapershd.R
import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService(){
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        var data: Map<String, String?> = remoteMessage.data

        // Only the exact value "yes" marks an update; any other value or a missing key does not.
        val update = data.getOrDefault("update", null).toString() == "yes"
        if(update) {
            val intent = Intent(this, UpdateDataService::class.java)
            // On Android 8 and later, a background start must go through startForegroundService.
            // UpdateDataService calls startForeground in its onCreate to meet that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }

        val title = data.getOrDefault("title", null).toString()
        val message = data.getOrDefault("body", null).toString()
        val moreApp = data.getOrDefault("moreapp", null).toString()

        // The chosen intent becomes the notification's tap action.
        val intent = if(moreApp.length > 2) {
            Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(moreApp)
            }
        } else {
            Intent(this, SplashActivity::class.java).also {
                if (update && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    it.putExtra(
                        "is_update",
                        true
                    )
            }
        }

        if(update && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val i = Intent(this, UpdateDataService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i)
            } else {
                startService(i)
            }
        }

        // Android 12 and later require an explicit mutability flag. The request code is shared
        // with UpdateDataService, so with FLAG_UPDATE_CURRENT a matching SplashActivity
        // PendingIntent is reused and its extras are replaced by this one's.
        val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, UpdateDataService.REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE))
        } else {
            PendingIntent.getActivity(this, UpdateDataService.REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = getString(R.string.app_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo)) //a resource bitmap
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(notificationSound)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists changes nothing except its name and description,
        // so repeating this on each message is harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.app_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // A random id between 0 and 59999 lets successive messages usually show as separate
        // notifications instead of replacing one another.
        notificationManager.notify(Random().nextInt(60000), notificationBuilder.build())
    }
}
