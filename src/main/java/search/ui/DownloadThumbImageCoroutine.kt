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
    var name: String
    val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    var name2: String
    val sb2 = StringBuilder()
    sb2.append("Thumbnail Image/")
    name2 = videoTitle
    // The file name is cut to at most 127 characters
    if (name2.length > 127) {
        name2 = name2.substring(0, 127)
    }
    sb2.append(name2)
    sb2.append(".jpg")
    val file_save = File(file, sb2.toString())
    // The canonical-path check keeps titles with separators or ".." from resolving outside the
    // thumbnail folder; such titles fall back to the remote link.
    val thumbDirPath = File(file, "Thumbnail Image").canonicalPath + File.separator
    if (!file_save.canonicalPath.startsWith(thumbDirPath)) {
        this.collectionThumbnail.postValue(thumbImageLink)
        return
    }
    // A non-empty cached file is reused; otherwise the local path is used only if the file holds
    // data after the fetch call.
    if (file_save.exists() && file_save.length() > 0) {
        name = file_save.path
    } else {
        name = thumbImageLink
        fetch.enqueue(DownloadRequest(name, file_save.path), {}, {})
        if (file_save.exists() && file_save.length() > 0) {
            name = file_save.path
        }
    }
    this.collectionThumbnail.postValue(name)

}
