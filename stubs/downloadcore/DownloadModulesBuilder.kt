// Stand-in for the download library's module registry, written from its one caller
// (App.initFetch): the parts one namespace shares between its clients, kept under [lock] in
// [holderMap], and the set of parts one client is built from.
package downloadcore

import android.os.Handler
import android.os.Looper
import coordinator.DownloadCoordinator
import downloadconfig.DownloadConfiguration
import downloaddatabase.DownloadDatabaseManagerWrapper
import downloadutil.NamespaceHandler
import group.DownloadGroupProvider
import provider.DownloadInfoProvider

object DownloadModulesBuilder {

    val lock = Any()

    val holderMap = HashMap<String, Holder>()

    val mainHandler: Handler
        get() = Handler(Looper.getMainLooper())

    class Holder(
        val namespaceHandler: NamespaceHandler,
        val databaseManagerWrapper: DownloadDatabaseManagerWrapper,
        val downloadProvider: DownloadInfoProvider,
        val groupProvider: DownloadGroupProvider,
        val uiHandler: Handler,
        val downloadCoordinator: DownloadCoordinator,
        val listenerCoordinator: DownloadListenerCoordinator,
        val downloadManager: DownloadManager
    )

    class Modules(
        val configuration: DownloadConfiguration,
        val namespaceHandler: NamespaceHandler,
        val databaseManagerWrapper: DownloadDatabaseManagerWrapper,
        val downloadProvider: DownloadInfoProvider,
        val groupProvider: DownloadGroupProvider,
        val uiHandler: Handler,
        val downloadCoordinator: DownloadCoordinator,
        val listenerCoordinator: DownloadListenerCoordinator
    ) {
        val downloadManager =
            DownloadManager(configuration, downloadCoordinator, databaseManagerWrapper, listenerCoordinator)

        val downloadHandler = DownloadHandler(
            configuration, downloadProvider, databaseManagerWrapper, downloadManager, listenerCoordinator
        )
    }
}
