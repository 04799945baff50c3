package app.ui.listeners

import android.view.View
import app.ui.click.RateDialog
import app.util.ViewUtils
import settings.SettingsFragment

/**
 * The settings screen's "rate the app" entry (type 4, the only type in use): opens the rating
 * dialog, kept in rateDialog so the screen can close it when its state is saved.
 */
class DispatchClickListener(private val fragment: SettingsFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewUtils.throttleClick(view)) {
            fragment.rateDialog = RateDialog(SettingsFragment.RateAppCallback(fragment)).also {
                it.show(fragment.childFragmentManager, null)
            }
        }
    }
}
