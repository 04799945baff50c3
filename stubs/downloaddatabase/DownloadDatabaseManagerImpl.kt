// Stand-in for the download library's database manager, written from its one caller
// (App.initFetch). It keeps the engine's records in memory, one per request id; the app keeps its
// own rows in Room and resumes a download from there.
package downloaddatabase

import android.content.Context
import downloadcore.NamespaceSettings
import downloadmigration.SchemaMigration
import downloadutil.LocalStorageResolver
import downloadutil.Logger

class DownloadDatabaseManagerImpl(
    val context: Context,
    val namespace: String,
    val logger: Logger,
    val migrations: Array<SchemaMigration>,
    val settings: NamespaceSettings,
    val fileExistChecksEnabled: Boolean,
    val storageResolver: LocalStorageResolver
) {
    private val records = LinkedHashMap<Int, DownloadRecord>()

    fun get(id: Int): DownloadRecord? = records[id]

    fun save(record: DownloadRecord) {
        records[record.id] = record
    }

    fun delete(id: Int) {
        records.remove(id)
    }
}
