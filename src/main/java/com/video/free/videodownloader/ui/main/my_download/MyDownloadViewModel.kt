/*
 * Holds a selected Download and a ready-to-play flag as LiveData for observers.
 */
package com.video.free.videodownloader.ui.main.my_download

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.video.free.videodownloader.data.model.Download

class MyDownloadViewModel : BaseViewModel() {
    val download = MutableLiveData<Download>()
    val readyToPlay = MutableLiveData<Boolean>()
}
