package com.video.free.videodownloader

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * A web server on this machine for the tests: a video file, a page that names it in its og: tags, a page with
 * no video, a page that answers only when the server closes (or after 20 s), and a 404. The video honours a
 * Range header, as a resumed download sends it. Its second copy, /media/slow.mp4 (named by slowPageUrl), sends its
 * first half at once and the rest slowly (1 KB each 100 ms, until the server closes), so a download can be paused
 * midway; slowRanges records where each request for it began. brokenPageUrl names a missing video; audioUrl
 * serves the same bytes as a sound file.
 */
class TestServer : AutoCloseable {
    val video: ByteArray = Random(7).nextBytes(256 * 1024)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base get() = "http://127.0.0.1:${server.address.port}"
    val videoUrl get() = "$base/media/clip.mp4"
    val pageUrl get() = "$base/watch/clip"
    val emptyPageUrl get() = "$base/about"
    val missingUrl get() = "$base/media/missing.mp4"
    val slowPageUrl get() = "$base/watch/slow"
    val brokenPageUrl get() = "$base/watch/broken"
    val audioUrl get() = "$base/media/tune.mp3"
    val slowRanges = CopyOnWriteArrayList<Int>()

    private fun page(video: String) = ("<html><head><title>Clip</title>" +
        "<meta property=\"og:title\" content=\"A test clip\">" +
        "<meta property=\"og:image\" content=\"/media/thumb.png\">" +
        "<meta property=\"og:video\" content=\"$video\"></head><body></body></html>").toByteArray()
    val slowUrl get() = "$base/slow"
    /** Counted down when the slow page has been asked for. */
    val slowAsked = CountDownLatch(1)
    private val release = CountDownLatch(1)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (path == "/slow") {
                slowAsked.countDown()
                release.await(20, TimeUnit.SECONDS)
            }
            val (type, body) = when (path) {
                "/media/clip.mp4", "/media/slow.mp4" -> "video/mp4" to video
                "/media/tune.mp3" -> "audio/mpeg" to video
                "/watch/clip" -> "text/html" to page("/media/clip.mp4")
                "/watch/slow" -> "text/html" to page("/media/slow.mp4")
                "/watch/broken" -> "text/html" to page("/media/missing.mp4")
                "/about", "/slow" -> "text/html" to "<html><body>No video here</body></html>".toByteArray()
                else -> null to ByteArray(0)
            }
            val from = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
            if (type == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", type)
                if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
                exchange.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                if (path == "/media/slow.mp4") slowRanges.add(from)
                var at = from
                var step = if (path == "/media/slow.mp4" && from == 0) body.size / 2 else body.size - from
                if (exchange.requestMethod != "HEAD") runCatching {
                    while (at < body.size) {
                        exchange.responseBody.write(body, at, minOf(step, body.size - at))
                        exchange.responseBody.flush()
                        at += step
                        step = 1024
                        if (at < body.size && release.await(100, TimeUnit.MILLISECONDS)) break
                    }
                }
            }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
    }

    override fun close() {
        release.countDown()
        server.stop(0)
    }
}
