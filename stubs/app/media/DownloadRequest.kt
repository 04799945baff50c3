// Stand-in for the download library's request type, written from its callers in this app
// (app/data/DownloadVideoCoroutine, app/download/service/ForegroundService): the link, the file it
// goes to, the headers sent with it (a resume adds "Range"), priority and network type.
package app.media

import java.io.Serializable

class DownloadRequest(val url: String, val file: String) : Serializable {

    /** Known before enqueue and the same for the same link and file, so a resume finds its row. */
    val requestId: Int = 31 * url.hashCode() + file.hashCode()

    val headers: MutableMap<String, String> = LinkedHashMap()

    /** Higher runs first when more downloads wait than may run at once. */
    var priority: Int = 0

    var networkType: Int = 0
}
