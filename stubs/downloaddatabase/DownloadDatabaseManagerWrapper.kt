// Stand-in for the download library's database wrapper, written from its callers (App.initFetch):
// every read and write of the manager goes through one lock, since the client's thread and each
// transfer thread use it.
package downloaddatabase

class DownloadDatabaseManagerWrapper(private val manager: DownloadDatabaseManagerImpl) {

    private val lock = Any()

    fun get(id: Int): DownloadRecord? = synchronized(lock) { manager.get(id) }

    fun save(record: DownloadRecord) = synchronized(lock) { manager.save(record) }

    fun delete(id: Int) = synchronized(lock) { manager.delete(id) }
}
