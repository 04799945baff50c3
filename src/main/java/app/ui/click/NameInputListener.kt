/*
 * Connects the rename dialog to the sheet: an entered name is stored and checked, and dismissal
 * reschedules dismissRunnable.
 */
package app.ui.click

class NameInputListener(val sheet: CollectionsBottomSheet) : RenameCollectionDialog.Listener {
    override fun onNameEntered(name: String) {
        sheet.newName = name
        sheet.viewModel.checkCollectionName(name)
    }

    override fun onDismiss() {
        sheet.handler.removeCallbacks(sheet.dismissRunnable)
        sheet.handler.postDelayed(sheet.dismissRunnable, 200L)
    }
}
