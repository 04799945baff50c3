/*
 * Pairs a saved file's URI with a state string.
 */
package com.video.free.videodownloader.data.model

data class DownloadInfo(
    val uriFileSaved: String = "",
    val videoState: String = ""
)
