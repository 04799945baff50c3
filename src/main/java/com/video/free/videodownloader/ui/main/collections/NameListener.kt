/*
 * Takes a name typed into the rename dialog and stores it in the fragment's collectionName. It
 * then asks the view model whether that name already exists.
 */
package com.video.free.videodownloader.ui.main.collections

import app.ui.click.RenameCollectionDialog

class NameListener(private val fragment: CollectionsFragment) :
    RenameCollectionDialog.Listener {
    override fun onNameEntered(inputCollectionName: String) {
        fragment.collectionName = inputCollectionName
        fragment.mainViewModel.checkCollectionName(inputCollectionName)
    }

    override fun onDismiss() {}
}
