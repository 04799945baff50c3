package app.ui.click

import android.content.DialogInterface
import android.os.Bundle
import app.ui.binding.CreateCollectionBinding
import base.BaseBindingFragment
import com.video.free.videodownloader.R

/**
 * The collection name dialog. Type "CREATE_NEW_COLLECTION" creates a collection; any other type
 * renames one. The input starts with name. Create checks the name (CollectionClickListener type
 * 0) and hands it to listener; cancel closes the dialog (SettingsClickListener type 0).
 */
class RenameCollectionDialog(
    @JvmField val listener: Listener,
    val type: String,
    val name: String,
) : BaseBindingFragment<CreateCollectionBinding>() {

    interface Listener {
        fun onNameEntered(name: String)

        fun onDismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_create_collection

    override fun initData(savedInstanceState: Bundle?) {
        if (type != "CREATE_NEW_COLLECTION") {
            binding!!.titleView.text = getString(R.string.rename_collection)
        }
        binding!!.nameInput.setText(name)
        binding!!.createButton.setOnClickListener(CollectionClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(SettingsClickListener(this, 0))
    }

    /**
     * Shows why the typed name was refused; the dialog stays open.
     */
    fun showError(message: String) {
        binding!!.nameInput.error = message
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }
}
