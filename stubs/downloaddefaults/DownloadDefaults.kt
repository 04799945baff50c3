// Stand-in for the download library's defaults, written from its one caller (App.initFetch).
package downloaddefaults

import downloadcore.HttpUrlConnectionDownloader
import downloadcore.PrioritySort
import downloadutil.DownloadLogger
import downloadutil.Logger

object DownloadDefaults {

    val defaultLogger: Logger = DownloadLogger(false, "fetch2")

    val defaultDownloader = HttpUrlConnectionDownloader()

    val defaultFileServerDownloader = HttpUrlConnectionDownloader()

    val defaultPrioritySort = PrioritySort.DESC
}
