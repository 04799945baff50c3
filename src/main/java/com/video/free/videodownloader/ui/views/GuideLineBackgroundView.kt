package com.video.free.videodownloader.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed backdrop behind the first-download guideline on Home, which points to My download.
 */
class GuideLineBackgroundView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
    }
}
