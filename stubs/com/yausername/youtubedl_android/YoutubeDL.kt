// Stand-in for youtube-dl-android (com.yausername.youtubedl_android), written from its callers in
// this app (App, SearchViewModel, ClipboardUrlHandler). The library runs a Python build made for
// Android's own processors; this one does the one job the app asks of it, `--dump-json`, over plain
// HTTP: a link to a media file gives one format, that file; an HTML page gives the video that its
// og:video meta tags or its <video>/<source> element name. Anything else is a YoutubeDLException.
package com.yausername.youtubedl_android

import android.content.Context
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object YoutubeDL {

    class CanceledException : YoutubeDLException("Process was destroyed")

    enum class UpdateStatus { ALREADY_UP_TO_DATE }

    private class Process {
        @Volatile var connection: HttpURLConnection? = null
        @Volatile var destroyed = false
    }

    private val VIDEO_EXTENSIONS = setOf("mp4", "m4v", "webm", "mkv", "mov", "3gp", "avi", "flv", "ts")
    private val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "aac", "ogg", "oga", "opus", "wav", "flac")
    private val MIME_EXTENSIONS = mapOf("mpeg" to "mp3", "quicktime" to "mov", "x-matroska" to "mkv")

    private val processes = ConcurrentHashMap<String, Process>()

    @JvmStatic
    fun getInstance() = this

    /** Nothing to unpack: lookups are plain HTTP. */
    fun init(context: Context) {}

    /** There is no youtube-dl build on the device to bring up to date. */
    fun updateYoutubeDL(context: Context): UpdateStatus = UpdateStatus.ALREADY_UP_TO_DATE

    /**
     * Fetches request.url and prints its video's information as youtube-dl's JSON. A run given a
     * processId ends with CanceledException once destroyProcessById(processId) is called.
     * callback reports download progress, so a --dump-json run never calls it.
     */
    fun execute(
        request: YoutubeDLRequest,
        processId: String? = null,
        callback: ((Float, Long, String) -> Unit)? = null
    ): YoutubeDLResponse {
        if ("--dump-json" !in request.options) throw YoutubeDLException("ERROR: only --dump-json is supported")
        // Like youtube-dl, a link without a scheme is tried as http://.
        val link = if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(request.url)) request.url
        else "http://" + request.url
        val process = Process()
        if (processId != null) processes[processId] = process
        try {
            val json = describe(open(process, link))
            if (process.destroyed) throw CanceledException()
            return YoutubeDLResponse(json)
        } catch (e: IOException) {
            if (process.destroyed) throw CanceledException()
            throw YoutubeDLException("ERROR: Unable to download webpage: $e", e)
        } finally {
            process.connection?.disconnect()
            if (processId != null) processes.remove(processId, process)
        }
    }

    /** Stops the run started with this id; false when no such run is going. */
    fun destroyProcessById(id: String): Boolean {
        val process = processes.remove(id) ?: return false
        process.destroyed = true
        process.connection?.disconnect()
        return true
    }

    private fun open(process: Process, link: String): HttpURLConnection {
        var url = URL(link)
        repeat(5) {
            if (url.protocol != "http" && url.protocol != "https") throw YoutubeDLException("ERROR: Unsupported URL: $link")
            val connection = url.openConnection() as HttpURLConnection
            process.connection = connection
            if (process.destroyed) throw CanceledException()
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.instanceFollowRedirects = false
            connection.setRequestProperty("User-Agent", "Mozilla/5.0")
            val code = connection.responseCode
            val location = connection.getHeaderField("Location")
            if (code !in 300..399 || location == null) {
                if (code >= 400) throw YoutubeDLException("ERROR: Unable to download webpage: HTTP Error $code")
                return connection
            }
            connection.disconnect()
            url = URL(url, location)
        }
        throw YoutubeDLException("ERROR: Too many redirects: $link")
    }

    private fun describe(connection: HttpURLConnection): String {
        val url = connection.url
        val type = connection.contentType.orEmpty().lowercase()
        val ext = extensionOf(url)
        if (type.startsWith("video/") || type.startsWith("audio/") || ext in VIDEO_EXTENSIONS || ext in AUDIO_EXTENSIONS) {
            val fileExt = ext.ifEmpty { mimeExtension(type) }
            val audio = type.startsWith("audio/") || fileExt in AUDIO_EXTENSIONS
            return info(url, baseName(url), "", "", format(url, fileExt, audio, connection.contentLengthLong, 0))
        }
        if (type.isNotEmpty() && !type.startsWith("text/") && !type.contains("html") && !type.contains("xml")) {
            throw YoutubeDLException("ERROR: Unsupported URL: $url")
        }
        val html = connection.inputStream.bufferedReader().use { it.readText() }
        val meta = HashMap<String, String>()
        for (tag in Regex("<meta\\b[^>]*>", RegexOption.IGNORE_CASE).findAll(html)) {
            val attributes = attributes(tag.value)
            val key = (attributes["property"] ?: attributes["name"])?.lowercase() ?: continue
            meta.putIfAbsent(key, attributes["content"] ?: continue)
        }
        val video = Regex("<video\\b[^>]*>", RegexOption.IGNORE_CASE).find(html)?.let { attributes(it.value) }.orEmpty()
        val source = Regex("<source\\b[^>]*>", RegexOption.IGNORE_CASE).findAll(html)
            .map { attributes(it.value)["src"] }.firstOrNull { it != null }
        val src = meta["og:video:secure_url"] ?: meta["og:video:url"] ?: meta["og:video"] ?: video["src"] ?: source
            ?: throw YoutubeDLException("ERROR: Unsupported URL: $url")
        val videoUrl = URL(url, src)
        val fileExt = extensionOf(videoUrl).ifEmpty { meta["og:video:type"]?.let { mimeExtension(it) } ?: "mp4" }
        val title = meta["og:title"]
            ?: Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.trim()
                ?.let { unescape(it) }?.ifEmpty { null }
            ?: baseName(videoUrl)
        val thumbnail = (meta["og:image"] ?: video["poster"])?.let { URL(url, it).toString() } ?: ""
        val height = (meta["og:video:height"] ?: video["height"])?.toLongOrNull() ?: 0L
        val format = format(videoUrl, fileExt, fileExt in AUDIO_EXTENSIONS, 0, height)
        return info(url, baseName(url), title, thumbnail, format)
    }

    /**
     * In this stub duration is always 0 and thumbnail is an empty string when none is found, where
     * youtube-dl's JSON gives the length in seconds and null for a field it cannot find; id is the
     * page link's file name without its extension.
     */
    private fun info(page: URL, id: String, title: String, thumbnail: String, format: Map<String, Any>): String =
        Gson().toJson(
            mapOf(
                "id" to id,
                "title" to title.ifEmpty { id },
                "thumbnail" to thumbnail,
                "duration" to 0,
                "webpage_url_domain" to page.host.removePrefix("www."),
                "formats" to listOf(format)
            )
        )

    // youtube-dl's format line reads "<format_id> - <resolution>", "audio only" for sound alone.
    private fun format(url: URL, ext: String, audio: Boolean, size: Long, height: Long): Map<String, Any> {
        val resolution = if (audio) "audio only" else if (height > 0) "${height}p" else "unknown"
        // filesize is 0 when the length is unknown, where youtube-dl gives null:
        // contentLengthLong's -1 becomes 0 here, and a page's video is never fetched, so describe
        // passes 0 for it.
        val format = mapOf(
            "format_id" to ext,
            "format" to "$ext - $resolution",
            "url" to url.toString(),
            "ext" to ext,
            "video_ext" to if (audio) "none" else ext,
            "filesize" to maxOf(size, 0L),
            "height" to height
        )
        return if (audio) format + ("vcodec" to "none") else format
    }

    private fun attributes(tag: String): Map<String, String> =
        Regex("([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))").findAll(tag).associate {
            it.groupValues[1].lowercase() to unescape(it.groupValues[2] + it.groupValues[3] + it.groupValues[4])
        }

    private fun unescape(text: String): String =
        Regex("&#(?:[xX]([0-9a-fA-F]+)|([0-9]+));").replace(text) {
            (it.groupValues[1].toIntOrNull(16) ?: it.groupValues[2].toIntOrNull())?.toChar()?.toString() ?: it.value
        }
            .replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    private fun extensionOf(url: URL) = url.path.substringAfterLast('/').substringAfterLast('.', "").lowercase()

    private fun mimeExtension(type: String): String =
        type.substringAfter('/').substringBefore(';').trim().let { MIME_EXTENSIONS[it] ?: it }.ifEmpty { "mp4" }

    private fun baseName(url: URL): String =
        URLDecoder.decode(url.path.substringAfterLast('/'), "UTF-8").substringBeforeLast('.')
}
