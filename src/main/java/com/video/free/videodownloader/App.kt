/*
 * Sets up the application process and a shared download client. onCreate stores the companion
 * instance, forces light mode, starts YoutubeDL setup and update in the background, and turns on
 * Crashlytics collection. initFetch builds the download configuration once. It then builds a
 * DownloadClient from modules kept per namespace in DownloadModulesBuilder's holder map, so later
 * builds for the same namespace reuse one database and one set of providers. The companion
 * instance is set only when onCreate runs, so reading it earlier throws.
 */
package com.video.free.videodownloader

import android.app.NotificationManager
import android.content.res.Configuration
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import di.HiltApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yausername.youtubedl_android.YoutubeDL
import app.util.ContextConfigurator
import coordinator.DownloadCoordinator
import downloadconfig.DownloadConfiguration
import downloadcore.DownloadClient
import downloadcore.DownloadListenerCoordinator
import downloadcore.DownloadModulesBuilder
import downloadcore.NamespaceSettings
import downloaddatabase.DownloadDatabaseManagerImpl
import downloaddatabase.DownloadDatabaseManagerWrapper
import downloaddefaults.DownloadDefaults
import downloadmigration.FifthSchemaMigration
import downloadmigration.FirstSchemaMigration
import downloadmigration.FourthSchemaMigration
import downloadmigration.SecondSchemaMigration
import downloadmigration.SixthSchemaMigration
import downloadmigration.ThirdSchemaMigration
import downloadutil.DownloadFileUtils
import downloadutil.DownloadLogger
import downloadutil.LocalStorageResolver
import downloadutil.NamespaceHandler
import group.DownloadGroupProvider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import provider.DownloadInfoProvider
import app.data.DownloadsRepository

@Keep
class App : HiltApplication() {

    var downloadsRepository : DownloadsRepository? = null

    /**
     * Stays null until initFetch runs; initFetch only builds a client while this is still null.
     */
    var fetchCore: DownloadClient? = null

    /**
     * Built on the first initFetch call and kept afterwards; its namespace is the key for the
     * shared module holder.
     */
    private var fetchConfig: DownloadConfiguration? = null
    /**
     * The type is nullable, but the getter never returns null.
     */
    var notificationManager : NotificationManager? = null
        get() {
            // On first read, the getter fetches the system notification service and caches it in
            // the backing field; later reads return that cached value.
            if(field == null){
                field = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            }
            return  field!!
        }
    var isReady = false

    /**
     * The first call creates both the configuration and the client. A later call reuses the
     * configuration and, if the client exists, only takes and releases its lock.
     */
    fun initFetch() {
        if(fetchConfig == null){
            val appContext = applicationContext
            // Files are resolved against the app's temporary download directory.
            val storageResolver = LocalStorageResolver(appContext, DownloadFileUtils.getTempDirectory(appContext))
            val logger = DownloadDefaults.defaultLogger
            // Logging stays off; the default tag is replaced by the namespace
            if (logger is DownloadLogger) {
                logger.enabled = false
                if (logger.tag == "fetch2") {
                    logger.tag = "LibGlobalFetchLib"
                }
            } else {
                logger.enabled = false
            }
            // The namespace passed here is the same string given to the logger tag above, so log
            // tag and namespace match.
            fetchConfig = DownloadConfiguration(
                appContext,
                "LibGlobalFetchLib",
                3,
                2000L,
                DownloadDefaults.defaultDownloader,
                1,
                logger,
                true,
                true,
                DownloadDefaults.defaultFileServerDownloader,
                true,
                storageResolver,
                DownloadDefaults.defaultPrioritySort,
                300000L,
                true,
                -1,
                true
            )
        }
        if(fetchCore != null) {
            // The client already exists; its lock is only taken and released
            synchronized(fetchCore!!.lock) {
            }
        }else{
            val config = fetchConfig!!
            val modules: DownloadModulesBuilder.Modules
            // Holding the builder-wide lock makes the holder lookup and the insert one atomic
            // step, so two concurrent calls cannot build two module sets for one namespace.
            synchronized(DownloadModulesBuilder.lock) {
                val holderMap = DownloadModulesBuilder.holderMap
                val holder = holderMap[config.namespace]
                // An existing holder is reused, so the new Modules share its database wrapper,
                // providers, handlers and coordinators; only the configuration object is new.
                if (holder != null) {
                    modules = DownloadModulesBuilder.Modules(
                        config,
                        holder.namespaceHandler,
                        holder.databaseManagerWrapper,
                        holder.downloadProvider,
                        holder.groupProvider,
                        holder.uiHandler,
                        holder.downloadCoordinator,
                        holder.listenerCoordinator
                    )
                } else {
                    val namespaceHandler = NamespaceHandler(config.namespace, config.backgroundHandler)
                    val settings = NamespaceSettings(config.namespace)
                    // A database manager supplied by the configuration takes precedence. Only when
                    // it is null is one built here, with the six schema migrations passed in
                    // first-to-sixth order.
                    var databaseManager = config.databaseManager
                    if (databaseManager == null) {
                        databaseManager = DownloadDatabaseManagerImpl(
                            config.appContext,
                            config.namespace,
                            config.logger,
                            arrayOf(
                                FirstSchemaMigration(),
                                SecondSchemaMigration(),
                                ThirdSchemaMigration(),
                                FourthSchemaMigration(),
                                FifthSchemaMigration(),
                                SixthSchemaMigration()
                            ),
                            settings,
                            config.fileExistChecksEnabled,
                            LocalStorageResolver(config.appContext, DownloadFileUtils.getTempDirectory(config.appContext))
                        )
                    }
                    // Both supplied and newly built managers get the same wrapper, and everything
                    // below reads downloads through that wrapper.
                    val databaseManagerWrapper = DownloadDatabaseManagerWrapper(databaseManager)
                    val downloadProvider = DownloadInfoProvider(databaseManagerWrapper)
                    val downloadCoordinator = DownloadCoordinator(config.namespace)
                    val groupProvider = DownloadGroupProvider(config.namespace, downloadProvider)
                    val uiHandler = DownloadModulesBuilder.mainHandler
                    val listenerCoordinator = DownloadListenerCoordinator(
                        config.namespace,
                        groupProvider,
                        downloadProvider,
                        uiHandler
                    )
                    modules = DownloadModulesBuilder.Modules(
                        config,
                        namespaceHandler,
                        databaseManagerWrapper,
                        downloadProvider,
                        groupProvider,
                        uiHandler,
                        downloadCoordinator,
                        listenerCoordinator
                    )
                    // Records the new parts, plus the download manager the Modules produced, so
                    // the next build for this namespace takes the reuse branch above.
                    holderMap[config.namespace] = DownloadModulesBuilder.Holder(
                        namespaceHandler,
                        databaseManagerWrapper,
                        downloadProvider,
                        groupProvider,
                        uiHandler,
                        downloadCoordinator,
                        listenerCoordinator,
                        modules.downloadManager
                    )
                }
                val handler = modules.namespaceHandler
                // The usage count goes up only while the namespace handler is open. A closed
                // handler is still handed to the client, but this use is not counted.
                synchronized(handler.lock) {
                    if (!handler.closed) {
                        handler.usageCount++
                    }
                }
            }
            // This configuration is the one passed into Modules above, so the client and its
            // modules share one configuration.
            val configuration = modules.configuration
            fetchCore= DownloadClient(
                configuration.namespace,
                configuration,
                modules.namespaceHandler,
                modules.uiHandler,
                modules.downloadHandler,
                configuration.logger,
                modules.listenerCoordinator,
                modules.databaseManagerWrapper
            )
        }


    }


    /**
     * After each configuration change the system reports, ContextConfigurator is applied again to
     * the application.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ContextConfigurator.configure(this)
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate() {
        super.onCreate()
        // Set before anything else so the companion instance is ready once onCreate has started.
        instance = this
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // GlobalScope ties this work to no component lifecycle, and onCreate returns without
        // waiting for it to finish.
        GlobalScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Init must come before the update call, and both blocking calls run on the IO
                    // dispatcher so they stay off the main thread.
                    YoutubeDL.getInstance().init(this@App)

                    AppLogger.e("jdoe updating")
                    val status = YoutubeDL.getInstance().updateYoutubeDL(this@App)
                    AppLogger.e("jdoe update result: $status")
                }
            }catch (e : Exception){
                AppLogger.e("jdoe "+ e.message)
            }
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

    }

    companion object {
        lateinit var instance: App
    }

}
