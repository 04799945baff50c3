package app.download.service

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.splash.SplashActivity
import java.net.URL
import logging.AppLogger

/**
 * Posts a download notification built from the filled layouts. Runs on the IO dispatcher: a
 * DOWNLOADED notification fetches the thumbnail for its large icon, opens the file through
 * SplashActivity -> MainActivity (NOTIFICATION_EXTRAS) and goes away when tapped.
 */
fun showNotificationCoroutine(
    status: String?,
    thumbImageLink: String,
    service: ForegroundService,
    videoName: String,
    notificationId: Int,
    uriPathSaved: String,
    mediaType: String,
    channelId: String,
    views: RemoteViews,
    expandedView: RemoteViews
) {
    val builder = NotificationCompat.Builder(service.applicationContext, channelId)
    builder.setSmallIcon(R.drawable.ic_noti)
    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    builder.setCustomContentView(views)
    builder.setCustomBigContentView(expandedView)
    builder.setOnlyAlertOnce(true)
    if (status == "DOWNLOADED") {
        // A thumbnail that cannot be fetched leaves the notification without a large icon.
        try {
            URL(thumbImageLink).openStream().use { builder.setLargeIcon(BitmapFactory.decodeStream(it)) }
        } catch (e: Exception) {
            AppLogger.d("jdoe thumbnail $e")
        }
        val extras = Bundle()
        extras.putString("PENDING_INTENT_ACTION", "OPEN_DOWNLOADED_FILE")
        extras.putString("URI_PATH_SAVED", uriPathSaved)
        extras.putString("VIDEO_TITLE", videoName)
        extras.putString("MEDIA_TYPE", mediaType)
        extras.putInt("DOWNLOAD_REQUEST_ID", notificationId)
        val intent = Intent(service, SplashActivity::class.java).putExtra("NOTIFICATION_EXTRAS", extras)
        builder.setContentIntent(
            PendingIntent.getActivity(
                service,
                notificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        builder.setAutoCancel(true)
    }
    App.instance.notificationManager?.notify(notificationId, builder.build())
}
