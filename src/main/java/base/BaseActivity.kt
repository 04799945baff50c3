/*
 * Base activity that runs each incoming context through ContextConfigurator.configure before
 * attaching it, and holds an injected PreferenceHelper; attachBaseContext is final, so subclasses
 * cannot skip that step.
 */
package base

import android.content.Context
import android.os.Bundle

import app.util.ContextConfigurator
import javax.inject.Inject
import prefs.PreferenceHelper

abstract class BaseActivity : AppActivity() {
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    final override fun attachBaseContext(newBase: Context) {
        ContextConfigurator.configure(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
