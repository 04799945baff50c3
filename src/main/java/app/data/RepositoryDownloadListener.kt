/*
 * Receives download engine events and keeps the repository's in-memory downloads list and database
 * in step, forwarding changes to the optional callback. Progress and completion run in GlobalScope
 * on the IO dispatcher and find the record by matching the engine item's id with
 * downloadRequestId; errors and pauses go straight to repository methods keyed by that id. On
 * completion, TikTok audio downloads are remuxed into an audio-only MPEG-4 file in a Video
 * Downloader folder, or copied there if remuxing fails; the source file is then deleted and the
 * record repointed before the repository finalizes it. Finished records leave the in-memory list,
 * so later events for them match nothing.
 */
package app.data

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.Build
import android.text.format.Formatter
import android.util.Log
import com.video.free.videodownloader.data.model.Download
import download.DownloadItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.media.DownloadError
import app.media.DownloadEventListener
import app.media.MediaItem

/**
 * appDownloadsDir and publicMoviesDir are read only when moving TikTok audio, chosen by API level.
 */
class RepositoryDownloadListener(
    private val repository: DownloadsRepository,
    private val appDownloadsDir: File,
    private val publicMoviesDir: File,
    private val context: Context,
    private val callback: DownloadsRepository.DownloadListener?
) : DownloadEventListener {
    override fun onError(download: MediaItem, error: DownloadError, throwable: Throwable?) {
        AppLogger.debug("devuser onError " + error.reason)
        // Only the engine id is passed; the repository finds and flags the record.
        repository.setDownloadError(download.id, callback)
    }

    override fun onProgress(download: MediaItem, downloadedBytes: Long, totalBytes: Long) {
        // Runs off the calling thread, so the callback receives progress on an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            AppLogger.debug("devuser onProgress ${download.source.requestId}/${download.progress}")
            for (data in repository.downloads) {
                // The first record with a matching request id is updated and the loop stops there.
                if (download.id == data.downloadRequestId) {
                    data.progress = download.progress
                    val totalSize = download.total

                    val bytesPerSecond = if (download.downloadedBytesPerSecond > 0) {
                        download.downloadedBytesPerSecond
                    } else {
                        0L
                    }
                    val downloadedSize = download.downloaded
                    // Builds display text from three byte counts via formatShortFileSize.
                    // downloadedBytesPerSecond only counts when it is positive; otherwise 0 bytes is
                    // shown.
                    data.downloadSpeed =
                        Formatter.formatShortFileSize(context, bytesPerSecond) + "/s\t\t\t" + Formatter.formatShortFileSize(
                            context,
                            downloadedSize
                        ) + "/" + Formatter.formatShortFileSize(context, totalSize)
                    // Only the progress value is written to the database; the speed text stays on
                    // the in-memory record.
                    repository.downloadsDao.updateProgress(data.id, data.progress)
                    callback?.onProgress(data)
                    break
                }
            }
        }
    }

    override fun onPaused(download: MediaItem) {
        AppLogger.debug("devuser onPaused ${download.downloaded}")
        // Passes the current progress and downloaded byte count along with the pause state.
        repository.updateDownloadState(
            download.id,
            "DOWNLOAD_PAUSE",
            callback,
            download.progress,
            download.downloaded
        )
    }

    override fun onCompleted(download: MediaItem) {
        GlobalScope.launch(Dispatchers.IO) {
            // Uses the same request-id match as onProgress, also on the IO dispatcher.
            for (data in repository.downloads) {
                if (data.downloadRequestId == download.id) {
                    AppLogger.debug("devuser onCompleted ${data.id}")
                    if (data.isDownloadTiktokAudio) {
                        // On API 29 and above the output goes under appDownloadsDir, and below that
                        // under publicMoviesDir. In both cases it goes into a "Video Downloader"
                        // folder that is created if missing.
                        val outFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val dir = File(appDownloadsDir, "Video Downloader")
                            if (!dir.exists()) dir.mkdir()
                            File(dir, data.audioFileName)
                        } else {
                            val dir = File(publicMoviesDir, "Video Downloader")
                            if (!dir.exists()) dir.mkdir()
                            File(dir, data.audioFileName)
                        }
                        AppLogger.debug("devuser audioFileSaved ${outFile.path}")
                        val inputPath = data.destFilePath
                        val outputPath = outFile.path
                        // Remux the audio tracks; on failure fall back to a plain file copy. The
                        // extractor is released either way, the muxer on failure too.
                        val extractor = MediaExtractor()
                        var muxer: MediaMuxer? = null
                        // True if either the remux or the fallback copy succeeds; false only when
                        // both fail.
                        val audioExtracted: Boolean = try {
                            extractor.setDataSource(inputPath)
                            val trackCount = extractor.trackCount
                            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                            // Maps source track index to muxer track index; only audio tracks are
                            // selected and mapped, so the extractor yields samples only from them.
                            val indexMap = HashMap<Int, Int>(trackCount)
                            var bufferSize = -1
                            for (i in 0 until trackCount) {
                                val format = extractor.getTrackFormat(i)
                                // A track format without a mime string throws here, which sends
                                // control to the copy fallback.
                                val mime = requireNotNull(format.getString("mime"))
                                val selectCurrentTrack = mime.startsWith("audio/")
                                if (selectCurrentTrack) {
                                    extractor.selectTrack(i)
                                    indexMap[i] = muxer.addTrack(format)
                                    // The buffer is sized to the largest KEY_MAX_INPUT_SIZE among
                                    // audio tracks.
                                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                                        val newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                                        if (newSize > bufferSize) bufferSize = newSize
                                    }
                                }
                            }
                            // If no audio track declares a maximum input size, a 1048576-byte (1
                            // MiB) buffer is used.
                            if (bufferSize < 0) bufferSize = 1048576
                            // Rotation comes from the source metadata; a missing value yields -1,
                            // which skips setOrientationHint, and the retriever is released even
                            // if reading throws.
                            val orientation = run {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(inputPath)
                                    val orientationHint: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                                    orientationHint?.toInt() ?: -1
                                } finally {
                                    retriever.release()
                                }
                            }
                            if (orientation >= 0) muxer.setOrientationHint(orientation)
                            val buffer = ByteBuffer.allocate(bufferSize)
                            val bufferInfo = MediaCodec.BufferInfo()
                            // All addTrack calls and the orientation hint precede start, as
                            // MediaMuxer requires.
                            muxer.start()
                            while (true) {
                                bufferInfo.offset = 0
                                bufferInfo.size = extractor.readSampleData(buffer, 0)
                                // A negative size from readSampleData marks the end of input and
                                // ends the loop.
                                if (bufferInfo.size < 0) {
                                    Log.d("AudioExtractorDecoder", "Saw input EOS.")
                                    bufferInfo.size = 0
                                    break
                                }
                                bufferInfo.presentationTimeUs = extractor.sampleTime
                                bufferInfo.flags = extractor.sampleFlags
                                // Samples come only from selected tracks, each of which has an
                                // entry in indexMap.
                                val trackIndex = indexMap[extractor.sampleTrackIndex]!!
                                muxer.writeSampleData(trackIndex, buffer, bufferInfo)
                                extractor.advance()
                            }
                            muxer.stop()
                            muxer.release()
                            true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runCatching { muxer?.release() }
                            try {
                                val src = File(inputPath)
                                val dst = File(outputPath)
                                val fis: InputStream = FileInputStream(src)
                                // If opening the output fails, the input stream is closed before
                                // rethrowing, and the outer catch then yields false.
                                val fos: OutputStream = try { FileOutputStream(dst) } catch (e: Exception) { fis.close(); throw e }
                                try {
                                    val buf = ByteArray(1024)
                                    var len: Int
                                    while (true) {
                                        len = fis.read(buf)
                                        // read returns -1 at end of stream; a zero-length read
                                        // also ends the copy.
                                        if (len <= 0) break
                                        fos.write(buf, 0, len)
                                    }
                                    true
                                } finally {
                                    fos.close()
                                    fis.close()
                                }
                            } catch (ioError: Exception) {
                                ioError.printStackTrace()
                                false
                            }
                        } finally {
                            extractor.release()
                        }
                        // On success the raw download is deleted, and the record takes the output
                        // file's size, path and audio name; onDownloadCompleted is told the result
                        // is not video.
                        if (audioExtracted) {
                            val rawVideo = File(data.destFilePath)
                            if (rawVideo.exists()) {
                                val deleted = rawVideo.delete()
                                AppLogger.debug("devuser $deleted")
                            }
                            data.totalSize = outFile.length()
                            data.destFilePath = outFile.path
                            data.destFileName = data.audioFileName
                            repository.onDownloadCompleted(
                                data,
                                context,
                                data.audioFileName,
                                outFile.path,
                                false,
                                callback
                            )
                        } else {
                            // When both remux and copy fail, the record is saved as DOWNLOAD_ERROR
                            // and the raw file is left in place.
                            data.videoState = "DOWNLOAD_ERROR"
                            callback?.onError(data)
                            repository.downloadsDao.updateDownload(data)
                        }
                    } else {
                        // Other downloads take their size from the engine total and finish at
                        // their stored name and path.
                        data.totalSize = download.total
                        repository.onDownloadCompleted(
                            data,
                            context,
                            data.destFileName,
                            data.destFilePath,
                            data.isVideo,
                            callback
                        )
                    }
                    // The break right after removal stops iteration, so the loop never advances
                    // over the changed list.
                    repository.downloads.remove(data)
                    break
                }
            }
        }
    }

    /**
     * This handler and the removal, queueing, start, block-update, addition and cancellation
     * handlers below only log; none of them touches records or the callback.
     */
    override fun onDeleted(download: MediaItem) {
        AppLogger.debug("devuser onDeleted")
    }

    override fun onRemoved(download: MediaItem) {
        AppLogger.debug("devuser onRemoved")
    }

    override fun onQueued(download: MediaItem, retryUsed: Boolean) {
        AppLogger.debug("devuser onQueued")
    }

    override fun onWaitingNetwork(download: MediaItem) {
        AppLogger.debug("devuser onWaitingNetwork")
        // Unlike onProgress, this runs on the calling thread and notifies every matching record,
        // not just the first.
        for (data in repository.downloads) {
            if (data.downloadRequestId == download.id) {
                callback?.onWaitingNetwork(data)
            }
        }
    }

    override fun onStarted(
        download: MediaItem,
        downloadBlocks: List<DownloadItem>,
        totalBlocks: Int
    ) {
        AppLogger.debug("devuser onStarted")
    }

    override fun onDownloadBlockUpdated(
        download: MediaItem,
        downloadBlock: DownloadItem,
        totalBlocks: Int
    ) {
        AppLogger.debug("devuser onDownloadBlockUpdated")
    }

    override fun onAdded(download: MediaItem) {
        AppLogger.debug("devuser onAdded")
    }

    override fun onCancelled(download: MediaItem) {
        AppLogger.debug("devuser onCancelled")
    }
}
