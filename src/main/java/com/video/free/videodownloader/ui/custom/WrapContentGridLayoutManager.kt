/*
 * A GridLayoutManager that lays out three columns like its parent but catches an
 * IndexOutOfBoundsException thrown during a layout pass, logs it and ends that pass instead of
 * crashing.
 */
package com.video.free.videodownloader.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger as Logger

class WrapContentGridLayoutManager : GridLayoutManager {
    constructor(context: Context?) : super(context, 3)
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(ctx, attrs, defStyle, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The exception is swallowed after logging, so the pass stops where it failed.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.d("devlog $e")
        }
    }

}
