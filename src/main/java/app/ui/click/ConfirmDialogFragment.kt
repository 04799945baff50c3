/*
 * Shows a confirmation dialog whose title and button labels are set in initData from dialogType,
 * with message used for some types. An unknown or null type leaves the layout's own texts. Cancel
 * closes the dialog through ActionClickListener action 0, while remove is handed to
 * WebViewClickListener. After the base dismiss handling runs, the optional dismissListener is
 * notified.
 */
package app.ui.click

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import app.ui.binding.RemoveDialogBaseBinding
import app.ui.dialog.DialogData
import base.BaseBindingFragment
import com.video.free.videodownloader.R

class ConfirmDialogFragment(val dialogData: DialogData?, val dialogType: String?, val message:String?) :
    BaseBindingFragment<RemoveDialogBaseBinding>() {

    /**
     * The caller sets this to learn when the dialog closes; it is called once for each onDismiss.
     */
    var dismissListener: OnDismissListener? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after super.onDismiss, so the listener sees the dialog already dismissed.
        dismissListener?.onDismiss()
    }

    /**
     * binding must be non-null by now, because each !! throws NullPointerException otherwise.
     */
    override fun initData(savedInstanceState: Bundle?) {
        when (dialogType) {
            "DELETE_VIDEO" -> {
                // A caller message replaces the default title; for example, a null message shows
                // the delete_this_video text.
                binding!!.titleView.text = message ?: getString(R.string.delete_this_video)
                binding!!.removeButton.text = getString(R.string.delete)
            }
            "DELETE_COLLECTION_ITEM_DIALOG" -> {
                binding!!.titleView.text = getString(R.string.remove_this_video)
            }
            "DELETE_COLLECTION_DIALOG" -> {
                binding!!.titleView.text = getString(R.string.delete_this_collection)
                binding!!.removeButton.text = getString(R.string.delete)
            }
            "DELETE_COLLECTION_ITEMS_DIALOG" -> {
                // The message is used as-is, so a null message leaves the title empty.
                binding!!.titleView.text = message
            }
            "CLIPBOARD_CHANGE_DIALOG" -> {
                binding!!.titleView.text = getString(R.string.clipboard_had_change)
                // Only this type recolors the buttons; every other type keeps the layout's colors.
                binding!!.removeButton.setTextColor(Color.parseColor("#F94646"))
                binding!!.removeButton.text = getString(R.string.replace)
                binding!!.cancelButton.setTextColor(Color.parseColor("#177AFF"))
            }
        }
        // Action 0 makes the cancel tap dismiss this fragment.
        binding!!.cancelButton.setOnClickListener(ActionClickListener(this, 0))
        // The remove tap goes to WebViewClickListener with action 0, and that class decides what
        // the tap does.
        binding!!.removeButton.setOnClickListener(WebViewClickListener(this, 0))
    }



    /**
     * Callback type for dismissListener, with no arguments.
     */
    interface OnDismissListener {
        fun onDismiss()
    }
}
