package app.main.tasks

import android.content.Context
import com.video.free.videodownloader.App
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDownloadItemsTask(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val downloads: List<Download>,
    private val uriFileSaved: String?
) {

    /**
     * Suspends because notifications are cancelled on the main dispatcher before deletion
     * continues.
     */
    suspend fun run() {
        // Chuyển sang main thread
        withContext(Dispatchers.Main) {
            // Gọi task để hủy thông báo
            CancelNotificationsTask(downloads).run()
        }

        // Gọi cơ sở dữ liệu để xóa các mục đã tải xuống
        viewModel.downloadRepository.deleteItems(context, downloads, uriFileSaved)

        // Gọi refresh sau khi hoàn tất
        viewModel.clearSignal.postValue(Unit)
        // Dialog and refresh events follow the clear signal, after deleteItems has finished.
        viewModel.dialogVisibleEvent.postValue(true)
        viewModel.refreshEvent.postValue(true)
    }

    // Task hủy thông báo
    private class CancelNotificationsTask(private val downloads: List<Download>) {
        fun run() {
            for (download in downloads) {
                // A download with no request id has no notification to cancel.
                download.downloadRequestId?.let { App.instance?.notificationManager?.cancel(it) }
            }
        }
    }
}
