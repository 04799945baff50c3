package app.ui.click

class NameInputListener(val cs: CollectionsBottomSheet) : RenameCollectionDialog.Listener {
    override fun onNameEntered(name: String) {
        cs.newName = name
        // newName must be set first; the existence observer inserts using it.
        cs.viewModel.checkCollectionName(name)
    }

    override fun onDismiss() {
        cs.handler.removeCallbacks(cs.dismissRunnable)
        cs.handler.postDelayed(cs.dismissRunnable, 200L)
    }
}
