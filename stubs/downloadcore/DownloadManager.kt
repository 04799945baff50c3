// Stand-in for the download library's download manager, written from its callers (App.initFetch
// keeps one per namespace): it runs the transfers over java.net.HttpURLConnection, at most the
// configured number at once, the others waiting in priority order. A transfer that starts from a
// byte offset (a resume) asks for the rest with a Range header and appends it to the file; a server
// that sends the whole file instead has it written from the start. Progress is reported at the
// configured interval.
package downloadcore

import app.media.DownloadError
import coordinator.DownloadCoordinator
import downloadconfig.DownloadConfiguration
import downloaddatabase.DownloadDatabaseManagerWrapper
import downloaddatabase.DownloadRecord
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import java.util.concurrent.Future

class DownloadManager(
    private val configuration: DownloadConfiguration,
    private val coordinator: DownloadCoordinator,
    private val databaseManagerWrapper: DownloadDatabaseManagerWrapper,
    private val listenerCoordinator: DownloadListenerCoordinator
) {
    private val waiting = ArrayList<DownloadRecord>()
    private val transfers = HashMap<Int, Transfer>()
    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "${configuration.namespace}-transfer").apply { isDaemon = true }
    }

    fun enqueue(record: DownloadRecord) {
        synchronized(this) { waiting.add(record) }
        startWaiting()
    }

    /**
     * Takes [id] out of the queue, or stops its transfer and waits until the transfer has closed
     * the file and stored how many bytes it holds. The caller decides what the stop means (pause
     * or delete) and tells the listeners.
     */
    fun stop(id: Int) {
        val transfer: Transfer
        synchronized(this) {
            if (waiting.removeAll { it.id == id }) return
            transfer = transfers[id] ?: return
        }
        transfer.stop()
        try {
            transfer.future.get()
        } catch (e: Exception) {
            configuration.logger.e("stop $id", e)
        }
    }

    private fun startWaiting() {
        synchronized(this) {
            while (waiting.isNotEmpty()) {
                val next = if (configuration.prioritySort == PrioritySort.DESC) {
                    waiting.maxByOrNull { it.priority }!!
                } else {
                    waiting.minByOrNull { it.priority }!!
                }
                if (!coordinator.tryStart(next.id, configuration.concurrentLimit)) return
                waiting.remove(next)
                val transfer = Transfer(next)
                transfers[next.id] = transfer
                transfer.future = executor.submit(transfer)
            }
        }
    }

    private class TransferException(val error: DownloadError, message: String, cause: Throwable? = null) :
        IOException(message, cause)

    private inner class Transfer(private var record: DownloadRecord) : Runnable {

        lateinit var future: Future<*>

        @Volatile
        private var stopped = false

        @Volatile
        private var connection: HttpURLConnection? = null

        private var written = record.downloadedBytes

        /** Set once the body is read: the transfer then closes its connection itself. */
        @Volatile
        private var reading = false

        fun stop() {
            stopped = true
            // Breaks a wait for the server's answer. A read of the body ends by itself and the loop then
            // sees [stopped]: closing the connection from this thread would wait for that read and then
            // for the rest of the body to be drained.
            if (!reading) connection?.disconnect()
        }

        override fun run() {
            val failure = try {
                transfer()
                null
            } catch (e: Exception) {
                e
            }
            connection?.disconnect()
            synchronized(this@DownloadManager) { transfers.remove(record.id) }
            coordinator.finish(record.id)
            when {
                // A transfer that ends without an exception has either finished or been stopped.
                record.status == DownloadRecord.STATUS_COMPLETED -> {
                    val done = record
                    listenerCoordinator.dispatch { it.onCompleted(done) }
                }
                stopped -> save(record.copy(downloadedBytes = written, bytesPerSecond = 0))
                else -> {
                    val error = (failure as? TransferException)?.error ?: DownloadError.CONNECTION
                    val failed = record.copy(
                        status = DownloadRecord.STATUS_FAILED, downloadedBytes = written,
                        bytesPerSecond = 0, error = error
                    )
                    save(failed)
                    configuration.logger.e("download ${record.id} failed", failure)
                    listenerCoordinator.dispatch { it.onError(failed, error, failure) }
                }
            }
            startWaiting()
        }

        private fun transfer() {
            val request = record.source
            var offset = record.downloadedBytes
            val headers = LinkedHashMap(request.headers)
            headers.remove("Range")
            if (offset > 0) headers["Range"] = "bytes=$offset-"
            save(record.copy(status = DownloadRecord.STATUS_DOWNLOADING))
            val started = record
            listenerCoordinator.dispatch { it.onStarted(started, emptyList(), 1) }

            val connection: HttpURLConnection
            val code: Int
            try {
                connection = configuration.downloader.connect(request.url, headers)
                this.connection = connection
                code = connection.responseCode
            } catch (e: IOException) {
                throw TransferException(DownloadError.CONNECTION, "connecting to ${request.url}", e)
            }
            if (stopped) return
            if (code !in 200..299) throw TransferException(DownloadError.HTTP, "HTTP $code from ${request.url}")
            // Anything but 206 Partial Content is the whole file.
            if (code != HttpURLConnection.HTTP_PARTIAL) offset = 0
            val length = connection.contentLengthLong
            val total = if (length >= 0) offset + length else -1
            written = offset

            val output: OutputStream = try {
                configuration.storageResolver.openOutput(request.file, offset)
            } catch (e: IOException) {
                throw TransferException(DownloadError.FILE_IO, "opening ${request.file}", e)
            }
            output.use { out ->
                connection.inputStream.use { input ->
                    reading = true
                    val buffer = ByteArray(8192)
                    var reportedAt = System.currentTimeMillis()
                    var reportedBytes = written
                    // The first report waits for the interval, like the others.
                    save(record.copy(downloadedBytes = written, totalBytes = total))
                    while (!stopped) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        try {
                            out.write(buffer, 0, count)
                        } catch (e: IOException) {
                            throw TransferException(DownloadError.FILE_IO, "writing ${request.file}", e)
                        }
                        written += count
                        val now = System.currentTimeMillis()
                        val elapsed = now - reportedAt
                        if (elapsed >= configuration.progressReportingIntervalMillis) {
                            val speed = if (elapsed > 0) (written - reportedBytes) * 1000 / elapsed else 0
                            reportProgress(record.copy(downloadedBytes = written, bytesPerSecond = speed))
                            reportedAt = now
                            reportedBytes = written
                        }
                    }
                }
            }
            if (stopped) return
            if (total >= 0 && written < total) {
                throw TransferException(DownloadError.CONNECTION, "the connection closed at $written of $total bytes")
            }
            save(
                record.copy(
                    status = DownloadRecord.STATUS_COMPLETED, downloadedBytes = written,
                    totalBytes = written, bytesPerSecond = 0
                )
            )
        }

        private fun reportProgress(progress: DownloadRecord) {
            save(progress)
            listenerCoordinator.dispatch { it.onProgress(progress, progress.downloadedBytes, progress.totalBytes) }
        }

        private fun save(next: DownloadRecord) {
            record = next
            databaseManagerWrapper.save(next)
        }
    }
}
