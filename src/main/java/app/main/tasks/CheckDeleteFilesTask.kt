/*
 * Reconciles stored download records with the media files on disk. It queries MediaStore for audio
 * rows, then video rows, whose path starts with a "Video Downloader" folder, and keeps the display
 * names of files that still exist there. It then deletes every downloaded record whose
 * destFileName is missing from those names, and asks the repository to refresh collection state
 * for each removed record. Finally it posts the removed records to removedDownloadsLiveData. The
 * content resolver queries run on the calling thread, and the result is posted with postValue, so
 * run can be called from a background thread.
 */
package app.main.tasks

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.main.MainViewModel
import java.io.File
import logging.AppLogger

class CheckDeleteFilesTask(private val viewModel: MainViewModel, private val context: Context) {

    fun run() {
        val appRepository = viewModel.appRepository
        // Records chosen for deletion; posted at the end even when nothing was removed.
        val downloadList = arrayListOf<Download>()
        // Audio and video names pooled together, so a record matches a name from either folder;
        // matching is by display name only, not full path.
        val allFileNames = mutableListOf<String>()
        val audioFileNames = mutableListOf<String>()
        // Truy vấn để lấy tất cả các tệp tin âm thanh và đường dẫn của chúng
        val audioFolderPath =
            Environment.getExternalStoragePublicDirectory(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_MOVIES).path + "/Video Downloader"
        // On Q and above the primary external volume URI is used; below Q the null branch falls
        // back to EXTERNAL_CONTENT_URI. audioFolderPath likewise picks Music on Q and above and
        // Movies below it.
        val audioCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            null
        } ?: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val audioProjection = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA
        )
        // LIKE with the "%" appended to the argument matches any row whose file path begins with
        // the folder path, subfolders included.
        val audioSelection =
            "${MediaStore.Audio.Media.DATA} like ?"
        val audioSelectionArgs = arrayOf(
            "$audioFolderPath%"
        )

        context.contentResolver.query(
            audioCollection,
            audioProjection,
            audioSelection,
            audioSelectionArgs,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                // Existence is checked at folder plus display name, not at the row's own path, so
                // a row from a subfolder only counts if a file with the same name sits directly in
                // the folder.
                val filePath = File(audioFolderPath, displayName)

                // Kiểm tra xem tệp tin tồn tại hay không
                if (filePath.exists()) audioFileNames.add(displayName)
            }
        }
        audioFileNames.forEach {
            AppLogger.logger.log("devlog $it")
        }
        allFileNames.addAll(audioFileNames)
        val videoFileNames = mutableListOf<String>()

        // Truy vấn để lấy tất cả các tệp tin video và đường dẫn của chúng
        val folderPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + "/Video Downloader"
        // Same version-based URI fallback as the audio query above.
        val videoCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            null
        } ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA
        )
        val selection =
            "${MediaStore.Video.Media.DATA} like ?"
        val selectionArgs = arrayOf(
            "$folderPath%"
        )

        context.contentResolver.query(
            videoCollection,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val filePath = File(folderPath, displayName)

                // Kiểm tra xem tệp tin tồn tại hay không
                if (filePath.exists()) videoFileNames.add(displayName)
            }
        }
        // Ghi log tên các tệp tin video
        videoFileNames.forEach {
            AppLogger.logger.log("devlog getAllVideoFileNames $it")
        }
        allFileNames.addAll(videoFileNames)
        // Downloaded records are compared against the names gathered above; the log line shows
        // records / files found.
        val items = appRepository.downloadDao.getAllDownloaded()
        AppLogger.logger.log("devlog ${items.size} / ${allFileNames.size}")
        // Xóa các bản ghi tải xuống không còn tệp tin tương ứng
        if (items.isNotEmpty()) {
            // Example: records with names a.mp4 and b.mp3 and files found [a.mp4] put only the
            // b.mp3 record in downloadList. If no files were found at all, every record is
            // removed.
            if (allFileNames.isNotEmpty()) {
                items.forEach { download ->
                    if (!allFileNames.contains(download.destFileName)) downloadList.add(download)
                }
            } else {
                downloadList.addAll(items)
            }
            // Records are deleted in one DAO call, and only then is each removed record's
            // webpageUrl refreshed.
            appRepository.downloadDao.deleteAll(downloadList)
            downloadList.forEach {
                appRepository.repository.refreshCollectionState(it.webpageUrl)
            }
        }
        viewModel.removedDownloadsLiveData.postValue(downloadList)
    }
}
