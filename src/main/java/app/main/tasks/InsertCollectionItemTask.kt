/*
 * Inserts a collection item after copying state from any download record with the same webpage
 * URL, then posts the DAO's returned id to updatedCountLiveData.
 */
package app.main.tasks

import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.ui.main.MainViewModel
import logging.AppLogger

class InsertCollectionItemTask(
    private val viewModel: MainViewModel,
    private val collectionItem: CollectionItem
) {
    fun run() {
        val collectionRepository = viewModel.collectionRepository
        val info = collectionRepository.downloadDao.getInfoByWebpageUrl(collectionItem.url)
        // With no matching record the item is inserted unchanged.
        info?.let {
            AppLogger.logger.log("devlog $it")
            // A paused download is shown as DOWNLOADING too; any other state, and the saved URI,
            // are copied as they are.
            if (info.videoState == "DOWNLOADING" || info.videoState == "DOWNLOAD_PAUSE") collectionItem.videoState =
                "DOWNLOADING"
            else collectionItem.videoState = info.videoState
            collectionItem.lastUriFileSaved = info.uriFileSaved
        }
        val insertedId = collectionRepository.collectionItemDao.insert(collectionItem)
        // The Long id returned by insert is narrowed to Int.
        viewModel.updatedCountLiveData.postValue(insertedId.toInt())
    }
}
