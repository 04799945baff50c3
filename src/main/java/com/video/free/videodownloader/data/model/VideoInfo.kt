/*
 * Describes one media item as parsed from the JSON that a --dump-json lookup prints.
 */
package com.video.free.videodownloader.data.model

data class VideoInfo(
    val id: String = "",
    val duration: String,
    val formats: List<VideoFormat>,
    val thumbnail: String,
    val title: String,
    val webpage_url_domain: String
)
