/*
 * Holds no state or logic of its own beyond BaseViewModel.
 */
package com.video.free.videodownloader.ui.main.home

import base.BaseViewModel

class HomeViewModel : BaseViewModel()
