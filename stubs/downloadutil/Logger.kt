// Stand-in for the download library's logger interface, written from its callers (App.initFetch
// switches the default logger off whatever its class; the engine logs through it).
package downloadutil

interface Logger {
    var enabled: Boolean
    fun d(message: String)
    fun e(message: String, throwable: Throwable?)
}
