/*
 * Base fragment that gives subclasses an injected PreferenceHelper.
 */
package base

import javax.inject.Inject
import prefs.PreferenceHelper

abstract class PrefsBaseFragment() : AppFragment() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper
}
