package app.data

import app.media.DownloadRequest
import download.Producer
import logging.AppLogger

/**
 * Hears that the engine queued a request: the matching record in repository.downloads becomes
 * DOWNLOADING and is saved, so the stored row shows the download running.
 */
class DownloadEventHandler(private val repository: DownloadsRepository) : Producer<DownloadRequest> {
    override fun call(result: DownloadRequest) {
        AppLogger.debug("devuser enqueued ${result.requestId}")
        repository.downloads.find { it.downloadRequestId == result.requestId }?.videoState = "DOWNLOADING"
        repository.updateDownloadState(result.requestId, "DOWNLOADING", null)
    }
}
