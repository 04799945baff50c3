// Stand-in for the download library's download provider, written from its callers (App.initFetch):
// the read side of the records, used by the engine to find a download by its request id.
package provider

import downloaddatabase.DownloadDatabaseManagerWrapper
import downloaddatabase.DownloadRecord

class DownloadInfoProvider(private val databaseManagerWrapper: DownloadDatabaseManagerWrapper) {

    fun get(id: Int): DownloadRecord? = databaseManagerWrapper.get(id)
}
