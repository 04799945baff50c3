/*
 * Describes one download as a row of video_table through Room, holding its source links, file
 * location, sizes, progress and state. Serializable lets a whole record be serialized in one
 * piece. The defaults mark a new record: paused state, progress -1, and no request id.
 */
package com.video.free.videodownloader.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 leaves the key unset, so Room assigns a new row id on insert. Queries must use the
 * column names, not the property names: uriFileSaved is destFileUri, progress is downloadProgress
 * and videoExt is fileExtension. Only downloadSpeed and isSelected skip the table; isPlaying is
 * stored.
 */
@Entity(tableName = "video_table")
data class Download(

    @PrimaryKey(autoGenerate = true) var id: Long = 0,

    @ColumnInfo(name = "name") var name: String = "",

    @ColumnInfo(name = "thumb_image_link") var thumbImageLink: String = "",

    @ColumnInfo(name = "duration") var duration: String = "",

    @ColumnInfo(name = "total_size") var totalSize: Long = 0,

    @ColumnInfo(name = "video_state") var videoState: String = "DOWNLOAD_PAUSE",

    @ColumnInfo(name = "destFileUri") var uriFileSaved: String = "",

    @ColumnInfo(name = "media_type") var mediaType: String = "",

    @ColumnInfo(name = "download_request_id") var downloadRequestId: Int? = null,

    @ColumnInfo(name = "destFilePath") var destFilePath: String = "",

    @ColumnInfo(name = "downloadedSize") var downloadedSize: Long = 0,

    @ColumnInfo(name = "webpage_url") var webpageUrl: String = "",

    @ColumnInfo(name = "download_link") var downloadLink: String = "",

    @ColumnInfo(name = "downloadProgress") var progress: Int = -1,

    @ColumnInfo(name = "fileExtension") var videoExt: String = "",

    @ColumnInfo(name="is_video") var isVideo: Boolean = true,

    @ColumnInfo(name = "is_downloading_tiktok_audio")
    var isDownloadTiktokAudio: Boolean = false,

    @ColumnInfo(name = "tiktok_audio_file_name")
    var audioFileName: String = "",

    @ColumnInfo(name = "tiktok_video_file_name")
    var videoFileName: String = "",

    @ColumnInfo(name = "destFileName")
    var destFileName: String = "",

    //the two variables below are not saved in database
    @Ignore var downloadSpeed: String = "",
    @Ignore var isSelected: Boolean = false,
    @ColumnInfo(name = "is_playing_in_player")
    var isPlaying: Boolean = false
) : Serializable
