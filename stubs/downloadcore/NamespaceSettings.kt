// Stand-in for the download library's per-namespace settings, written from its one caller
// (App.initFetch builds one and hands it to DownloadDatabaseManagerImpl).
package downloadcore

class NamespaceSettings(val namespace: String)
