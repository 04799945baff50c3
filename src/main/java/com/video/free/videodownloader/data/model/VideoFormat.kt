/*
 * Holds one downloadable format of a media item as read by Gson, mapping the JSON keys filesize
 * and video_ext to camel-case properties.
 */
package com.video.free.videodownloader.data.model

import com.google.gson.annotations.SerializedName

data class VideoFormat
    (
    @SerializedName("filesize")
    var fileSize:Long = 0L,
    val format:String = "null",
    val height:Long = 0L,
    var url:String = "null",
    @SerializedName("video_ext")
    val videoExt:String = "null",
    var ext:String = "mp4",
    val acodec:String = "",
    val vcodec:String = ""
)
