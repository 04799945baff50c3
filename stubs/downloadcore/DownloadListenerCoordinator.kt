// Stand-in for the download library's listener coordinator, written from its callers
// (App.initFetch, ForegroundService registers RepositoryDownloadListener): it holds the listeners
// of a namespace and hands every event to each of them on the main thread.
package downloadcore

import android.os.Handler
import app.media.DownloadEventListener
import group.DownloadGroupProvider
import java.util.concurrent.CopyOnWriteArraySet
import provider.DownloadInfoProvider

class DownloadListenerCoordinator(
    val namespace: String,
    val groupProvider: DownloadGroupProvider,
    val downloadProvider: DownloadInfoProvider,
    private val uiHandler: Handler
) {
    val listeners: MutableSet<DownloadEventListener> = CopyOnWriteArraySet()

    fun dispatch(event: (DownloadEventListener) -> Unit) {
        uiHandler.post { for (listener in listeners) event(listener) }
    }
}
