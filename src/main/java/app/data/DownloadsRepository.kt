/*
 * Tracks downloads through their life: it publishes a finished file into MediaStore, saves the
 * resulting state through DownloadDao, and copies that state onto collection rows through
 * CollectionItemDao. Completion runs through onDownloadCompleted, which calls
 * saveVideoToMediaStore or saveAudioToMediaStore, then updates the Download and the collection
 * rows, and only then calls the listener. updateDownloadState works on a background coroutine
 * against the in-memory downloads list, and the directUpdate flag picks which callbacks fire.
 * Deleting removes the database row, then refreshes the collection rows from what is left, then
 * removes the file and its MediaStore entry. selectFormat and sortFormats pick a playable format
 * from a VideoInfo.
 */
package app.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log

import app.collection.CollectionItemDao
import app.collection.DownloadDao

import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.data.model.VideoInfo

import app.comparator.FormatComparator
import logging.AppLogger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadsRepository(val downloadsDao: DownloadDao, val collectionItemDao: CollectionItemDao) {

    /**
     * In-memory list that updateDownloadState searches by downloadRequestId; it is read from a
     * Dispatchers.IO coroutine.
     */
    var downloads = arrayListOf<Download>()
    /**
     * When true, updateDownloadState stores any state as given and reports it only through
     * onStateChanged.
     */
    var directUpdate = false

    /**
     * Callbacks fired by onDownloadCompleted and updateDownloadState; those from
     * updateDownloadState arrive on an IO thread.
     */
    abstract class DownloadListener {
        abstract fun onCompleted(download: Download)
        abstract fun onStateChanged(download: Download)
        abstract fun onError(download: Download)
        abstract fun onPaused(download: Download)
        abstract fun onProgress(download: Download)
        abstract fun onDownloading(download: Download)
        abstract fun onRemoved(download: Download)
        abstract fun onWaitingNetwork(download: Download)
    }

    /**
     * On Q and later the file is copied into MediaStore by name, with fileName used as the title;
     * before Q the file already at filePath is registered by its path.
     */
    fun onDownloadCompleted(download: Download, context: Context, fileName: String,
                                    filePath: String, isVideo: Boolean, listener: DownloadListener?) {
        var uriSaved = ""
        when {
            // On Q and later filePath is not used; the source is looked up by fileName in the
            // app's own Downloads folder.
            android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                AppLogger.d("giangld onCompleted")
                uriSaved = if (isVideo)
                    saveVideoToMediaStore(context, title = fileName)
                else saveAudioToMediaStore(context, title = fileName)
            }
            else -> {
                AppLogger.d("giangld onCompleted $isVideo / $filePath")
                if(isVideo) {
                    Log.e("TAG", "giangld onComplete $filePath")
                    uriSaved = saveVideoToMediaStore(context, filePath = filePath)
                } else {
                    AppLogger.d("giangld onCompleted")
                    uriSaved = saveAudioToMediaStore(context, filePath = filePath)
                }
            }
        }
        // The saved URI and DOWNLOADED state are both set before the listener hears of completion;
        // an empty URI (the copy into MediaStore failed) makes it a DOWNLOAD_ERROR instead.
        download.uriFileSaved = uriSaved
        AppLogger.d("giangld onCompleted uriFileSaved ${download.videoState}")
        // A pre-Q insert that returns null yields the text "null", which is not empty, so it is
        // recorded as DOWNLOADED.
        download.videoState = if (uriSaved.isEmpty()) "DOWNLOAD_ERROR" else "DOWNLOADED"
        downloadsDao.updateDownload(download)
        // Only video downloads have collection rows kept in step here.
        if (download.mediaType == "video") {
            collectionItemDao.updateVideoStateAndFileByUrl(download.webpageUrl, download.videoState, download.uriFileSaved)
        }

        if (uriSaved.isEmpty()) listener?.onError(download) else listener?.onCompleted(download)
    }

    /**
     * Returns the inserted URI as text; a null insert result becomes the string "null", not an
     * empty string. A failed copy removes the entry and returns an empty string.
     */
    fun saveAudioToMediaStore(context: Context, title: String = "", filePath: String = ""): String {
        val uriSavedAudio: Uri?
        if(filePath.isNotEmpty()) {
            // Registers the existing file by path without copying any bytes, so the call returns
            // at once with no pending step.
            val contentValues = ContentValues().apply {
                // Images.Media column names are the shared MediaColumns names, so they also apply
                // to the audio table.
                put(MediaStore.Images.Media.DATA, filePath)
            }
            return "${context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)}"
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MUSIC + "/Video Downloader")
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, title)
            put(MediaStore.Images.Media.MIME_TYPE, "audio/*")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds; for example 5000 ms since
            // the epoch is stored as 5 and 5000.
            put(MediaStore.Images.Media.DATE_ADDED, (System.currentTimeMillis() / 1000))
            put(MediaStore.Images.Media.DATE_TAKEN, (System.currentTimeMillis()))
            // Keeps the new entry hidden from other apps until the copy finishes and IS_PENDING is
            // set back to 0 below.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val collectionUri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else null
        uriSavedAudio = context.contentResolver.insert(collectionUri
            ?: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)

        // A failed copy removes the half-written entry, so nothing empty is published.
        var pfd: ParcelFileDescriptor? = null
        var fileOutputStream: FileOutputStream? = null
        var inputStream: FileInputStream? = null
        try {
            // A null insert result throws here, and the catch turns that into an empty return with
            // nothing to delete.
            pfd = context.contentResolver.openFileDescriptor(uriSavedAudio!!, "w")
            fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
            // The source must be named exactly title inside "Video Downloader" under the app's
            // external Downloads folder.
            val audioAssetFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/$title")
            inputStream = FileInputStream(audioAssetFile)
            val buffer = ByteArray(8192)
            var length = 0
            // read returns -1 at end of file, so the loop stops there; a zero-length read would
            // also stop it.
            while (inputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
            // The source is removed only after every byte was written; on failure it stays where
            // it was.
            audioAssetFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            uriSavedAudio?.let { context.contentResolver.delete(it, null, null) }
            return ""
        } finally {
            // The finally block also runs after the early return in catch, so the streams and
            // descriptor are closed on both paths.
            fileOutputStream?.close()
            inputStream?.close()
            pfd?.close()
        }
        // Cleared so the update below changes only IS_PENDING and leaves the other columns as
        // inserted.
        contentValues.clear()

        // Clarify that im done gathering all the bytes and the file is ready for public consumption
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        // Any null URI already led to the early return, so this check always passes at this point.
        if (uriSavedAudio != null) {
            context.contentResolver.update(uriSavedAudio, contentValues, null, null)
        }
        AppLogger.d("giangld uriSavedVideo $uriSavedAudio")
        return "$uriSavedAudio"
    }
    /**
     * Same steps as saveAudioToMediaStore, but it writes to the video table under the Movies
     * folder with a video MIME type; the same empty and "null" returns apply.
     */
    fun saveVideoToMediaStore(context: Context, title: String = "", filePath: String = ""): String {
        val uriSavedVideo: Uri?
        if(filePath.isNotEmpty()) {
            val contentValues = ContentValues().apply {
                // Save to the separate MediaStore table for video files
                put(MediaStore.Images.Media.DATA, filePath)
            }
            // A null insert result comes back as the text "null", not as an empty string.
            return "${context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)}"
        }

        val contentValues = ContentValues().apply {
            // Save to the separate MediaStore table for video files
            put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + "/Video Downloader")
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, title)
            put(MediaStore.Images.Media.MIME_TYPE, "video/*")
            put(MediaStore.Images.Media.DATE_ADDED, (System.currentTimeMillis() / 1000))
            put(MediaStore.Images.Media.DATE_TAKEN, (System.currentTimeMillis()))
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val collectionUri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else null
        uriSavedVideo = context.contentResolver.insert(collectionUri
            ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)

        var pfd: ParcelFileDescriptor? = null
        var fileOutputStream: FileOutputStream? = null
        var inputStream: FileInputStream? = null
        try {
            pfd = context.contentResolver.openFileDescriptor(uriSavedVideo!!, "w")
            fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
            // The title must name the downloaded file in the app's "Video Downloader" Downloads
            // folder, or the copy fails and the entry is deleted.
            val videoAssetFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/$title")
            inputStream = FileInputStream(videoAssetFile)
            val buffer = ByteArray(8192)
            var length = 0
            while (inputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
            videoAssetFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            uriSavedVideo?.let { context.contentResolver.delete(it, null, null) }
            return ""
        } finally {
            fileOutputStream?.close()
            inputStream?.close()
            pfd?.close()
        }
        contentValues.clear()

        // Clarify that im done gathering all the bytes and the file is ready for public consumption
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        if (uriSavedVideo != null) {
            context.contentResolver.update(uriSavedVideo, contentValues, null, null)
        }
        AppLogger.d("giangld uriSavedVideo $uriSavedVideo")
        return "$uriSavedVideo"
    }
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun deleteItems(context: Context, items: List<Download>, uriFileSaved: String?) {
        // Any exception, such as a failed lookup, is only logged; in the loop it also skips the
        // remaining items.
        try {
            if (uriFileSaved != null) {
                val download = downloadsDao.getByUriFileSaved(uriFileSaved)
                downloadsDao.deleteDownload(download)
                // Runs after downloadsDao.deleteDownload so the refresh sees the store as that call left it.
                refreshCollectionState(download.webpageUrl)
                val file = File(download.destFilePath)
                // delete returns false when the file is already gone; that result is not checked
                // in this branch.
                file.delete()
                // Removes the published MediaStore copy, which is separate from the file at
                // destFilePath.
                context.contentResolver.delete(Uri.parse(uriFileSaved), null, null)
            } else {
                for (item in items) {
                    downloadsDao.deleteDownload(item)
                    // Runs after the row is deleted, so the collection rows take whatever download
                    // is still stored for that URL, or NOT_DOWNLOAD.
                    refreshCollectionState(item.webpageUrl)
                    val file = File(item.destFilePath)
                    val result = file.delete()
                    AppLogger.d("giangld deleteItems $result / ${item.destFilePath}")
                    // A download that never completed has no MediaStore entry.
                    if (item.uriFileSaved.isNotEmpty()) context.contentResolver.delete(Uri.parse(item.uriFileSaved), null, null)
                }
            }
        } catch (e: Exception) {
            AppLogger.d("giangld $e")
        }
    }

    /**
     * Returns a single-entry map: key true holds a video choice, which can have an empty url when
     * nothing matched, and key false holds an audio-only fallback.
     */
    fun selectFormat(url: String, info: VideoInfo): Map<Boolean, VideoFormat> {
        val videoFormat = VideoFormat()
        if (url.contains("tiktok.com")) {
            // TikTok formats marked as watermarked or served from an api16 URL are dropped before
            // sorting.
            val videoFormats = info.formats.filter {
                !(it.format.contains("watermarked")) &&
                        !(it.url.contains("https://api16")) }
            if (videoFormats.isNotEmpty()) {
                // FormatComparator fixes the order and the first entry wins.
                Collections.sort(videoFormats, FormatComparator)
                videoFormat.url = videoFormats[0].url
                videoFormat.ext = videoFormats[0].ext
            }
        } else {
            val videoFormats = arrayListOf<VideoFormat>()
            // A reversed copy, so the formats listed last in info.formats are tried first.
            videoFormats.addAll(info.formats.reversed())
            // Drop video-only and audio-only formats
            for (format in info.formats) {
                // Removes a format with video and no audio, or one labelled audio only; for
                // example vcodec "avc1" with acodec "none" is dropped.
                if ((format.vcodec != "none" && format.acodec == "none")
                        || (format.format.contains("audio only")))
                    videoFormats.remove(format)
            }
            // The first remaining entry wins, so the reversed order decides the pick.
            if (videoFormats.isNotEmpty()) {
                    videoFormat.url = videoFormats[0].url
                    videoFormat.ext = videoFormats[0].ext
            } else {
                val audioFormats = info.formats.reversed().filter {
                    (it.format.contains("audio only"))}

                if (audioFormats.isNotEmpty()) {
                    // The audio extension is carried in the acodec field, not in ext.
                    return mapOf(Pair(false, VideoFormat(url = audioFormats[0].url, acodec = audioFormats[0].ext)))
                }
            }
        }
        AppLogger.d("giangld videoFormat.url ${videoFormat.url}")
        return mapOf(Pair(true, videoFormat))
    }

    /**
     * Sorts the given list in place and returns that same list, so callers see the new order in
     * the original.
     */
    fun sortFormats(formats: List<VideoFormat>): List<VideoFormat> {
        if (formats.size >= 2) // Only do if more than 1 format that needs to be sorted
            Collections.sort(formats, FormatComparator)
        return formats
    }

    /**
     * Gives collection rows for webpageUrl the download's state and saved URI, or NOT_DOWNLOAD and
     * an empty URI when downloadsDao.getInfoByWebpageUrl yields null. Does nothing when the URL has no items.
     */
    fun refreshCollectionState(webpageUrl: String) {
        val items = collectionItemDao.getByUrl(webpageUrl)
        if (items.isNullOrEmpty())
            return

        val download = downloadsDao.getInfoByWebpageUrl(webpageUrl)
        // Each item triggers the same URL-wide update, so three items at one URL give three
        // identical calls.
        items.forEach {
            collectionItemDao.updateVideoStateAndFileByUrl(
                webpageUrl,
                download?.videoState ?: "NOT_DOWNLOAD",
                download?.uriFileSaved ?: ""
            )
        }
    }
    /**
     * Runs asynchronously on Dispatchers.IO, so state and listeners change after this returns. Only the
     * first download with a matching downloadRequestId is handled.
     */
    fun updateDownloadState(requestId: Int, state: String, listener: DownloadListener?, progress: Int = -1, downloadedSize: Long = 0) {
        GlobalScope.launch(Dispatchers.IO) {
            // Walks the shared downloads list; only an entry whose non-null downloadRequestId
            // equals requestId is touched.
            for (download in downloads) {
                val downloadRequestId = download.downloadRequestId
                if (downloadRequestId == null || downloadRequestId != requestId) // Wrong item
                    continue

                if (directUpdate) {
                    download.videoState = state
                    listener?.onStateChanged(download)
                } else {
                    // Without directUpdate, only DOWNLOAD_ERROR changes videoState; DOWNLOADING
                    // and DOWNLOAD_PAUSE leave it as it was.
                    when (state) {
                        "DOWNLOADING" -> {
                            listener?.onDownloading(download)
                        }
                        "DOWNLOAD_PAUSE" -> {
                            // The listener runs before progress and downloadedSize are stored, so
                            // it sees the earlier values.
                            listener?.onPaused(download)
                            // Update the progress
                            download.progress = progress
                            download.downloadedSize = downloadedSize
                        }
                        "DOWNLOAD_ERROR" -> {
                            download.videoState = state
                            listener?.onError(download)
                        }
                        else -> {}
                    }
                }
                AppLogger.d("giangld ${download.videoState} / ${download.progress}")
                // The row is saved for every matched state, including ones that fall to the empty
                // else branch.
                downloadsDao.updateDownload(download)
                if (download.mediaType == "video")  {
                    // Collection rows always get state itself, even when the Download's videoState
                    // was left unchanged above.
                    collectionItemDao.updateVideoStateByUrl(download.webpageUrl, state)
                }
                // Stops after the first match, so a duplicate requestId later in the list is never
                // updated.
                break
            }
        }
    }

    fun setDownloadError(requestId: Int, listener: DownloadListener?) {
        // When directUpdate is true this reaches the listener through onStateChanged, not onError.
        updateDownloadState(requestId, "DOWNLOAD_ERROR", listener)
    }
}
