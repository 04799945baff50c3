package app.ui.click

import android.os.Bundle
import app.listener.EmojiAdapter
import app.ui.binding.EmojiDialogBinding
import app.ui.dialog.DialogData
import base.BaseBindingFragment
import com.video.free.videodownloader.R

/**
 * The rating dialog: five emojis for one to five stars. Submit (DialogClickListener type 0) tells
 * listener once a star count is chosen; "not now" closes the dialog.
 */
class RateDialog(@JvmField val listener: DialogData) : BaseBindingFragment<EmojiDialogBinding>() {

    /**
     * The picked emoji's number, 1 to 5; 0 until one is picked.
     */
    @JvmField
    var starCount = 0

    override fun getLayoutId(): Int = R.layout.dialog_rate

    override fun initData(savedInstanceState: Bundle?) {
        binding!!.emojiList.adapter = EmojiAdapter { stars -> starCount = stars }
        binding!!.notNowButton.setOnClickListener { dismiss() }
        binding!!.submitButton.setOnClickListener(DialogClickListener(this, 0))
    }
}
