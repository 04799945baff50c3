/*
 * Resolves one copied URL. It marks the URL as in progress in copiedUrls, posts a finding
 * notification keyed by the URL's hash, runs YoutubeDL with --dump-json and parses the printed
 * JSON into VideoInfo. A link that MediaUtils classifies as any non-empty type is dropped.
 * Otherwise the downloads repository picks a format and ForegroundService.startDownload is called.
 * The YoutubeDL call runs synchronously on the caller's thread, so ClipboardService invokes this
 * on Dispatchers.IO.
 */
package com.video.free.videodownloader.service

import android.app.Notification
import android.content.res.Configuration
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.data.model.VideoInfo
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import logging.AppLogger
import app.util.MediaUtils
import app.download.service.ForegroundService

internal fun ClipboardService.handleUrl(text: CharSequence) {
    val urlText = text.toString()
    // Added before the slow lookup so that the clipboard listener ignores repeat copies while this
    // one runs.
    copiedUrls.add(urlText)
    val notificationView = RemoteViews("com.video.free.videodownloader", R.layout.layout_find_video_notification)
    notificationView.setTextViewText(R.id.tv_finding1, "URL: $urlText")
    val expandedView = RemoteViews("com.video.free.videodownloader", R.layout.layout_find_video_expand_notification)
    expandedView.setTextViewText(R.id.tv_finding1, "URL: $urlText")
    // In night mode the text is white; otherwise it is black, so it contrasts with the
    // notification background.
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val color =
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) Color.WHITE else Color.BLACK
    notificationView.setTextColor(R.id.tv_finding1, color)
    expandedView.setTextColor(R.id.tv_finding1, color)
    val builder = NotificationCompat.Builder(applicationContext, "video_downloader")
    builder.setSmallIcon(R.drawable.ic_noti)
    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    builder.setCustomContentView(notificationView)
    builder.setCustomBigContentView(expandedView)
    val notification: Notification = builder.build()
    // The ID is the URL's hash, so the cancel and the error notification below replace this same
    // notification.
    App.instance?.notificationManager?.notify(urlText.hashCode(), notification)
    try {
        AppLogger.d("jdoe mOnPrimaryClipChangedListener")
        val request = YoutubeDLRequest(urlText)
        request.addOption("--dump-json")
        // Throws if the process fails, which sends control to the error notification below.
        val youtubeDLResponse = YoutubeDL.getInstance().execute(request)
        val json = youtubeDLResponse.out
        val videoInfo: VideoInfo = Gson().fromJson(json, VideoInfo::class.java)
        val mediaType: String = MediaUtils.classifyLink(videoInfo.webpage_url_domain)
        // Any non-empty classification ends here with no download: the finding notification goes
        // and the URL is released, so copying it again looks it up again.
        if (mediaType.isNotEmpty()) {
            App.instance?.notificationManager?.cancel(urlText.hashCode())
            copiedUrls.remove(urlText)
            return
        }
        val repository = app.downloadsRepository!!
        var isVideo = true
        lateinit var videoFormat: VideoFormat
        // When selectFormat yields several entries, the last one wins. When it yields none,
        // videoFormat stays uninitialized, the read below throws, and the catch shows the error
        // notification.
        for ((key, value) in repository.selectFormat(urlText, videoInfo)) {
            isVideo = key
            videoFormat = value
        }
        // The title is the first label of the domain plus the id; for example, youtube.com and id
        // abc give youtube_abc. An empty id is replaced by the current time in milliseconds.
        val title: String = (videoInfo.webpage_url_domain?.split(".")?.toTypedArray()?.get(0) ?: "Video") +
                "_" +
                videoInfo.id?.ifEmpty { System.currentTimeMillis() }
        // On success the finding notification is left in place and the URL stays in copiedUrls.
        ForegroundService.startDownload(
            this,
            videoFormat.url,
            urlText,
            title,
            videoInfo.thumbnail,
            videoFormat.ext,
            videoFormat.ext,
            videoInfo.duration,
            isVideo
        )
    } catch (ex: Exception) {
        // Any failure in the lookup, parsing, format choice or start of the download ends here.
        AppLogger.d("jdoe " + ex.message)
        val errorContentView = RemoteViews(
            "com.video.free.videodownloader",
            R.layout.layout_find_video_error_notification
        )
        errorContentView.setTextViewText(R.id.tv_error2, "URL: $urlText")
        val expandedErrorView = RemoteViews(
            "com.video.free.videodownloader",
            R.layout.layout_find_video_error_expand_notification
        )
        expandedErrorView.setTextViewText(
            R.id.tv_error2,
            getString(R.string.cannot_find_video_for_this_url, urlText)
        )
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "video_downloader")
        notificationBuilder.setSmallIcon(R.drawable.ic_noti)
        notificationBuilder.setCustomContentView(errorContentView)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setCustomBigContentView(expandedErrorView)
        val errorNotification: Notification = notificationBuilder.build()
        // Same ID as the finding notification, so the error replaces it.
        App.instance?.notificationManager?.notify(urlText.hashCode(), errorNotification)
        // Released so that copying the URL again retries the lookup.
        copiedUrls.remove(urlText)
    }
}
