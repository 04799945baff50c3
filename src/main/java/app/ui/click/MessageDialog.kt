/*
 * initData puts message in the title view and makes OK dismiss the dialog. Both lines use
 * binding!!, so they throw if the layout is not yet bound.
 */
package app.ui.click

import android.os.Bundle
import app.ui.binding.OkDialogBinding
import base.BaseBindingFragment
import com.video.free.videodownloader.R

/**
 * A one-button dialog that shows message; OK closes it.
 */
class MessageDialog(val message: String) : BaseBindingFragment<OkDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_message

    override fun initData(savedInstanceState: Bundle?) {
        binding!!.titleView.text = message
        binding!!.okButton.setOnClickListener { dismiss() }
    }
}
