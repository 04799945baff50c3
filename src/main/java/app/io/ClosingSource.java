/*
 * Copies every byte read from the wrapped source into a second sink as it passes through, so one
 * read feeds both the caller's buffer and that sink. At end of stream it closes the sink. A failed
 * read, or a close before the end that cannot be drained, reports to the callback instead. The
 * closed flag makes sure that, of closing the sink and notifying the callback, at most one happens
 * and only once. The timeout comes from the wrapped source.
 */
package app.io;

import java.io.IOException;

import app.internal.StreamUtils;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class ClosingSource implements Source {
    public final BufferedSource source;
    public final CloseCallback onClose;
    public final BufferedSink sink;
    // Set once the sink has been closed or the callback has been notified
    public boolean closed;

    public ClosingSource(BufferedSource source, CloseCallback onClose,
                  BufferedSink sink) {
        this.source = source;
        this.onClose = onClose;
        this.sink = sink;
    }

    @Override public long read(Buffer sinkBuffer, long byteCount) throws IOException {
        long bytesRead = 0;
        try {
            // Reads at most byteCount bytes. New bytes land at the end of sinkBuffer.
            bytesRead = source.read(sinkBuffer, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                onClose.onClosed();
            }
            throw e;
        }
        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                sink.close();
            }
            return -1;
        }
        // The bytes just read sit at the tail of sinkBuffer, so the copy starts at size minus
        // bytesRead; e.g. a buffer of 120 bytes after reading 20 copies from offset 100, length
        // 20.
        sinkBuffer.copyTo(sink.getBuffer(), sinkBuffer.size() - bytesRead,
                bytesRead);

        // Pushes only full segments on to the sink's underlying stream, so small reads are not
        // written one by one.
        sink.emitCompleteSegments();
        return bytesRead;
    }

    @Override public void close() throws IOException {
        // The callback fires only when nothing has closed yet and draining the rest of the stream
        // reports failure.
        if (!closed && !StreamUtils.discardRemaining(this)) {
            closed = true;
            onClose.onClosed();
        }
        // The wrapped source is closed on every path, whether or not the callback ran.
        source.close();
    }

    @Override public Timeout timeout() {
        return source.timeout();
    }
}
