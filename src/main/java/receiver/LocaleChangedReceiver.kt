package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for android.intent.action.LOCALE_CHANGED: tells its listener that the system
 * language changed.
 */
class LocaleChangedReceiver : BroadcastReceiver() {
    var onLocalChangedListener: OnLocalChangedListener? = null

    interface OnLocalChangedListener {
        fun onChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        onLocalChangedListener?.onChanged()
    }
}
