/*
 * Builds a new download record and request, or reuses an existing record for a resume, then hands
 * the request to the downloader with event and request handlers attached. The request is published
 * through requestRef, so the DownloadRequestHandler passed to enqueue holds the same reference
 * this function fills. New records are inserted before enqueueing, and every record is added to
 * the repository's in-memory list, which the event listener searches by request id.
 */
package app.data

import android.os.Build
import com.video.free.videodownloader.data.model.Download
import java.io.File
import kotlin.jvm.internal.Ref
import logging.AppLogger
import app.media.DownloadRequest
import app.media.MediaItemFactory

/**
 * Tạo download request và enqueue.
 */
suspend fun downloadVideoCoroutine(
    updateExisting: Boolean,
    requestRef: Ref.ObjectRef<DownloadRequest?>,
    download: Download?,
    isDownloadTiktokAudio: Boolean,
    baseDir: File,
    fallbackDir: File,
    fileName: String,
    repository: DownloadsRepository,
    extension: String,
    audioExtension: String,
    isVideo: Boolean,
    sourceUrl: String,
    thumbImageLink: String,
    duration: String,
    webpageUrl: String,
    callback: DownloadsRepository.DownloadListener?,
    downloader: MediaItemFactory
) {
    val record: Download
    // On resume, download must be non-null; its link and path are reused and the Range header asks
    // to continue from downloadedSize, e.g. 5000 gives "bytes=5000-".
    if (updateExisting) {
        val dReq = DownloadRequest(download!!.downloadLink, download.destFilePath)
        requestRef.element = dReq
        dReq.headers["Range"] = "bytes=" + download.downloadedSize + "-"
        record = download
    } else {
        var downloadDir = baseDir
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isDownloadTiktokAudio) downloadDir = fallbackDir

        var dFileName = fileName
        // Names longer than 60 characters keep only their first 60.
        if (dFileName.length > 60) dFileName = dFileName.substring(0, 60)

        // Counts stored names starting with the trimmed name; with 2 matches the name becomes
        // "name(3)".
        val existing = repository.downloadsDao.countByName("$dFileName%")
        if (existing != 0) dFileName = "$dFileName(${existing + 1})"

        val finishFileName = "$dFileName.$extension"
        // An empty audioExtension falls back to m4a; non-video downloads save under the audio
        // name.
        val audioExt = audioExtension.ifEmpty { "m4a" }
        val audioFileName = "$dFileName.$audioExt"
        val destFileName = if (!isVideo) audioFileName else finishFileName
        val downloadFolder = File(downloadDir, "Video Downloader")
        if (!downloadFolder.exists()) downloadFolder.mkdir()

        val filePath = File(downloadFolder, destFileName).path
        requestRef.element = DownloadRequest(sourceUrl, filePath)
        val requestId = requestRef.element!!.requestId

        // TikTok audio is tagged audio even when isVideo is true.
        val mediaType = if (isDownloadTiktokAudio || !isVideo) "audio" else "video"

        record = Download(
            name = dFileName,
            thumbImageLink = thumbImageLink,
            duration = duration,
            mediaType = mediaType,
            downloadRequestId = requestId,
            destFilePath = filePath,
            webpageUrl = webpageUrl,
            downloadLink = sourceUrl,
            videoExt = extension,
            isVideo = isVideo,
            isDownloadTiktokAudio = isDownloadTiktokAudio,
            audioFileName = audioFileName,
            videoFileName = finishFileName,
            destFileName = destFileName
        )
    }
    requestRef.element!!.run {
        priority = 1
        networkType = 2
    }
    if (!updateExisting) {
        // Only new records are inserted, and the returned row id replaces record.id so later
        // updates hit this row.
        record.id = repository.downloadsDao.insertDownload(record)
    }
    if (record.mediaType == "video") {
        repository.collectionItemDao.updateVideoStateByUrl(webpageUrl, "DOWNLOADING")
    }
    AppLogger.debug("devuser downloadVideo")
    callback?.onDownloading(record)
    // The listener finds this record here by matching downloadRequestId with the engine item's id.
    repository.downloads.add(record)
    downloader.enqueue(
        requestRef.element!!,
        DownloadEventHandler(repository),
        DownloadRequestHandler(repository, requestRef, callback)
    )
}
