package app.util

import android.content.Context

/**
 * Applies the app's own configuration to a context: to each activity's base context before it is
 * attached, and to the application after a configuration change. The app keeps no setting that
 * overrides the system configuration (no language or font-size choice), so the context keeps the
 * system's.
 */
object ContextConfigurator {

    fun configure(context: Context) {}
}
