/*
 * Foreground service that reads the download parameters from the extras of its start intent and
 * passes them to startDownload, reporting itself as the download service.
 */
package com.video.free.videodownloader.service

import android.content.Intent
import com.video.free.videodownloader.data.model.Download
import app.download.service.ForegroundService
import logging.AppLogger

class DownloadService : ForegroundService() {

    override fun handleIntent(intent: Intent?) {

        // A start with no intent or no extras does nothing.
        intent?.extras?.let { it ->
            try {
                // Missing strings become empty, IS_VIDEO defaults to true, both flags default to
                // false and a missing DOWNLOAD is null.
                startDownload(
                    service = this,
                    downloadLink = it.getString("DOWNLOAD_LINK").orEmpty(),
                    webpageUrl = it.getString("WEBPAGE_URL").orEmpty(),
                    videoTitle = it.getString("VIDEO_TITLE").orEmpty(),
                    thumbImage = it.getString("THUMB_IMAGE").orEmpty(),
                    videoExt = it.getString("VIDEO_EXT").orEmpty(),
                    duration = it.getString("DURATION").orEmpty(),
                    isVideo = it.getBoolean("IS_VIDEO", true),
                    isDownloadTiktokAudio = it.getBoolean("IS_DOWNLOAD_TIKTOK_AUDIO",false),
                    isResumeOrRetry = it.getBoolean("IS_RESUME_OR_RETRY", false),
                    download = it.getSerializable("DOWNLOAD") as Download?,
                )
            } catch (ex: Exception) {
                // Failures, including a DOWNLOAD extra that is not a Download, are only logged.
                AppLogger.d("jdoe $ex")
            }
        }

    }

    override fun isDownloadService(): Boolean {
        return true
    }
}
