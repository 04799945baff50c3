/*
 * Empty view model for this fragment; adds nothing to BaseViewModel.
 */
package com.video.free.videodownloader.ui.main.play_content

import base.BaseViewModel

class PlayContentViewModel : BaseViewModel()
