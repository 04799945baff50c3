package app.ui.click

import android.os.Bundle
import app.ui.binding.DialogVideoFoundBinding
import base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MyEvent

/**
 * The "video found" dialog: the thumbnail whose link SearchFragment passes as
 * VideoFoundDialog_THUMB_IMAGE_LINK, and Download, Add to collection and Close. Each button posts a
 * MyEvent that SearchFragment acts on; Close also dismisses the dialog.
 */
class VideoFoundDialog : BaseBindingFragment<DialogVideoFoundBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_video_found

    override fun initData(savedInstanceState: Bundle?) {
        val binding = binding!!
        Glide.with(this)
            .load(arguments?.getString("VideoFoundDialog_THUMB_IMAGE_LINK"))
            .placeholder(R.drawable.placeholder_image)
            .into(binding.ivThumbVideo)
        binding.btnDownload.setOnClickListener(CollectionClickListener(this, 1))
        binding.btnAddToCollection.setOnClickListener {
            mainViewModel.myEventLiveData.value = MyEvent("VideoFoundDialog_ON_ADD_TO_COLLECTIONS_CLICK")
        }
        binding.ivClose.setOnClickListener {
            mainViewModel.myEventLiveData.value = MyEvent("VideoFoundDialog_ON_CLOSE_BTN_CLICK")
            dismiss()
        }
    }
}
