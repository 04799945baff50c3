package app.ui.click

import android.view.View
import app.util.ViewUtils

/**
 * The functions sheet's delete row, shown for a download: asks the sheet's callback to delete it,
 * then closes the sheet.
 */
class DeleteClickListener(private val sheet: FunctionsBottomSheet<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewUtils.throttleClick(view)) {
            sheet.callback.onDeleteDownload()
            sheet.dismiss()
        }
    }
}
