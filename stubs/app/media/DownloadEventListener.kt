// Stand-in for the download library's listener interface, written from the one class in this app
// that implements it (app/data/RepositoryDownloadListener). The engine calls it on the main thread.
package app.media

import download.DownloadItem

interface DownloadEventListener {
    fun onAdded(download: MediaItem)
    fun onQueued(download: MediaItem, retryUsed: Boolean)
    fun onWaitingNetwork(download: MediaItem)
    fun onStarted(download: MediaItem, downloadBlocks: List<DownloadItem>, totalBlocks: Int)
    fun onDownloadBlockUpdated(download: MediaItem, downloadBlock: DownloadItem, totalBlocks: Int)
    /** downloadedBytes and totalBytes count the whole file; totalBytes is -1 when unknown. */
    fun onProgress(download: MediaItem, downloadedBytes: Long, totalBytes: Long)
    fun onPaused(download: MediaItem)
    fun onCompleted(download: MediaItem)
    fun onError(download: MediaItem, error: DownloadError, throwable: Throwable?)
    fun onCancelled(download: MediaItem)
    fun onRemoved(download: MediaItem)
    fun onDeleted(download: MediaItem)
}
