// Stand-in for the download library's HTTP client, written from its callers (App.initFetch passes
// DownloadDefaults' downloaders to DownloadConfiguration): opens a java.net.HttpURLConnection with
// the request's headers.
package downloadcore

import java.net.HttpURLConnection
import java.net.URL

class HttpUrlConnectionDownloader(
    private val connectTimeoutMillis: Int = 20_000,
    private val readTimeoutMillis: Int = 20_000
) {

    fun connect(url: String, headers: Map<String, String>): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = connectTimeoutMillis
        connection.readTimeout = readTimeoutMillis
        connection.instanceFollowRedirects = true
        for ((name, value) in headers) connection.setRequestProperty(name, value)
        connection.connect()
        return connection
    }
}
