/*
 * Renames the collection with the given id through the view model's DAO; unlike deletion, no
 * refresh signal is posted.
 */
package app.main.tasks

import com.video.free.videodownloader.ui.main.MainViewModel

class UpdateCollectionNameTask(
    private val viewModel: MainViewModel,
    private val collectionId: Int,
    private val newName: String
) {

    fun run() {
        viewModel.videoCollectionDao.updateCollectionName(collectionId, newName)
    }
}
