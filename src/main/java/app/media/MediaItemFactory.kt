/*
 * Declares enqueue: a request plus request and error producers in, a factory out.
 */
package app.media

import download.Producer

interface MediaItemFactory {

    fun enqueue(
        source: DownloadRequest,
        requestProducer: Producer<DownloadRequest>,
        errorProducer: Producer<DownloadError>
    ): MediaItemFactory

}
