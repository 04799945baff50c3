/*
 * Posts a fixed string event on the default EventBus and ignores the refresh flag.
 */
package search.ui

import org.greenrobot.eventbus.EventBus

internal object LoadDownloadedItems : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        EventBus.getDefault().post("LOAD_DOWNLOADED_ITEMS")
    }
}
