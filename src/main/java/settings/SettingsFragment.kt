/*
 * Settings screen with four clickable entries and a switch that turns clipboard auto-save on or
 * off. Auto-save is offered only below Android Q. Turning it on stores IS_AUTO_SAVE, starts
 * ClipboardService and ticks the switch, but where PermissionUtils requires a check and either
 * numbered permission is missing, a MiuiPermissionDialog is shown instead. The fragment listens on
 * the EventBus from attach to detach, and a permission dismiss event sets the switch to match the
 * granted permissions. initData builds the service intent, which the toggle, enable and event
 * paths all read.
 */
package settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.ui.binding.SettingsBaseBinding
import app.ui.click.ActionClickListener
import app.ui.click.ClickHandler
import app.ui.click.MiuiPermissionDialog
import app.ui.click.RateDialog
import app.ui.click.WebViewClickListener
import app.ui.listeners.DispatchClickListener
import app.util.PermissionUtils
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import app.ui.dialog.DialogData
import com.video.free.videodownloader.R
import com.video.free.videodownloader.service.ClipboardService
import com.video.free.videodownloader.ui.main.settings.SettingsViewModel
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingsFragment : BaseBindingViewModelFragment<SettingsBaseBinding, SettingsViewModel>() {
    /**
     * lateinit: any start or stop before initData throws instead of using an empty intent.
     */
    lateinit var intent: Intent
    /**
     * Holds the latest dialog from enableAutoSave so that onResume can close it once both
     * permissions are granted.
     */
    var permissionDialog: MiuiPermissionDialog? = null
    /**
     * Dismissed with state loss allowed when state is saved while the fragment is added.
     */
    var rateDialog: RateDialog? = null

    override val viewModelClass: Class<SettingsViewModel> = SettingsViewModel::class.java
    override val layoutId: Int = R.layout.fragment_settings
    override fun initData() {
        // Q is API 29, so SDK 28 shows the switch and both labels, while 29 and later hide all
        // three.
        val isAutoSaveAvailable = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        binding.switchAutoSave.visibility = if (isAutoSaveAvailable)
            View.VISIBLE
        else View.GONE

        binding.tvSwitch2.visibility = if (isAutoSaveAvailable)
            View.VISIBLE
        else View.GONE

        binding.tvSwitch1.visibility = if (isAutoSaveAvailable)
            View.VISIBLE
        else View.GONE

        // False when the key was never written, so a fresh install shows the switch off.
        binding.switchAutoSave.isChecked =
            preferenceHelper.getBoolean("IS_AUTO_SAVE", false)
        intent = Intent(requireContext(), ClipboardService::class.java)
    }

    override fun setupListeners() {

    }

    override fun setupViews() {
        binding.tvRateApp.setOnClickListener(DispatchClickListener(this, 4))

        binding.tvShare.setOnClickListener(
            ClickHandler(this, 2))

        binding.tvFeedback.setOnClickListener(
            ActionClickListener(
                this, 1))

        binding.tvPrivacyPolicy.setOnClickListener(
            WebViewClickListener(this, 1))

        binding.switchAutoSave.setOnCheckedChangeListener(
            AutoSaveToggleListener(this)
        )
    }

    override fun observeData() {

    }

    override fun initViews(bundle: Bundle?) {
        // Once the rate flag is stored, the rate entry stays hidden. onResume repeats this check.
        if (preferenceHelper.getBoolean("IS_RATE_APP", false)) {
            if (binding.tvRateApp.visibility == View.VISIBLE) {
                binding.tvRateApp.visibility = View.GONE
            }
        }
    }

    override fun onPermissionGranted() {
        // Resumes the toggle's enable path once the base fragment reports the permissions granted;
        // the permission check in enableAutoSave may still show the dialog.
        enableAutoSave()
    }

    fun enableAutoSave() {

        // If either numbered permission is missing, nothing is stored and the service is not
        // started; the switch keeps whatever state the user gave it.
        if (PermissionUtils.isPermissionCheckRequired()
            && (!PermissionUtils.isGranted(10008)
                    || !PermissionUtils.isGranted(10021))
        ) {
            permissionDialog = MiuiPermissionDialog().also {
                it.show(childFragmentManager, null)
            }
        } else {
            preferenceHelper.putBoolean("IS_AUTO_SAVE", true)
            startClipboardService(intent)
            // setChecked fires the toggle listener only on a change; from the toggle path it is
            // already true, so this does not re-enter.
            binding.switchAutoSave.isChecked = true
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Pairs with register in onAttach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().unregister(this)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * No thread mode is given, so the event is delivered on the posting thread.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "ON_DISMISS_REQUEST_PERMISSION_DIALOG" -> {

                // A missing storage permission unticks the switch, undoing the user's tap, and
                // stores nothing.
                if (hasReadStoragePermission() && hasWriteStoragePermission()) {

                    // Same rule as enableAutoSave, but a missing numbered permission clears the
                    // switch instead of showing the dialog.
                    if (PermissionUtils.isPermissionCheckRequired()) {
                        if (PermissionUtils.isGranted(10008)
                            && PermissionUtils.isGranted(10021)) {
                            startClipboardService(intent)
                            preferenceHelper.putBoolean("IS_AUTO_SAVE", true)
                            binding.switchAutoSave.isChecked = true
                        } else {
                            binding.switchAutoSave.isChecked = false
                        }
                    } else {
                        // Where no extra check is required, the two storage permissions are
                        // enough.
                        startClipboardService(intent)
                        preferenceHelper.putBoolean("IS_AUTO_SAVE", true)
                        binding.switchAutoSave.isChecked = true
                    }

                } else {
                    binding.switchAutoSave.isChecked = false
                }
            }

        }
    }


    /**
     * Confirm handler for the rate dialog: it stores IS_RATE_APP and hides the entry at once,
     * instead of waiting for the next onResume.
     */
    class RateAppCallback(private val fragment: SettingsFragment) : DialogData {
        override fun onConfirm() {
            // The persisted flag keeps the rate entry hidden on later views too, through
            // initViews and onResume.
            fragment.preferenceHelper.putBoolean("IS_RATE_APP", true)
            ViewUtils.hide(fragment.binding.tvRateApp)
        }
    }

    /**
     * The auto-save switch. Turning it on needs the storage permissions first (asked for when
     * missing; onPermissionGranted goes on); turning it off stops the clipboard service.
     */
    class AutoSaveToggleListener(private val fragment: SettingsFragment) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                if (fragment.hasReadStoragePermission() && fragment.hasWriteStoragePermission()) {
                    fragment.enableAutoSave()
                } else {
                    // The switch stays checked while the request is pending; the dismiss event in
                    // onEvent unticks it if a permission is still missing.
                    fragment.requestStoragePermissions()
                }
            } else {
                // The flag is cleared before the stop; stopService on a service that is not
                // running just returns false.
                fragment.preferenceHelper.putBoolean("IS_AUTO_SAVE", false)
                fragment.requireActivity().stopService(fragment.intent)
            }
        }
    }

    fun startClipboardService(clipboardIntent: Intent) {
        // From O on, a background start must be a foreground-service start, and the service must
        // then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(clipboardIntent)
        } else {
            requireActivity().startService(clipboardIntent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isAdded) {
            // A plain dismiss after state is saved would throw, so state loss is allowed here.
            rateDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("jdoe onResume")

        // Same check as initViews, so a rating confirmed while the fragment was paused hides the
        // entry on return.
        if (preferenceHelper.getBoolean("IS_RATE_APP", false)) {
            if (binding.tvRateApp.visibility == View.VISIBLE) {
                binding.tvRateApp.visibility = View.GONE
            }
        }

        // Closes the permission dialog when the user comes back with both granted; otherwise it
        // stays open.
        if (PermissionUtils.isPermissionCheckRequired()) {
            if (PermissionUtils.isGranted(10008)
                && PermissionUtils.isGranted(10021)) {
                permissionDialog?.dismiss()
            }
        }
    }
}
