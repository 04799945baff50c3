package logging

import android.util.Log

/**
 * The app's log: every call goes to android.util.Log under one tag, errors at error level and the
 * rest at debug level.
 */
class AppLogger {

    /**
     * The instance form, reached as [LOGGER], [instance], [logger] and [tree].
     */
    class Logger {
        fun log(message: String) {
            Log.d(TAG, message)
        }

        fun debug(message: String) {
            Log.d(TAG, message)
        }
    }

    companion object {
        private const val TAG = "AppLogger"

        @JvmField
        val LOGGER = Logger()

        @JvmField
        val instance = LOGGER

        @JvmField
        val logger = LOGGER

        @JvmField
        val tree = LOGGER

        fun d(message: String) {
            Log.d(TAG, message)
        }

        fun e(message: String) {
            Log.e(TAG, message)
        }

        fun log(message: String) {
            Log.d(TAG, message)
        }

        fun debug(message: String) {
            Log.d(TAG, message)
        }
    }
}
