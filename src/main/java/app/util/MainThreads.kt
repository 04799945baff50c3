/*
 * Posts a callback to a Handler on the main Looper to run after a given delay.
 */
package app.util

import android.os.Handler
import android.os.Looper

object MainThreads {

    fun runOnMainDelayed(delayInMillis: Long, unitCallback: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ unitCallback() }, delayInMillis)
    }

}
