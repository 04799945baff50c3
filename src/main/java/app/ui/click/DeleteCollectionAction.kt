package app.ui.click

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.main.tasks.DeleteCollectionErrorHandler
import app.main.tasks.DeleteCollectionTask
import app.ui.dialog.DialogData
import com.video.free.videodownloader.data.model.VideoCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirming "delete this collection" on a collection's sheet: deletes the collection and leaves
 * its screen.
 */
class DeleteCollectionAction(
    private val sheet: FunctionsBottomSheet<*>,
    private val collection: VideoCollection,
) : DialogData {
    // Found while the sheet is still attached; it closes before the user confirms.
    private val navController = NavHostFragment.findNavController(sheet)

    override fun onConfirm() {
        val model = sheet.model!!
        model.viewModelScope.launch(Dispatchers.IO + DeleteCollectionErrorHandler(model)) {
            DeleteCollectionTask(model, collection.id).run()
        }
        navController.navigateUp()
    }
}
