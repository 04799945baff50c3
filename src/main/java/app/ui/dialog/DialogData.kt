package app.ui.dialog

/**
 * What a confirm dialog runs when the user confirms.
 */
interface DialogData {
    fun onConfirm()
}
