// Stand-in for the download library's configuration, written from its one caller (App.initFetch,
// which passes the seventeen values in this order). The engine reads the namespace, how many
// downloads run at once, the progress interval, the downloader, the logger, the storage resolver
// and the queue order; the others are kept as given.
package downloadconfig

import android.content.Context
import android.os.Handler
import downloadcore.HttpUrlConnectionDownloader
import downloadcore.PrioritySort
import downloaddatabase.DownloadDatabaseManagerImpl
import downloadutil.LocalStorageResolver
import downloadutil.Logger

class DownloadConfiguration(
    val appContext: Context,
    val namespace: String,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val downloader: HttpUrlConnectionDownloader,
    val globalNetworkType: Int,
    val logger: Logger,
    val autoStart: Boolean,
    val retryOnNetworkGain: Boolean,
    val fileServerDownloader: HttpUrlConnectionDownloader,
    val hashCheckingEnabled: Boolean,
    val storageResolver: LocalStorageResolver,
    val prioritySort: PrioritySort,
    val activeDownloadsCheckIntervalMillis: Long,
    val createFileOnEnqueue: Boolean,
    val maxAutoRetryAttempts: Int,
    val preAllocateFileOnCreation: Boolean,
    /** Null: the namespace handler runs on a thread of its own. */
    val backgroundHandler: Handler? = null,
    /** Null: App.initFetch builds the in-memory one. */
    val databaseManager: DownloadDatabaseManagerImpl? = null,
    val fileExistChecksEnabled: Boolean = true
)
