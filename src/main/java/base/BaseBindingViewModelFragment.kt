/*
 * Base fragment that wires data binding, a fragment-scoped view model and the activity-scoped
 * MainViewModel, and adds shared helpers for storage permissions, interstitial ads, navigation to
 * playback, format labels and toasts. The lifecycle methods are final and keep a fixed order:
 * onCreate obtains both view models, onCreateView inflates the layout and runs initData, and
 * onViewCreated runs initViews, observeData, setupViews and setupListeners. Permission results and
 * ad outcomes come back through the open hooks onPermissionGranted and onAdDismissed, which
 * subclasses override.
 */
package base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import ads.ironsource.InterstitialCallback
import ads.ironsource.InterstitialHolder
import config.AppConfig
import app.util.MainThreads
import com.ironsource.mediationsdk.IronSource
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.ui.main.MainViewModel
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment
import logging.AppLogger

/**
 * An abstract base fragment class that integrates data binding and ViewModel.
 *
 * @param B The type of the ViewDataBinding associated with the layout.
 * @param T The type of the ViewModel used by the fragment.
 */
abstract class BaseBindingViewModelFragment<B : ViewDataBinding, T : BaseViewModel> : PrefsBaseFragment() {

    /**
     * The binding instance for the fragment.
     */
    lateinit var binding: B

    /**
     * The ViewModel instance for this fragment, provided by [viewModelClass].
     */
    lateinit var viewModel: T

    /**
     * Holds the last toast from showToast, so that a new message can cancel it.
     */
    protected var toast: Toast? = null

    lateinit var mainViewModel: MainViewModel

    /**
     * Used only for returning from the app settings screen. The activity result itself is ignored;
     * both permissions are checked again, and onPermissionGranted is called only if both now pass.
     */
    private val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After returning from settings, check if the permission is now granted.
            if (hasReadStoragePermission() && hasWriteStoragePermission()) {
                onPermissionGranted()
            }
        }

    /**
     * On Android 10 (Q) and later, both storage checks count as granted, so
     * requestStoragePermissions finds nothing to request there.
     */
    private val isQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Handles the runtime request. Before Q, a permission counts only if the result map holds true
     * for it; from Q on, both pass outright.
     */
    private val multiplePermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            val readOk = if (isQOrLater) true
            else perms[Manifest.permission.READ_EXTERNAL_STORAGE] == true
            val writeOk = if (isQOrLater) true
            else perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
            if (readOk && writeOk) {
                onPermissionGranted()
            } else {
                // If either is permanently denied, prompt for Settings
                val permanentlyDenied =
                    !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again, so false for either permission opens the settings dialog.
                // Otherwise nothing further happens.
                if (permanentlyDenied) showPermissionDialog()
            }
        }

    /**
     * True when the permission is granted or the device runs Q or later; hasWriteStoragePermission
     * follows the same rule.
     */
    fun hasReadStoragePermission() =
        ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED || isQOrLater

    fun hasWriteStoragePermission() =
        ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED || isQOrLater

    /**
     * Kicks off our multi‐permission flow.
     */
    protected fun requestStoragePermissions() {
        // Only missing permissions are requested. For example, before Q with read granted and
        // write not, the list is just WRITE_EXTERNAL_STORAGE. When nothing is missing, no request
        // is launched and onPermissionGranted is not called from here.
        val toRequest = mutableListOf<String>()
        if (!hasReadStoragePermission()) {
            toRequest += Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (!hasWriteStoragePermission()) {
            toRequest += Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (toRequest.isNotEmpty()) {
            multiplePermissionsLauncher.launch(toRequest.toTypedArray())
        }
    }

    /** Hook for subclasses—all permissions now granted */
    open fun onPermissionGranted() {}

    /**
     * The settings button goes through singlePermissionLauncher, so coming back from settings
     * checks both permissions again. Cancel or back only closes the dialog.
     */
    open fun showPermissionDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.permission_required)
        builder.setMessage(getString(R.string.permission_read_and_write_storage_is_required))
        builder.setPositiveButton(R.string.go_to_setting) { _, _ -> launchAppSettings(singlePermissionLauncher) }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> dialog.dismiss() })
        builder.show()
    }

    private fun launchAppSettings(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        launcher.launch(intent)
    }

    /**
     * Called by showInterstitialAd when the ad closes, fails to show, or is skipped because the
     * interval has not yet passed.
     */
    open fun onAdDismissed() {
        // Override in child class if needed
    }

    protected fun navigateToPlayContent(playUri: String, videoTitle: String, downloadRequestId: Int) {
        // These values are passed through properties on PlayContentFragment rather than navigation
        // arguments, which is why navigate gets a null bundle. They must be set before navigating.
        PlayContentFragment.videoUrl = playUri
        PlayContentFragment.videoTitle = videoTitle
        PlayContentFragment.downloadRequestId = downloadRequestId
        findNavController().navigate(
            R.id.playContentFragment, null,
            NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right)
                .build()
        )
    }

    /**
     * Shows an IronSource interstitial once the configured interval since the last one has passed;
     * otherwise [onAdDismissed] is called right away.
     */
    protected fun showInterstitialAd(typeAds: String) {
        val context = requireActivity()
        var showAd = false
        // Only onClosed and onShowFailed end the flow; ready, load-failed, opened and clicked events
        // are ignored.
        val callback = object : InterstitialCallback {
            override fun onReady() {}

            override fun onClosed() {
                dismissAd()
            }

            override fun onLoadFailed() {}

            override fun onShowFailed() {
                dismissAd()
            }

            override fun onOpened() {}

            override fun onClicked() {}

            fun dismissAd() {
                onAdDismissed()
            }
        }

        AppLogger.d("showInterstitialUnityIndividual")

        // When optimize is 1, the shown time is written as soon as an ad is due, before the show
        // is attempted, even if it then fails to show.
        val optimize = AppConfig.getInstance().getLong("ads_optimize") == 1L

        val adsConfig = AppConfig.getInstance()

        Log.d("checkTimeShowAds ", "iron src " + adsConfig.getLong("ads_iron_interstitial_show_after_times"))

        // 30000 is the stored default, meaning no interstitial has been recorded yet
        if (context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                .getLong("type_ads_ironsrc_interstitial", 30000L) == 30000L
        ) {
            // Without optimize the time is recorded by InterstitialAdListener when the ad closes.
            if (optimize) {
                val currentTime = System.currentTimeMillis()
                val editor = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).edit()
                editor.putLong("type_ads_ironsrc_interstitial", currentTime)
                editor.apply()
            }
            showAd = true
        } else {
            val lastInterstitialTime = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                .getLong("type_ads_ironsrc_interstitial", 30000L)
            // An ad is due once the configured interval has passed since the stored time. For
            // example, with an interval of 60000 and a stored time of 1,000,000, only current
            // times after 1,060,000 qualify; otherwise showAd stays false.
            if (adsConfig.getLong("ads_iron_interstitial_show_after_times") + lastInterstitialTime < System.currentTimeMillis()) {
                if (optimize) {
                    val currentTime = System.currentTimeMillis()
                    val editor = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).edit()
                    editor.putLong("type_ads_ironsrc_interstitial", currentTime)
                    editor.apply()
                }
                showAd = true
            }
        }

        if (showAd) {
            // The callback is stored in InterstitialHolder.listener before showing. Both its
            // onClosed and its onShowFailed lead to onAdDismissed.
            InterstitialHolder.listener = callback
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
            } else {
                // If no ad is loaded yet, the failure path runs at once, so the caller still gets
                // onAdDismissed. The listener is then cleared and a new load is requested.
                InterstitialHolder.listener?.onShowFailed()
                InterstitialHolder.listener = null
                IronSource.loadInterstitial()
            }
        } else {
            // No ad is due, so the caller continues straight away through onAdDismissed.
            callback.dismissAd()
        }
    }

    /**
     * Returns a single-entry map from a quality label to a size text. A null format gives "null"
     * to "null". The size is the short formatted file size when positive, otherwise empty. TikTok
     * URLs are labelled by videoType, where 0 gives the no-watermark string. Otherwise the checks
     * run top-down: a height of 1080 or more is full HD; 720 or more, or "hd" or "720p" in the
     * format text, is HD; 480 or more, or "sd" or "480p", is SD. Any other positive height, such
     * as 360, gives "360p " plus the video2 string, and a height of 0 falls back to
     * defaultQuality.
     */
    protected fun buildFormatInfo(
        videoType: Int, url: String, format: VideoFormat?, defaultQuality: String,
    ): Map<String, String> {
        var quality = defaultQuality

        val size = if (format == null) "null"
        else if (format.fileSize > 0) {
            Formatter.formatShortFileSize(requireContext(), format.fileSize)
        } else ""

        val qualityText = when {
            format == null -> "null"
            url.contains("tiktok.com") -> {
                quality = if (videoType == 0) getString(R.string.no_watermarked)
                else getString(R.string.watermarked_video)
                quality
            }

            else -> {
                quality = when {
                    format.height >= 1080 -> requireContext().getString(R.string.full_high_definition)
                    format.height >= 720 || format.format.contains("hd") || format.format.contains(
                        "720p"
                    ) -> requireContext().getString(R.string.high_definition)
                    format.height >= 480 || format.format.contains("sd") || format.format.contains(
                        "480p"
                    ) -> requireContext().getString(R.string.standard_definition)
                    format.height > 0 -> format.height.toString() + "p " + requireContext().getString(
                        R.string.video2
                    )
                    else -> quality
                }
                quality
            }
        }

        return mapOf(qualityText to size)
    }

    /**
     * When visible, sets the text and draws the icon in the top slot of the relative compound
     * drawables. When hidden, the view becomes GONE and its text and icon are left as they were.
     */
    protected fun setIconText(visibility: Boolean, view: TextView, text: String, icon: Int) {
        if (visibility) {
            view.visibility = View.VISIBLE
            view.text = text
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ResourcesCompat.getDrawable(resources, icon, null), null, null
            )
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The first call shows its toast at once. Later calls cancel the current toast and show the
     * new one after a delay of 600; the delayed block reads toast when it runs, so a newer
     * replacement is the one shown.
     */
    fun showToast(message: String) {
        if (toast == null) {
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            MainThreads.runOnMainDelayed(600) {
                toast?.show()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is keyed to this fragment, mainViewModel to its activity.
        viewModel = ViewModelProvider(this)[viewModelClass]

        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without attaching it to the container. initData runs here, before
        // onViewCreated, so it can use binding but runs ahead of initViews and the observers.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        initData()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: initViews gets the saved state first, and observers are attached before
        // setupViews and setupListeners run.
        initViews(savedInstanceState)
        observeData()
        setupViews()//Setting up views
        setupListeners()//Setting up listeners
    }

    protected abstract val layoutId: Int
    protected abstract val viewModelClass: Class<T>
    protected abstract fun initViews(savedInstanceState: Bundle?)
    protected abstract fun setupViews()
    protected abstract fun setupListeners()
    protected abstract fun initData()
    protected abstract fun observeData()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
