package app.ui.listeners

import android.view.View
import app.download.MyDownloadFragment

/**
 * The cancel button of My download's select mode: leaves select mode.
 */
class CancelClickListener(private val fragment: MyDownloadFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.exitSelectMode()
    }
}
