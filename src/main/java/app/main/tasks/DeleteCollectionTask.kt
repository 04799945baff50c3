/*
 * Deletes the collection with the given id, then posts refreshSignal so observers reload.
 */
package app.main.tasks

import com.video.free.videodownloader.ui.main.MainViewModel

class DeleteCollectionTask(private val viewModel: MainViewModel, private val collectionId: Int) {

    fun run() {
        viewModel.videoCollectionDao.deleteCollection(collectionId)
        viewModel.refreshSignal.postValue(Unit)
    }
}
