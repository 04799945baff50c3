/*
 * Shows a click handler that serves two kinds of fragment, chosen by the action integer. Action 0
 * closes a ConfirmDialogFragment, and any other value treats the fragment as a SettingsFragment
 * and opens an email chooser. On the email path, touch on the host MainActivity is turned off and
 * its pendingAction is queued on mainHandler for one second later.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainActivity
import settings.SettingsFragment

/**
 * The fragment must match the action: 0 needs a ConfirmDialogFragment and any other value needs a
 * SettingsFragment, otherwise the cast throws ClassCastException.
 */
class ActionClickListener(val fragment: Fragment, val action:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 ->{ (fragment as ConfirmDialogFragment).dismiss()}
            else ->{
                val settingsFragment = fragment as SettingsFragment
                // If the fragment is hosted by another activity or is detached, the check fails
                // and the tap does nothing.
                if (settingsFragment.activity is MainActivity) {
                    val activity = settingsFragment.activity as MainActivity
                    // Disable for now and re-arm after one second
                    activity.touchEnabled = false
                    // Removing the queued pendingAction first keeps only one run pending, so
                    // repeated taps push the re-arm time later instead of stacking runs.
                    activity.mainHandler.removeCallbacks(activity.pendingAction)
                    activity.mainHandler.postDelayed(activity.pendingAction, 1000L)
                    val mailto = settingsFragment.getString(R.string.feedback_email)
                    val subject = "App Report (" + settingsFragment.requireContext().packageName + ")"
                    val shareTxt: String? = null
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "text/email"
                    // setPackage restricts the send intent to the Gmail package.
                    emailIntent.setPackage("com.google.android.gm")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailto))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    // shareTxt is always null here, so the mail body is empty.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, shareTxt)
                    settingsFragment.requireContext().startActivity(
                        Intent.createChooser(
                            emailIntent,
                            settingsFragment.getString(R.string.send_email_report_app)
                        )
                    )
                }
            }
        }
    }
}
