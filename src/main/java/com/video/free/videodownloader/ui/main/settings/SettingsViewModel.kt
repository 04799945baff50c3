package com.video.free.videodownloader.ui.main.settings

import base.BaseViewModel

/**
 * Holds no state; the settings screen works through mainViewModel and the preferences.
 */
class SettingsViewModel : BaseViewModel()
