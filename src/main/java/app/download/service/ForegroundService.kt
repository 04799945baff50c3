/*
 * Provides a base for foreground Android services whose subclasses choose, through
 * isDownloadService, between a download mode and an auto-save listening mode. Each start command
 * first posts the foreground notification on a channel created when missing, then passes the
 * intent to the subclass's handleIntent. The companion's startDownload prepares the fetch core,
 * launches the download work on the IO dispatcher and registers a repository listener when none
 * exists. showDownloadNotification fills collapsed and expanded RemoteViews for a status, then
 * hands them to a background coroutine to post.
 */
package app.download.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.splash.SplashActivity
import app.media.DownloadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.data.RepositoryDownloadListener
import app.data.downloadVideoCoroutine
import app.util.MediaUtils

/**
 * Subclasses supply only isDownloadService and handleIntent; the notification channel, priority,
 * id and restart mode all switch on isDownloadService.
 */
abstract class ForegroundService : Service() {
    
    companion object {
        const val DEFAULT_START_ID = 0
        
        /**
         * Must be called with the fetch core reachable through service.app: initFetch runs first,
         * and both downloadsRepository and fetchCore are then asserted non-null, so a null either
         * way throws before any work starts.
         */
        fun startDownload(
            service: ForegroundService,
            downloadLink: String,
            webpageUrl: String,
            videoTitle: String,
            thumbImage: String,
            videoExt: String,
            ext: String = "",
            duration: String,
            isVideo: Boolean = true,
            isDownloadTiktokAudio: Boolean = false,
            isResumeOrRetry: Boolean = false,
            download: Download? = null
        ) {
            service.app.initFetch()
            val downloadsRepository = service.app.downloadsRepository!!
            val baseContext = service.baseContext
            val fetch = service.app.fetchCore!!
            val callback = DownloadCallback(service, webpageUrl, isResumeOrRetry)
            // Starts empty and is handed to downloadVideoCoroutine, so it is shared with that
            // coroutine rather than read here.
            val requestRef = Ref.ObjectRef<DownloadRequest?>()
            
            // getExternalFilesDir can return null when shared storage is unavailable, so appDownloadsDir
            // may be null here.
            val appDownloadsDir = baseContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val publicMoviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            
            // The launch returns at once, so startDownload finishes, and the listener check below
            // runs, without waiting for the download coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                downloadVideoCoroutine(
                    isResumeOrRetry,
                    requestRef,
                    download,
                    isDownloadTiktokAudio,
                    appDownloadsDir,
                    publicMoviesDir,
                    videoTitle,
                    downloadsRepository,
                    videoExt,
                    ext,
                    isVideo,
                    downloadLink,
                    thumbImage,
                    duration,
                    webpageUrl,
                    callback,
                    fetch
                )
            }

            // Register the download listener only once
            if (fetch.getListenerSet().isEmpty()) {
                // The listener is added only when none is registered, so it keeps the callback,
                // webpageUrl and isResumeOrRetry from the call that first registered it.
                fetch.addListener(
                    RepositoryDownloadListener(
                        downloadsRepository,
                        appDownloadsDir,
                        publicMoviesDir,
                        baseContext,
                        callback
                    )
                )
            }
        }
        
        /**
         * A status other than "DOWNLOADING" or "DOWNLOADED" still posts, with only the title
         * colour set on both views.
         */
        fun showDownloadNotification(
            service: ForegroundService,
            status: String?,
            layoutNoti: Int,
            layoutLargeNoti: Int,
            notificationId: Int,
            videoName: String = "",
            duration: String? = "",
            thumbImageLink: String = "",
            progress: Int = 0,
            channelId: String = "video_downloader",
            uriPathSaved: String = "",
            mediaType: String = ""
        ) {
            AppLogger.log("jdoe showNotification $status")
            
            // RemoteViews resolves the layout ids against this package name, so it must be the
            // package that owns these layouts.
            val views = RemoteViews("com.video.free.videodownloader", layoutNoti)
            val expandedView = RemoteViews("com.video.free.videodownloader", layoutLargeNoti)
            // The night bits of uiMode pick white text in dark mode and black otherwise, for both
            // views.
            val textColor = if ((service.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                Color.WHITE
            } else {
                Color.BLACK
            }
            
            views.setTextColor(R.id.tv_title, textColor)
            expandedView.setTextColor(R.id.tv_title, textColor)
            
            // The progress text colour is set only while downloading, because only that branch
            // fills tv_progress.
            if (status == "DOWNLOADING") {
                views.setTextColor(R.id.tv_progress, textColor)
                expandedView.setTextColor(R.id.tv_progress, textColor)
            }
            
            when {
                status == "DOWNLOADING" -> {
                    AppLogger.log("jdoe showNotification $status")
                    views.setTextViewText(R.id.tv_title, videoName)
                    // The bar maximum is 100, so progress is read as a percentage: progress 42
                    // shows a bar at 42 of 100 and the text "42%". Values outside 0 to 100 are
                    // passed on unchanged.
                    views.setProgressBar(R.id.progress, 100, progress, false)
                    views.setTextViewText(R.id.tv_progress, "$progress%")
                    
                    expandedView.setTextViewText(R.id.tv_title, videoName)
                    expandedView.setProgressBar(R.id.progress, 100, progress, false)
                    expandedView.setTextViewText(R.id.tv_progress, "$progress%")
                }
                // The finished layout gets a formatted duration instead of a progress bar; an
                // empty or null duration leaves the field blank.
                status == "DOWNLOADED" -> {
                    AppLogger.log("jdoe showNotification $status")
                    views.setTextViewText(R.id.tv_title, videoName)
                    views.setTextViewText(
                        R.id.tv_duration,
                        if (!duration.isNullOrEmpty()) {
                            // duration is parsed as a float and truncated, so "12.7" becomes 12; any
                            // non-numeric text throws here.
                            MediaUtils.formatDuration(
                                duration.toFloat().toInt()
                            )
                        } else {
                            ""
                        }
                    )

                    expandedView.setTextViewText(R.id.tv_title, videoName)
                    expandedView.setTextViewText(
                        R.id.tv_duration,
                        if (!duration.isNullOrEmpty()) {
                            MediaUtils.formatDuration(
                                duration.toFloat().toInt()
                            )
                        } else {
                            ""
                        }
                    )
                }
            }
            
            // The views are filled before the launch, so the coroutine receives them already set.
            GlobalScope.launch(Dispatchers.IO) {
                showNotificationCoroutine(
                    status,
                    thumbImageLink,
                    service,
                    videoName,
                    notificationId,
                    uriPathSaved,
                    mediaType,
                    channelId,
                    views,
                    expandedView
                )
            }
        }
    }
    
    /**
     * Read when the service object is built, so it throws at construction if App.instance is still
     * null.
     */
    val app = App.instance!!
    
    /**
     * Works only on Android O and later, where channels exist. An id that already exists is left
     * untouched, so later calls never change that channel's name or importance.
     */
    fun createNotificationChannel(id: String, name: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (App.instance?.notificationManager?.getNotificationChannel(id) == null) {
                val channel = NotificationChannel(id, name, importance)
                channel.description = name
                App.instance?.notificationManager?.createNotificationChannel(channel)
            }
        }
    }
    
    var startId = 0
    
    /**
     * Both channels are created on every call before the builder picks one, so either mode finds
     * its channel ready.
     */
    fun showForegroundNotification() {
        // Opens the splash screen when tapped. An explicit mutability flag is required when
        // targeting Android 12 or later.
        val contentIntent = PendingIntent.getActivity(
            this,
            1000,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        
        createNotificationChannel(
            "video_downloader",
            "Video Downloader",
            NotificationManager.IMPORTANCE_HIGH
        )
        
        createNotificationChannel(
            "download_channel_id",
            "Update Download Status",
            NotificationManager.IMPORTANCE_LOW
        )
        
        // The download service posts to the low-importance status channel, and the others post to the
        // high-importance channel.
        val builder = NotificationCompat.Builder(
            applicationContext,
            if (isDownloadService()) "download_channel_id" else "video_downloader"
        )
        
        builder.setSmallIcon(R.drawable.ic_noti)
        builder.setContentTitle(
            getString(
                if (isDownloadService()) {
                    R.string.download_notification_title
                } else {
                    R.string.auto_save
                }
            )
        )
        builder.setContentText(
            if (isDownloadService()) {
                // The download notification shows only its title. The auto-save one adds the
                // listening message.
                null
            } else {
                getString(R.string.listening_for_copy_link)
            }
        )
        builder.setPriority(if (isDownloadService()) NotificationCompat.PRIORITY_LOW else NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(contentIntent)
        
        val notification = builder.build()
        
        // The download and auto-save services use different ids, so their foreground notifications do
        // not replace each other.
        startForeground(
            if (isDownloadService()) {
                999
            } else {
                1000
            },
            notification
        )
    }
    
    /**
     * Binding is not supported; the service is used only through start commands.
     */
    final override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    
    /**
     * Puts the service in the foreground, then handles the intent.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The foreground notification is posted before the intent is handled, so every start,
        // including a sticky restart, enters the foreground first.
        showForegroundNotification()
        handleIntent(intent)
        AppLogger.log("jdoe onStartCommand")
        // The download service gets the last intent redelivered after being killed. The others are
        // restarted with a null intent, so handleIntent must accept null.
        return if (isDownloadService()) {
            START_REDELIVER_INTENT
        } else {
            START_STICKY
        }
    }
    
    abstract fun isDownloadService(): Boolean
    abstract fun handleIntent(intent: Intent?)
}
