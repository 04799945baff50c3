// Stand-in for the download library's client, written from its callers in this app (App.initFetch
// builds it; ForegroundService, app/data/DownloadVideoCoroutine and search/ui/SearchFragment use
// it): enqueue, pause, delete and the listeners. Each operation runs on the namespace's background
// thread in the order it was asked for; the enqueue callbacks and the listeners run on the main
// thread.
package downloadcore

import android.os.Handler
import app.media.DownloadError
import app.media.DownloadEventListener
import app.media.DownloadRequest
import app.media.MediaItemFactory
import downloadconfig.DownloadConfiguration
import downloaddatabase.DownloadDatabaseManagerWrapper
import download.Producer
import downloadutil.Logger
import downloadutil.NamespaceHandler

class DownloadClient(
    namespace: String,
    configuration: DownloadConfiguration,
    private val namespaceHandler: NamespaceHandler,
    private val uiHandler: Handler,
    private val downloadHandler: DownloadHandler,
    private val logger: Logger,
    private val listenerCoordinator: DownloadListenerCoordinator,
    databaseManagerWrapper: DownloadDatabaseManagerWrapper
) : MediaItemFactory {

    val lock = Any()

    /** Queues [source]; [requestProducer] hears of it once queued, [errorProducer] if refused. */
    override fun enqueue(
        source: DownloadRequest,
        requestProducer: Producer<DownloadRequest>,
        errorProducer: Producer<DownloadError>
    ): MediaItemFactory {
        namespaceHandler.post {
            logger.d("enqueue ${source.requestId} ${source.url} -> ${source.file}")
            val error = downloadHandler.enqueue(source) { uiHandler.post { requestProducer.call(source) } }
            if (error != null) uiHandler.post { errorProducer.call(error) }
        }
        return this
    }

    fun pause(id: Int) {
        namespaceHandler.post {
            logger.d("pause $id")
            downloadHandler.pause(id)
        }
    }

    /** Stops each download, forgets it and deletes its file. */
    fun delete(ids: List<Int>) {
        namespaceHandler.post {
            logger.d("delete $ids")
            ids.forEach(downloadHandler::delete)
        }
    }

    fun getListenerSet(): Set<DownloadEventListener> = listenerCoordinator.listeners

    fun addListener(listener: DownloadEventListener) {
        listenerCoordinator.listeners.add(listener)
    }
}
