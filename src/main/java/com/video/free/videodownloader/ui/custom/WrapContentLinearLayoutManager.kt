/*
 * A vertical LinearLayoutManager that catches an IndexOutOfBoundsException thrown during a layout
 * pass and logs it, so that pass ends early instead of crashing the app.
 */
package com.video.free.videodownloader.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger as Logger

class WrapContentLinearLayoutManager :
    LinearLayoutManager {
    /**
     * This four-argument form is the signature used when the manager is named in an XML layout.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        ctx,
        attrs,
        defStyle,
        defStyleRes
    )

    /**
     * Vertical orientation, items in normal order.
     */
    constructor(context: Context?) : super(context, VERTICAL, false)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.d("devlog $e")
        }
    }
}
