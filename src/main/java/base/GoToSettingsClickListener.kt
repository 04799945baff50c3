/*
 * Sends the user to the system notification settings page of the app hosting the fragment.
 */
package base

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Positive button of the notification-permission prompt: opens this app's notification settings.
 */
class GoToSettingsClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The settings screen uses the package extra to choose which app's page it opens;
        // requireContext throws if the fragment is detached.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
        fragment.startActivity(intent)
    }
}
