package app.download.service

import app.data.DownloadsRepository
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MessageEvent
import com.video.free.videodownloader.data.model.Download
import org.greenrobot.eventbus.EventBus

/**
 * Hears one download's progress from the repository (DownloadVideoCoroutine and
 * RepositoryDownloadListener): keeps its notification (id downloadRequestId) up to date and posts
 * the MessageEvents that SearchFragment's recent list and MainActivity act on. The repository
 * calls it by these names: onDownloading when the record is stored and handed to the engine,
 * onProgress on progress, onWaitingNetwork while the engine waits for the network.
 */
class DownloadCallback(
    private val service: ForegroundService,
    private val webPageUrl: String,
    private val isResumeOrRetry: Boolean
) : DownloadsRepository.DownloadListener() {

    override fun onDownloading(download: Download) {
        // The "finding" notification of an auto-saved link has the link's hashCode as its id.
        App.instance.notificationManager?.cancel(webPageUrl.hashCode())
        post(if (isResumeOrRetry) "ON_RETRY_OR_RESUME_DOWNLOAD" else "ON_START_DOWNLOAD", download)
        showProgress(download)
    }

    override fun onProgress(download: Download) {
        post("ON_PROGRESS_DOWNLOAD", download)
        showProgress(download)
    }

    override fun onCompleted(download: Download) {
        post("ON_COMPLETED_DOWNLOAD", download)
        ForegroundService.showDownloadNotification(
            service,
            "DOWNLOADED",
            R.layout.layout_downloaded_notification,
            R.layout.layout_downloaded_expand_notification,
            download.downloadRequestId!!,
            videoName = download.name,
            duration = download.duration,
            thumbImageLink = download.thumbImageLink,
            uriPathSaved = download.uriFileSaved,
            mediaType = download.mediaType
        )
    }

    override fun onError(download: Download) {
        post("ON_ERROR_DOWNLOAD", download)
        App.instance.notificationManager?.cancel(download.downloadRequestId!!)
    }

    override fun onPaused(download: Download) {
        App.instance.notificationManager?.cancel(download.downloadRequestId!!)
    }

    override fun onWaitingNetwork(download: Download) {
        post("ON_WAITING_NETWORK", download)
    }

    override fun onStateChanged(download: Download) {}

    override fun onRemoved(download: Download) {}

    private fun post(typeEvent: String, download: Download) {
        EventBus.getDefault().post(MessageEvent(typeEvent, download))
    }

    private fun showProgress(download: Download) {
        ForegroundService.showDownloadNotification(
            service,
            "DOWNLOADING",
            R.layout.layout_downloading_notification,
            R.layout.layout_downloading_expand_notification,
            download.downloadRequestId!!,
            videoName = download.name,
            thumbImageLink = download.thumbImageLink,
            progress = maxOf(download.progress, 0),
            channelId = "download_channel_id"
        )
    }
}
