package base

import android.content.DialogInterface

/**
 * Negative button of the notification-permission prompt: closes it. The prompt is already marked
 * as shown, so it does not come back.
 */
object DontShowAgainClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
