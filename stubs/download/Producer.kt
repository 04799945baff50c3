// Stand-in for the download library's callback type, written from its callers in this app
// (app/media/MediaItemFactory.enqueue takes one for the enqueued request and one for the error).
package download

fun interface Producer<T> {
    fun call(result: T)
}
