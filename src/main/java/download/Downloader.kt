/*
 * Declares a pluggable downloader contract. A Request names the URL, optional headers, target
 * file, tag and ImageData extras. execute turns a Request into a Response with status, length,
 * stream, hash, headers and a resumable flag, or throws IOException. Callers can ask which
 * FetchOrder modes a request supports and pick one, and the interface is Closeable.
 */
package download

import android.net.Uri

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

interface Downloader<T, R> : Closeable {

    enum class FetchOrder { SEQUENTIAL, PARALLEL }

    class Request(
        val url: String,
        val headers: Map<String, String>?,
        val file: String,
        uri: Uri?,
        val tag: String?,
        val extras: ImageData
    )

    class Response(
        /** @return http status code */
        val statusCode: Int,
        val successful: Boolean,
        val contentLength: Long,
        /** @return input stream of the response  */
        val stream: InputStream?,
        /** @return given request object */
        val request: Request,
        val hash: String,
        val responseHeaders: Map<String, List<String>>,
        /** @return true when this is resumable download */
        val resumable: Boolean,
        val message: String?
    )

    @Throws(IOException::class)
    fun execute(item: Request, options: DownloadOptions): Response

    fun supportedModes(item: Request): Set<FetchOrder>

    /**
     * Receives the set that supportedModes returned, letting the implementation choose one
     * FetchOrder from it.
     */
    fun pickMode(item: Request, supportedModes: Set<FetchOrder>): FetchOrder

    fun canHandle(item: Request, url: String): Boolean

    fun enqueue(item: Request)

    fun release(response: Response)

    fun cancel(item: Request)

    fun remove(item: Request)
}
