package dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ui.click.ConfirmDialogFragment
import app.ui.dialog.DialogData
import app.util.ViewUtils
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment
import listener.OnDownloadClickListener

/**
 * The player's option menu. [menu] is the popup in the player's own layout (Delete, Share), which
 * the player shows and hides; it is moved by [offset] times the height of [anchor]. Delete asks for
 * a confirmation and then calls the listener; Share offers the playing video to other apps. With
 * [dismissOnSelect] a choice hides the menu and dismisses this dialog.
 */
class OptionDialog(
    private val context: Context,
    private val anchor: View,
    private val menu: LinearLayout,
    private val dismissOnSelect: Boolean,
    private val offset: Float,
) {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null

    fun show(listener: OnDownloadClickListener, dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
        menu.translationY = anchor.height * offset
        menu.findViewById<View>(R.id.tv_delete).setOnClickListener {
            onSelect()
            ConfirmDialogFragment(object : DialogData {
                override fun onConfirm() {
                    listener.onDeleteConfirmed()
                }
            }, "DELETE_VIDEO", null).show((context as FragmentActivity).supportFragmentManager, null)
        }
        menu.findViewById<View>(R.id.tv_share_video).setOnClickListener {
            onSelect()
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, Uri.parse(PlayContentFragment.videoUrl))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
        }
    }

    private fun onSelect() {
        if (dismissOnSelect) {
            ViewUtils.hide(menu)
            dismiss()
        }
    }

    fun dismiss() {
        dismissListener?.onDismiss()
    }
}
