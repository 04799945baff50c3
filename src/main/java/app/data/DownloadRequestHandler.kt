package app.data

import app.media.DownloadError
import app.media.DownloadRequest
import download.Producer
import kotlin.jvm.internal.Ref
import logging.AppLogger

/**
 * Hears that the engine refused a request: its record goes to DOWNLOAD_ERROR through the
 * repository, which tells the listener.
 */
class DownloadRequestHandler(
    private val repository: DownloadsRepository,
    private val requestRef: Ref.ObjectRef<DownloadRequest?>,
    private val callback: DownloadsRepository.DownloadListener?
) : Producer<DownloadError> {
    override fun call(result: DownloadError) {
        AppLogger.debug("devuser enqueue error " + result.reason)
        repository.setDownloadError(requestRef.element!!.requestId, callback)
    }
}
