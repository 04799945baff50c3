/*
 * Declares the read-only contract for a parcelable and serializable media entry, exposing its
 * request source, headers, download status, byte counts and speed, error, image and descriptive
 * fields such as title, author and duration.
 */
package app.media

import android.os.Parcelable
import download.ImageData
import java.io.Serializable

interface MediaItem : Parcelable, Serializable {

    val id: Int

    val url: String

    val priority: Int

    val headers: Map<String, String>

    val status: Int

    val progress: Int

    val image: ImageData

    val error: DownloadError

    val position: Int

    val label: String

    val title: String

    val quality: Int

    val source: DownloadRequest

    val author: String

    val type: Int

    val duration: Long

    val downloadedBytesPerSecond: Long

    val total: Long

    val trackNumber: Int

    val order: Int

    val isFavorite: Boolean

    val downloaded: Long

    val updatedAt: Long

}
