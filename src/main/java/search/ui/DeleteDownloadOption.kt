/*
 * Handles the bottom-sheet actions for one download row of the search screen. Delete builds a
 * confirm dialog, stores it on the fragment and shows it. Its confirm callback removes the row at
 * the stored position from the adapter and notifies the adapter's listener. It then deletes the
 * download through the view model, stops audio playback for audio items and removes the request
 * from the download manager. Select starts the same download again as a resume or retry. Removal
 * goes by index, so the stored position must still match the download's place in the adapter list
 * when the dialog is confirmed.
 */
package search.ui

import logging.AppLogger
import app.ui.click.ConfirmDialogFragment
import app.ui.click.FunctionsBottomSheet
import app.ui.dialog.DialogData
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.main.MainActivity

/**
 * Bottom-sheet callback for one download row: onDeleteDownload starts deletion behind a confirm dialog,
 * "select" (the Retry row of a failed download) downloads it again.
 */
class DeleteDownloadOption : FunctionsBottomSheet.Callback {
    private val download: Download
    private val fragment: SearchFragment
    /**
     * Row index captured when the sheet was built; onConfirm uses it both to remove the entry and
     * to notify the adapter.
     */
    private val position: Int

    constructor(download: Download, fragment: SearchFragment, position: Int) : super() {
        this.download = download
        this.fragment = fragment
        this.position = position
    }

    override fun onDeleteDownload() {
        var mediaName: String
        // Any media type other than "video" is labelled as audio in the confirmation text.
        if (this.download.mediaType == "video") {
            mediaName = this.fragment.getString(R.string.video)
        } else {
            mediaName = this.fragment.getString(R.string.audio)
        }
        this.fragment.confirmDialog =
                ConfirmDialogFragment(object : DialogData {
                    override fun onConfirm() {
                        val downloadsAdapter = fragment.adapter
                        downloadsAdapter.downloads.removeAt(position)
                        downloadsAdapter.notifyItemRemoved(position)
                        // onEmpty fires only when this removal leaves the list with zero entries,
                        // and it runs before onListChanged reports the shortened list.
                        if (downloadsAdapter.downloads.size == 0) {
                            downloadsAdapter.listener.onEmpty()
                        }
                        downloadsAdapter.listener.onListChanged(downloadsAdapter.downloads)
                        fragment.mainViewModel.deleteDownloads(fragment.requireContext(), listOf(download))
                        if (fragment.activity != null && download.mediaType == "audio") {
                            (fragment.activity as MainActivity).stopAudio()
                        }
                        // Removes the matching request from the download manager
                        val app = App.instance
                        if (app != null) {
                            val fetch = app.fetchCore
                            if (fetch != null) {
                                val ids = listOf(download.downloadRequestId!!)
                                fetch.delete(ids)
                            }
                        }
                        AppLogger.logger.log("jdoe" + " " + download.id)
                    }
                }, "DELETE_VIDEO", fragment.getString(R.string.delete_this_item, mediaName))
        var confirmDialog = this.fragment.confirmDialog
        if (confirmDialog != null) {
            confirmDialog.show(this.fragment.parentFragmentManager, null)
        }
    }

    override fun onSelect() {
        this.fragment.startDownload(isResumeOrRetry = true, download = this.download)
    }
}
