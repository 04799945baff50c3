package app.ui.common

import android.view.View
import app.ui.click.FunctionsBottomSheet
import app.util.ViewUtils
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoCollection

/**
 * The functions sheet's fourth row (type 1, the only one in use): renames a collection, removes an
 * item from its collection, or deletes a failed download; then the sheet closes.
 */
class RenameClickListener(private val sheet: FunctionsBottomSheet<*>, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewUtils.throttleClick(view)) {
            when (val item = sheet.item) {
                is VideoCollection -> sheet.callback.onRename()
                is CollectionItem -> sheet.callback.onDelete(item)
                is Download -> sheet.callback.onDeleteDownload()
            }
            sheet.dismiss()
        }
    }
}
