package com.video.free.videodownloader.ui.splash

import base.BaseViewModel

/**
 * Holds no state; SplashActivity only hands its extras on to MainActivity.
 */
class SplashViewModel : BaseViewModel()
