package app.ui.click

import android.content.Context

/**
 * Holds context reference and dialog instance for link-related dialogs.
 */
class LinkDialogHolder(
    var context: Context,
    val linkType: String,
) {
    /**
     * Stays null until a dialog is assigned; cancelling then does nothing.
     */
    var dialog: androidx.appcompat.app.AlertDialog? = null
}
