/*
 * Hosts the navigation graph and links system services to MainViewModel. It pushes connectivity
 * changes into isNetworkConnected and sends a tapped download notification either to the player
 * screen or to the downloads list. When the window gains focus it checks the clipboard for a new
 * URL, and it plays audio through one reused MediaPlayer. It receives completed-download
 * MessageEvents only between onStart and onStop, the span in which it is registered with EventBus.
 * Each time it resumes, it runs a deleted-file check on the IO dispatcher, and its observer
 * cancels the notifications of removed downloads.
 */
package com.video.free.videodownloader.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseBindingActivity
import app.ui.binding.CardViewBinding
import ads.ironsource.InterstitialAdListener
import ads.ironsource.RewardedAdListener
import com.ironsource.mediationsdk.IronSource
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MessageEvent
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.service.ClipboardService
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ViewUtils

class MainActivity : BaseBindingActivity<CardViewBinding, MainViewModel>() {

    companion object {
        const val FIRST_CLIP_ITEM = 0
    }

    /**
     * ConnectivityManager runs these callbacks off the main thread, so they use postValue. The
     * callback is registered in initData and unregistered in onDestroy.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            viewModel.isNetworkConnected.postValue(true)
            networkAvailable = true
        }

        override fun onLost(network: Network) {
            viewModel.isNetworkConnected.postValue(false)
            networkAvailable = false
        }
    }
    private lateinit var clipBoard: ClipboardManager
    /**
     * Loaded from preferences in initData and written once in initViews on the first launch.
     */
    private var firstOpenTime: Long = 0
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Set when a notification opens a video and kept across recreation through the saved state.
     * While true, the clipboard dialog is not offered.
     */
    var isPlayingContent: Boolean = false
    /**
     * The path loaded in mediaPlayer, or empty when nothing is loaded. playAudio pauses or resumes
     * only when it is called again with this same path.
     */
    private var currentAudioPath = ""
    /**
     * Stays true until the first onSaveInstanceState. Until then no clipboard dialog is posted.
     */
    private var isFirstTimeOpen = true
    /**
     * The last URL already offered, also kept in preferences so that it survives restarts.
     */
    private var lastClipboardValue: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var navController: NavController? = null
    /**
     * While false, dispatchTouchEvent consumes every touch. pendingAction sets it back to true
     * when it runs.
     */
    var touchEnabled: Boolean = true
    var networkAvailable = false
    /**
     * The last colour applied, compared so that the window is written only when the colour
     * changes.
     */
    private var statusBarColor: Int = -1
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingAction = Runnable { touchEnabled = true }

    private fun openFileWhenClickNotification() {
        Logger.d("devlog openFileWhenClickNotification")
        // A notification tap only acts when the action is OPEN_DOWNLOADED_FILE and the URI, title
        // and media type are all present. Video goes to the player through static fields on
        // PlayContentFragment, and any other type asks the downloads screen to show the URI.
        intent?.let {
            val extra = it.getBundleExtra("NOTIFICATION_EXTRAS")
            if (extra != null) {
                Logger.d("devlog openFileWhenClickNotification")
                when (extra.getString("PENDING_INTENT_ACTION")) {
                    "OPEN_DOWNLOADED_FILE" -> {
                        extra.getString("URI_PATH_SAVED")?.let { uriPath ->
                            extra.getString("VIDEO_TITLE")?.let { videoTitle ->
                                extra.getString("MEDIA_TYPE")?.let { mediaType ->
                                    when (mediaType) {
                                        "video" -> {
                                            Logger.d("devlog openFileWhenClickNotification")
                                            PlayContentFragment.videoUrl = uriPath
                                            PlayContentFragment.videoTitle = videoTitle
                                            isPlayingContent = true
                                            PlayContentFragment.downloadRequestId =
                                                extra.getInt("DOWNLOAD_REQUEST_ID")
                                            navController?.navigate(
                                                R.id.playContentFragment,
                                                null,
                                                null
                                            )
                                        }
                                        else -> {
                                            viewModel.myEventLiveData.postValue(
                                                MyEvent(
                                                    "GO_T0_MY_DOWNLOAD_FRAGMENT",
                                                    uriPath
                                                )
                                            )
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Removed whether or not it was used, so a recreated activity holding the same
                // intent doesn't handle the tap twice.
                intent.removeExtra("NOTIFICATION_EXTRAS")
            }
        }
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {
        window.navigationBarColor = Color.BLACK
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        savedInstanceState?.let {
            isPlayingContent = it.getBoolean("IS_PLAYING_CONTENT")
        }
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // registerDefaultNetworkCallback needs API 24. Older devices instead listen for any
        // network that has internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }

        // IronSource reports its interstitial and rewarded-video events to these listeners; the
        // interstitial one records the close time that the interstitial cap reads.
        IronSource.setLevelPlayInterstitialListener(InterstitialAdListener(applicationContext))
        IronSource.setLevelPlayRewardedVideoListener(RewardedAdListener(applicationContext))

        firstOpenTime = preferenceHelper.sharedPreferences.getLong("TIME_OPEN_APP_FIRST_TIME", 0)

        // The nav controller has to exist before openFileWhenClickNotification runs; otherwise its
        // navigate call is skipped.
        if (navController == null) {
            navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        }
        clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // From Android O onward a service started from here must use startForegroundService.
        if (preferenceHelper.getBoolean("IS_AUTO_SAVE", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(this, ClipboardService::class.java))
            } else {
                startService(Intent(this, ClipboardService::class.java))
            }
        }
        openFileWhenClickNotification()
        // This is read after the notification has been handled; that handling doesn't use the
        // flag.
        isFirstTimeOpen = preferenceHelper.getBoolean("IS_FIRST_TIME_OPEN_APP", true)
    }

    override fun initViews() {
        // The IS_SAVED_TIME flag makes sure the first-launch time is stored only once.
        if (!preferenceHelper.getBoolean("IS_SAVED_TIME", false)) {
            preferenceHelper.putBoolean("IS_SAVED_TIME", true)
            firstOpenTime = System.currentTimeMillis()
            preferenceHelper.sharedPreferences.edit().putLong(
                "TIME_OPEN_APP_FIRST_TIME",
                firstOpenTime
            ).apply()
        }

        // For a non-empty list of removed downloads, this broadcasts LOAD_ITEMS and cancels each
        // download's notification, whose id is its downloadRequestId.
        viewModel.removedDownloadsLiveData.observe(this, Observer { removed ->
            removed?.let {
                Logger.d("devlog checkDelete $it")
                if (it.isNotEmpty()) {
                    EventBus.getDefault().post("LOAD_ITEMS")
                    for (download in it) {
                        App.instance?.apply {
                            notificationManager?.cancel(download.downloadRequestId!!.toInt())
                        }
                    }
                }
                // Setting the value back to null means the same list isn't processed again. The
                // resulting null callback is skipped by removed?.let.
                viewModel.removedDownloadsLiveData.postValue(null)
            }
        })
    }

    /**
     * The player is created on first use. With the same path, calls toggle pause and resume; a
     * different path stops the player, loads the new source and starts it. For example play(a)
     * starts, play(a) pauses, play(a) resumes, and play(b) switches to b.
     */
    fun playAudio(context: Context?, path: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setOnCompletionListener {
                    EventBus.getDefault().post("AUDIO_PLAY_FINISHED")
                }
            }
        }
        mediaPlayer?.apply {
            Logger.d("devlog $currentAudioPath / $path")
            if (currentAudioPath != path) {
                currentAudioPath = path
                try {
                    // stop is valid only once a source is playing; an idle player goes straight to reset.
                    if (isPlaying) stop()
                    reset()
                    setDataSource(context, android.net.Uri.parse(path))
                    // prepare is synchronous, so it blocks the calling thread until the source is
                    // ready.
                    prepare()
                    start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Not loaded, so the next call with this path loads it again instead of toggling.
                    currentAudioPath = ""
                }
            } else {
                if (isPlaying) {
                    pause()
                } else {
                    start()
                }
            }
        }
    }

    fun setPreviewScale(previewScale: Float) {
        binding.cardView.apply {
            scaleX=previewScale
            scaleY=previewScale
        }
    }

    fun setPreviewRadius(previewRadius: Float) {
        binding.cardView.apply {
            // The value is in dp and becomes pixels through the system density; for example 8 at
            // density 2.75 gives a radius of 22 px.
            radius=previewRadius* Resources.getSystem().displayMetrics.density
        }
    }

    fun applyStatusBarColor(color: Int) {
        if (statusBarColor != color) {
            statusBarColor = color
            window.statusBarColor = statusBarColor
        }
    }

    fun stopAudio() {
        Logger.d("devlog stopAudio")
        // A paused player is left alone and keeps currentAudioPath, so the next playAudio call
        // with that path resumes it.
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            Logger.d("devlog stopAudio")
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            currentAudioPath = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // The player is released and cleared so that a later playAudio would build a new one.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Delivered on the main thread, so the view model lists are changed on that thread. Only
     * ON_COMPLETED_DOWNLOAD is handled; the download goes to the front of its list, newest first,
     * and media types other than audio or video are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event.typeEvent == "ON_COMPLETED_DOWNLOAD") {
            if (event.download?.mediaType == "audio") {
                viewModel.downloadedAudios.add(0, event.download)
                viewModel.newAudioDownload.postValue(event.download)
            } else if (event.download?.mediaType == "video") {
                viewModel.downloadedVideos.add(0, event.download)
                viewModel.newVideoDownload.postValue(event.download)
            }

            // The guideline is posted after every completed download until IS_SHOW_GUIDELINE
            // becomes true.
            if (!preferenceHelper.getBoolean("IS_SHOW_GUIDELINE", false)) {
                viewModel.showGuideline.postValue(true)
            }
        }
    }

    override fun onPause() {
        Logger.d("devlog onPause")
        super.onPause()
        // App.isReady is true only while this activity is between onResume and onPause.
        App.instance?.apply {
            isReady = false
        }
        // IronSource is told about the pause here and about the resume in onResume.
        IronSource.onPause(this@MainActivity)
    }

    override fun onResume() {
        super.onResume()
        App.instance?.apply {
            isReady = true
        }
        // The handler prints any failure of the IO-dispatcher check so it does not crash the app.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            viewModel.checkDeletedFiles(this@MainActivity)
        }

        IronSource.onResume(this@MainActivity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("IS_PLAYING_CONTENT", isPlayingContent)
        ViewUtils.lastClickTime = 0
        // The first session ends at the first saved state. From then on, clipboard dialogs may
        // appear, now and on later launches.
        if (isFirstTimeOpen) {
            preferenceHelper.putBoolean("IS_FIRST_TIME_OPEN_APP", false)
            isFirstTimeOpen = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister are paired with onStart and onStop, so events arrive only while
        // the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.d("devlog isFirstTimeOpenApp $isFirstTimeOpen")
        // Only the first clip item counts. A new web URL is stored even when no dialog is shown,
        // so copying the same URL twice offers it at most once. Text that isn't a URL leaves the
        // stored value unchanged.
        if (hasFocus) {
            lastClipboardValue = preferenceHelper.sharedPreferences.getString("LAST_CLIPBOARD_VALUE", "")
            val clip = clipBoard.primaryClip
            if (clip != null) {
                val text = clip.getItemAt(FIRST_CLIP_ITEM)?.text
                text?.let {
                    val copiedText = it.toString()
                    if (copiedText != lastClipboardValue) {
                        if (Patterns.WEB_URL.matcher(copiedText).matches()) {
                            lastClipboardValue = copiedText
                            preferenceHelper.sharedPreferences.edit().putString(
                                "LAST_CLIPBOARD_VALUE",
                                copiedText
                            ).apply()
                            if (!isPlayingContent && !isFirstTimeOpen) {
                                viewModel.myEventLiveData.postValue(
                                    MyEvent(
                                        "CLIPBOARD_CHANGE_DIALOG",
                                        copiedText
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the event, so no view in the window receives it.
        return if (!touchEnabled) // returns true to consume the event.
            true
        else
            super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
