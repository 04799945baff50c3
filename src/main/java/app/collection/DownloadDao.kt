package app.collection

import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.DownloadInfo

/**
 * Data access for the Download table; DownloadDaoImpl holds the SQL. Every call except
 * deleteDownload blocks and must run off the main thread.
 */
interface DownloadDao {
    fun insertDownload(download: Download): Long

    fun updateDownload(download: Download)

    fun deleteAll(downloads: List<Download>)

    fun updateProgress(videoId: Long, progress: Int)

    fun getAllDownloaded(): List<Download>

    fun getAllNewestFirst(): List<Download>

    fun getDownloadedVideos(): List<Download>

    fun getByUriFileSaved(uriFileSaved: String): Download

    fun getDownloadedAudios(): List<Download>

    suspend fun deleteDownload(download: Download)

    fun countByName(name: String): Int

    fun getInfoByWebpageUrl(webpageUrl: String): DownloadInfo?
}
