// Stand-in for the download library's request handler, written from its callers (App.initFetch
// hands it to DownloadClient): it turns enqueue, pause and delete into records and transfers and
// tells the listeners. A request whose "Range: bytes=N-" header asks to resume starts at byte N,
// or at the end of the file when the file holds fewer bytes.
package downloadcore

import app.media.DownloadError
import app.media.DownloadRequest
import downloadconfig.DownloadConfiguration
import downloaddatabase.DownloadDatabaseManagerWrapper
import downloaddatabase.DownloadRecord
import java.io.File
import provider.DownloadInfoProvider

class DownloadHandler(
    private val configuration: DownloadConfiguration,
    private val downloadProvider: DownloadInfoProvider,
    private val databaseManagerWrapper: DownloadDatabaseManagerWrapper,
    private val downloadManager: DownloadManager,
    private val listenerCoordinator: DownloadListenerCoordinator
) {

    /**
     * Null when the request is queued or already running; otherwise why it was refused. [queued] runs
     * before the transfer may start, so what it posts to the main thread comes before the download's events.
     */
    fun enqueue(request: DownloadRequest, queued: () -> Unit): DownloadError? {
        val url = request.url
        if (!(url.startsWith("http://") || url.startsWith("https://")) || request.file.isEmpty()) {
            return DownloadError.INVALID_REQUEST
        }
        if (downloadProvider.get(request.requestId)?.isActive == true) {
            queued()
            return null
        }
        val record = DownloadRecord(request, downloadedBytes = resumeOffset(request))
        databaseManagerWrapper.save(record)
        listenerCoordinator.dispatch {
            it.onAdded(record)
            it.onQueued(record, false)
        }
        queued()
        downloadManager.enqueue(record)
        return null
    }

    private fun resumeOffset(request: DownloadRequest): Long {
        val range = request.headers["Range"] ?: return 0
        val start = Regex("bytes=(\\d+)-").find(range)?.groupValues?.get(1)?.toLongOrNull() ?: return 0
        return minOf(start, File(request.file).length())
    }

    fun pause(id: Int) {
        downloadManager.stop(id)
        val record = downloadProvider.get(id) ?: return
        if (!record.isActive) return
        val paused = record.copy(status = DownloadRecord.STATUS_PAUSED, bytesPerSecond = 0)
        databaseManagerWrapper.save(paused)
        listenerCoordinator.dispatch { it.onPaused(paused) }
    }

    /** Stops the download, forgets it and deletes its file. */
    fun delete(id: Int) {
        downloadManager.stop(id)
        val record = downloadProvider.get(id) ?: return
        databaseManagerWrapper.delete(id)
        configuration.storageResolver.deleteFile(record.source.file)
        listenerCoordinator.dispatch { it.onDeleted(record) }
    }
}
