/*
 * Resolves a thumbnail for a video and posts it to the view model's collectionThumbnail. If a
 * non-empty file already exists under the app's external Downloads/Thumbnail Image folder, its
 * path is posted. Otherwise the remote link is posted and a download of that link into the file is
 * queued.
 */
package search.ui

import android.content.Context
import android.os.Environment
import com.video.free.videodownloader.ui.main.search.SearchViewModel
import app.media.DownloadRequest
import app.media.MediaItemFactory
import java.io.File

fun SearchViewModel.downloadThumbImage(
    context: Context,
    fetch: MediaItemFactory,
    videoTitle: String,
    thumbImageLink: String,
) {
    var thumbnail: String
    val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    var fileTitle: String
    val relativePath = StringBuilder()
    relativePath.append("Thumbnail Image/")
    fileTitle = videoTitle
    // The file name is cut to at most 127 characters
    if (fileTitle.length > 127) {
        fileTitle = fileTitle.substring(0, 127)
    }
    relativePath.append(fileTitle)
    relativePath.append(".jpg")
    val thumbFile = File(downloadsDir, relativePath.toString())
    val thumbDirPath = File(downloadsDir, "Thumbnail Image").canonicalPath + File.separator
    // A title that resolves outside the thumbnail folder, for example one containing "../", gets
    // the remote link posted and no download queued.
    if (!thumbFile.canonicalPath.startsWith(thumbDirPath)) {
        this.collectionThumbnail.postValue(thumbImageLink)
        return
    }
    if (thumbFile.exists() && thumbFile.length() > 0) {
        thumbnail = thumbFile.path
    } else {
        thumbnail = thumbImageLink
        fetch.enqueue(DownloadRequest(thumbnail, thumbFile.path), {}, {})
        if (thumbFile.exists() && thumbFile.length() > 0) {
            thumbnail = thumbFile.path
        }
    }
    this.collectionThumbnail.postValue(thumbnail)

}
