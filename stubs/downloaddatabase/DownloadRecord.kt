// Stand-in for the download library's stored download, written from the app's MediaItem interface
// and from what app/data/RepositoryDownloadListener reads off it: `id` is the request id,
// `progress` a percentage, and the byte counts it formats are `downloaded` (bytes written),
// `total` (bytes in the whole file) and `downloadedBytesPerSecond` (bytes per second). Each event
// carries a copy, so a listener that reads it later on another thread sees the state of that event.
package downloaddatabase

import android.os.Parcel
import app.media.DownloadError
import app.media.DownloadRequest
import app.media.MediaItem
import download.ImageData
import java.io.File

data class DownloadRecord(
    override val source: DownloadRequest,
    override val status: Int = STATUS_QUEUED,
    val downloadedBytes: Long = 0,
    val totalBytes: Long = -1,
    val bytesPerSecond: Long = 0,
    override val error: DownloadError = DownloadError.NONE,
    override val updatedAt: Long = System.currentTimeMillis()
) : MediaItem {

    override val id: Int get() = source.requestId
    override val url: String get() = source.url
    override val priority: Int get() = source.priority
    override val headers: Map<String, String> get() = source.headers
    override val type: Int get() = source.networkType
    override val label: String get() = source.file
    override val title: String get() = File(source.file).name
    override val progress: Int
        get() = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0
    override val downloaded: Long get() = downloadedBytes
    override val total: Long get() = totalBytes
    override val downloadedBytesPerSecond: Long get() = bytesPerSecond
    override val image: ImageData get() = ImageData()
    override val position: Int get() = 0
    override val quality: Int get() = 0
    override val author: String get() = ""
    override val duration: Long get() = 0
    override val trackNumber: Int get() = 0
    override val order: Int get() = 0
    override val isFavorite: Boolean get() = false

    val isActive: Boolean get() = status == STATUS_QUEUED || status == STATUS_DOWNLOADING

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.url)
        dest.writeString(source.file)
        dest.writeInt(status)
        dest.writeLong(downloadedBytes)
        dest.writeLong(totalBytes)
    }

    companion object {
        const val STATUS_QUEUED = 1
        const val STATUS_DOWNLOADING = 2
        const val STATUS_PAUSED = 3
        const val STATUS_COMPLETED = 4
        const val STATUS_FAILED = 5
    }
}
