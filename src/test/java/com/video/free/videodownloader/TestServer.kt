package com.video.free.videodownloader

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.random.Random

/**
 * A web server on this machine for the tests: a video file, a page that names it in its og: tags, a page with
 * no video, and a 404. The video honours a Range header, as a resumed download sends it.
 */
class TestServer : AutoCloseable {
    val video: ByteArray = Random(7).nextBytes(256 * 1024)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base get() = "http://127.0.0.1:${server.address.port}"
    val videoUrl get() = "$base/media/clip.mp4"
    val pageUrl get() = "$base/watch/clip"
    val emptyPageUrl get() = "$base/about"
    val missingUrl get() = "$base/media/missing.mp4"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (type, body) = when (path) {
                "/media/clip.mp4" -> "video/mp4" to video
                "/watch/clip" -> "text/html" to ("<html><head><title>Clip</title>" +
                    "<meta property=\"og:title\" content=\"A test clip\">" +
                    "<meta property=\"og:image\" content=\"/media/thumb.png\">" +
                    "<meta property=\"og:video\" content=\"/media/clip.mp4\"></head><body></body></html>").toByteArray()
                "/about" -> "text/html" to "<html><body>No video here</body></html>".toByteArray()
                else -> null to ByteArray(0)
            }
            val from = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
            if (type == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", type)
                if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
                exchange.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                if (exchange.requestMethod != "HEAD") exchange.responseBody.write(body, from, body.size - from)
            }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
