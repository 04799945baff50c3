// Stand-in for the download library's namespace handler, written from its callers (App.initFetch
// counts its users under its lock): one background thread per namespace that runs the client's
// operations in the order they are asked for.
package downloadutil

import android.os.Handler
import java.util.concurrent.Executors

class NamespaceHandler(val namespace: String, private val backgroundHandler: Handler?) {

    val lock = Any()
    var closed = false
    var usageCount = 0

    private val executor by lazy {
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "$namespace-namespace").apply { isDaemon = true }
        }
    }

    fun post(action: Runnable) {
        if (backgroundHandler != null) backgroundHandler.post(action) else executor.execute(action)
    }
}
