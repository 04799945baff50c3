// Stand-in for the download library's download coordinator, written from its callers
// (App.initFetch builds one per namespace and shares it through DownloadModulesBuilder): it counts
// the transfers running in the namespace, so no more than the configured number run at once.
package coordinator

class DownloadCoordinator(val namespace: String) {

    private val running = HashSet<Int>()

    /** Claims a slot for [id]; false when [limit] transfers already run. */
    @Synchronized
    fun tryStart(id: Int, limit: Int): Boolean {
        if (running.size >= limit) return false
        running.add(id)
        return true
    }

    @Synchronized
    fun finish(id: Int) {
        running.remove(id)
    }
}
