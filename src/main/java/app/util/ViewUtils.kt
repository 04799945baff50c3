package app.util

import android.view.View

object ViewUtils {

    /**
     * Shared by every view, so a click on one view throttles clicks on all others.
     */
    var lastClickTime: Long = 0

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    // A second click within 500 ms is rejected and the view is disabled for that time.
    @JvmStatic
    fun throttleClick(view: View): Boolean {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime < 500) {
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 500)
            return false
        }
        // Only accepted clicks reset the window, so rejected clicks never extend it.
        lastClickTime = clickTime
        return true
    }

    @JvmStatic
    fun isVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }
}
