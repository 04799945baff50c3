// Stand-in for the download library's default logger, written from its one caller (App.initFetch
// turns it off and replaces its default tag): android.util.Log under [tag] while [enabled].
package downloadutil

import android.util.Log

class DownloadLogger(override var enabled: Boolean, var tag: String) : Logger {

    override fun d(message: String) {
        if (enabled) Log.d(tag, message)
    }

    override fun e(message: String, throwable: Throwable?) {
        if (enabled) Log.e(tag, message, throwable)
    }
}
