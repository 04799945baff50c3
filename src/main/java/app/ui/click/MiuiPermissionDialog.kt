package app.ui.click

import android.content.DialogInterface
import android.os.Bundle
import app.ui.binding.OkDialogBinding
import base.BaseBindingFragment
import com.video.free.videodownloader.R
import org.greenrobot.eventbus.EventBus

/**
 * Asks MIUI users for the system's own permissions that auto-save needs. The button opens MIUI's
 * permission editor (SettingsClickListener type 1); closing the dialog tells the settings screen,
 * which checks the permissions again.
 */
class MiuiPermissionDialog : BaseBindingFragment<OkDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_message

    override fun initData(savedInstanceState: Bundle?) {
        binding!!.titleView.text = getString(R.string.miui_permission_required)
        binding!!.okButton.text = getString(R.string.go_to_setting)
        binding!!.okButton.setOnClickListener(SettingsClickListener(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post("ON_DISMISS_REQUEST_PERMISSION_DIALOG")
    }
}
