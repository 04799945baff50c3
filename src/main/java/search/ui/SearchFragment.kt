/*
 * Runs the link search and download list screen. A link typed, pasted or shared in is checked
 * against Patterns.WEB_URL; links that MediaUtils classifies get an unsupported-site dialog, and
 * others are looked up through SearchViewModel, whose LiveData results open the found dialog and
 * then either the download options sheet or the add-to-collections path. Choices come back as
 * MyEvent values from mainViewModel, and startDownload hands the chosen format to DownloadService
 * through intent extras. Progress returns as EventBus MessageEvent posts that update the adapter
 * rows. videoInfo, webpageUrl and formats are shared by these steps and are filled in that order,
 * and adapter must be created in initData before anything else uses it.
 */
package search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.util.ArrayMap
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.video.free.videodownloader.App
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MessageEvent
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.common.models.StateUrl
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.data.model.VideoInfo
import com.video.free.videodownloader.service.DownloadService
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.search.SearchViewModel

import app.ui.binding.GotItDialogBinding
import app.ui.binding.SearchBinding
import app.ui.click.ClickHandler
import app.ui.click.CollectionsBottomSheet
import app.ui.click.ConfirmDialogFragment
import app.ui.click.DialogClickListener
import app.ui.click.DownloadOptionsSheet
import app.ui.click.FindVideoClickListener
import app.ui.click.FunctionsBottomSheet
import app.ui.click.LinkDialogHolder
import app.ui.click.SettingsClickListener
import app.ui.click.VideoFoundDialog
import app.listener.AdapterCallback
import app.listener.DownloadListAdapter
import app.util.MainThreads
import app.util.MediaUtils
import app.util.ViewUtils
import logging.AppLogger
import base.BaseBindingViewModelFragment
import base.DontShowAgainClickListener
import base.GoToSettingsClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseBindingViewModelFragment<SearchBinding, SearchViewModel>() {
    companion object {
        /**
         * Page index at which this screen counts as the visible home page. It is compared with
         * currentHomePage before the found dialog is shown and before a LOADED state clears
         * isFinding.
         */
        const val START_INDEX = 0
    }

    /**
     * Info for the link being handled. It is set from the cache, from the view model's videoInfo
     * stream or from saved state, and it is read with !! when a new download starts or a
     * collection thumbnail arrives, so those paths require it to be set.
     */
    var videoInfo: VideoInfo? = null
    lateinit var adapter: DownloadListAdapter
    /**
     * Selects what the next formatOptions result leads to: true opens the options sheet, and false
     * starts the thumbnail download for the add-to-collections path. The found-dialog events set
     * it just before asking for options.
     */
    private var isDownloadVideo = false
    /**
     * Sent as an extra. It is true only when option 2 is chosen and webpageUrl contains the domain
     * checked in the download-click handler.
     */
    private var isDownloadTiktokAudio = false
    private var collectionDialog: CollectionsBottomSheet? = null
    var confirmDialog: ConfirmDialogFragment? = null
    private var itemOptionsDialog: FunctionsBottomSheet<Download>? = null
    private var downloadOptionsSheet: DownloadOptionsSheet? = null
    private var videoFoundDialog: VideoFoundDialog? = null
    /**
     * One-shot flag. The next formatOptions result only refills formats, and then the flag is
     * cleared.
     */
    private var suppressOptions = false
    /**
     * True while the last urlState was LOADING. The MyEvent handler reads it so it does not reopen
     * the found dialog in the middle of a lookup.
     */
    private var isLoadingUrl = false
    private var currentHomePage = START_INDEX
    /**
     * Reset to empty at each find. Domain and error results are reported only when their URL
     * differs from it, so with an empty value any non-empty result URL is reported.
     */
    var lastUrl = ""
    /**
     * Info per full trimmed URL text, so finding the same link again skips the fetch. The 5 is
     * only a capacity hint; the limit is enforced in the videoInfo observer.
     */
    private val videoInfoCache = ArrayMap<String, VideoInfo>(5)
    /**
     * URL of the page in hand. It is saved and restored with the instance state, passed to option
     * lookups and sent as WEBPAGE_URL in download extras.
     */
    var webpageUrl: String = ""
    /**
     * Nullable, and only the value true counts as finding. It is set when a fetch starts and
     * cleared by domain results, errors, home-page LOADED states and the MyEvent handler.
     */
    var isFinding: Boolean? = false
    /**
     * Maps an option index to its format. Keys 0 and 1 are read as the two video options and key 2
     * as the audio option; startDownload looks up the chosen index here.
     */
    private var formats = androidx.collection.ArrayMap<Int, VideoFormat>()
    /**
     * Copy of the shown download list, refilled from the list stream and from
     * adapter.onListChanged. The network observer walks it by index and passes that same index to
     * adapter.updateVideoState.
     */
    private val recentDownloads = arrayListOf<Download>()
    /**
     * Stays -1 until an option is chosen. It is kept so that onPermissionGranted can start the
     * option that was picked before storage permissions were requested.
     */
    private var selectedOption = -1
    /**
     * Sent as IS_VIDEO. It is false only when option 2 is chosen and webpageUrl lacks the checked
     * domain.
     */
    private var isVideo = true
    /**
     * Keeps the last unsupported-site dialog holder so onPause can cancel its dialog.
     */
    private var linkDialogHolder: LinkDialogHolder? = null

    /**
     * Starts DownloadService only when the host activity reports network; otherwise it shows a
     * toast. For resume or retry, the given Download is passed on as is. For a new download, the
     * chosen option is looked up in formats, and if the option is null or has no entry, nothing
     * starts.
     */
    fun startDownload(
        selectedOption: Int? = null,
        isResumeOrRetry: Boolean = false,
        download: Download? = null
    ) {
        // The host activity must be a MainActivity, because the cast throws otherwise. The same
        // holds in every other place where this cast appears.
        if (activity != null && (activity as MainActivity).networkAvailable) {
            val intent = Intent(requireContext(), DownloadService::class.java)
            val bundle = Bundle()
            if (isResumeOrRetry) {
                bundle.putSerializable("DOWNLOAD", download)
                bundle.putBoolean("IS_RESUME_OR_RETRY", true)
                intent.putExtras(bundle)
                startDownloadService(intent)
            } else {
                val format = formats.getOrDefault(selectedOption, null)
                if (format != null) {
                    bundle.putString("DOWNLOAD_LINK", format.url)
                    bundle.putString("WEBPAGE_URL", webpageUrl)
                    bundle.putString("THUMB_IMAGE", videoInfo?.thumbnail)
                    bundle.putString("VIDEO_TITLE", generateFileName())
                    bundle.putString("VIDEO_EXT", format.videoExt)
                    // Throws when videoInfo is null, so a new download requires that found info
                    // has arrived or been restored.
                    bundle.putString("DURATION", videoInfo!!.duration)
                    bundle.putBoolean("IS_VIDEO", isVideo)
                    bundle.putBoolean(
                        "IS_DOWNLOAD_TIKTOK_AUDIO",
                        isDownloadTiktokAudio
                    )
                    intent.putExtras(bundle)
                    startDownloadService(intent)
                }
            }
        } else {
            showToast(getString(R.string.lost_internet_connection))
        }
    }

    /**
     * First handles a link shared into the host activity: an unsupported site gets its dialog and
     * only fills the field, while any other link is filled in and searched. Then it restores
     * videoInfo and webpageUrl from saved state. The posts run after this setup returns, so the
     * field exists and is filled before the search reads it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        AppLogger.d("giangld sharelink " + activity?.intent?.getStringExtra("NEW_SHARE_LINK"))
        activity?.intent?.getStringExtra("NEW_SHARE_LINK")?.let { url ->
            if (activity != null && (activity as MainActivity).networkAvailable) {
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    if (tryHandleUrl(url)) {
                        binding.edtUrl.post { binding.edtUrl.setText(url) }
                    } else {
                        webpageUrl = url
                        binding.edtUrl.post {
                            binding.edtUrl.setText(url)
                            // This runs inside the same post, so it reads the text that was just
                            // set.
                            onFindVideoClick(binding.edtUrl)
                        }
                    }
                } else {
                    showToast(getString(R.string.invalid_web_url))
                }
            } else {
                showToast(getString(R.string.lost_internet_connection))
            }
        }
        savedInstanceState?.let {
            // A saved JSON null or a missing key gives a null videoInfo, and the options reload
            // below is then skipped.
            videoInfo = Gson().fromJson(
                savedInstanceState.getString("CURRENT_VIDEO_INFO"),
                VideoInfo::class.java
            )
            // The found dialog is restored by the fragment manager under its tag. Re-linking it
            // here lets later dismiss calls and visibility events reach that restored instance.
            val fragment: Fragment? =
                parentFragmentManager.findFragmentByTag("VideoFoundDialog")
            if (fragment is VideoFoundDialog) {
                videoFoundDialog = fragment
            }
            val info = videoInfo
            if (info != null) {
                webpageUrl = it.getString("WEBPAGE_URL", "")
                if (webpageUrl.isNotEmpty()) {
                    AppLogger.d("giangld getDownloadOptions")
                    // The restored options are loaded again without opening the options sheet
                    suppressOptions = true
                    viewModel.getDownloadOptions(webpageUrl, info)
                }
            }
        }
    }

    /**
     * Starts the option stored in selectedOption, which the download-click handler sets before it
     * requests storage permissions, and then closes the found dialog.
     */
    override fun onPermissionGranted() {
        startDownload(selectedOption, false, null)
        videoFoundDialog?.dismiss()
    }

    override fun showPermissionDialog() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach. EventBus throws when the same subscriber registers
        // twice, so each attach must be matched by a detach.
        EventBus.getDefault().register(this)
    }

    /**
     * Returns true when MediaUtils.classifyLink gives a non-empty type, after showing the dialog
     * for that type. A null or unclassified link gives false, and callers then go on to search it.
     */
    fun tryHandleUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val type = MediaUtils.classifyLink(url)
        if (type.isNotEmpty()) {
            showUnsupportedSiteDialog(type)
            return true
        }
        return false
    }

    /**
     * The link passes if either the full trimmed text or the part before the first '?' matches
     * WEB_URL. Only the full text is used afterwards, as the cache key and as webpageUrl. With
     * cached info the found dialog opens at once; otherwise fetchInfo starts and the result comes
     * back through the observers. The keyboard is hidden whether the link was valid or not.
     */
    fun onFindVideoClick(urlField: TextView) {
        if (activity != null && (activity as MainActivity).networkAvailable) {
            lastUrl = ""
            var url = urlField.text.toString().trim()
            // Example: for the text 'site.com/v?id=1' this gives 'site.com/v'. Text without a '?'
            // is used whole.
            val cleanUrl = (if (urlField.text.contains("?")) urlField.text.toString()
                .trim().split(
                    "?"
                )[0] else urlField.text.toString().trim())
            if (Patterns.WEB_URL.matcher(url).matches() || Patterns.WEB_URL.matcher(cleanUrl).matches()) {
                if (tryHandleUrl(url)) return
                videoInfo = videoInfoCache[url]
                webpageUrl = url
                if (videoInfo == null) {
                    isFinding = true
                    // Results arrive later through the videoInfo, thumbnail, urlState and
                    // domainResult observers.
                    viewModel.fetchInfo(url)
                } else {
                    AppLogger.d("giangld showVideoFoundDialog")
                    showVideoFoundDialog(videoInfo!!.thumbnail)
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.invalid_web_url),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val imm: InputMethodManager =
                requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus may be null. A new detached View has no window token, and the hide call
            // then has nothing to hide.
            val view: View = requireActivity().currentFocus ?: View(requireActivity())
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            requireActivity().window.decorView
        } else {
            showToast(getString(R.string.lost_internet_connection))
        }
    }

    private fun generateFileName(): String = (videoInfo?.webpage_url_domain?.split(".")
        ?.get(0) ?: "Video").plus("_")
        .plus(
            videoInfo?.id?.let { if (it.isEmpty()) System.currentTimeMillis() else it }
        )

    /**
     * With no context, nothing is shown and linkDialogHolder becomes null. Otherwise the holder is
     * kept for onPause, and its dialog is built only when the holder has none. Any link type not
     * listed gets the last description.
     */
    private fun showUnsupportedSiteDialog(linkType: String) {
        val holder = context?.let { LinkDialogHolder(it, linkType) }
        linkDialogHolder = holder
        if (holder != null) {
            if (holder.dialog == null) {
                val builder = AlertDialog.Builder(holder.context)
                val dialogBinding =
                    GotItDialogBinding.inflate(LayoutInflater.from(holder.context))
                builder.setView(dialogBinding.root)
                dialogBinding.descriptionText.text = when (holder.linkType) {
                    "SPOTIFY_LINK" -> holder.context.getString(R.string.des_can_not_down_spotify)
                    "DISNEY_LINK" -> holder.context.getString(R.string.des_can_not_down_disney_plus)
                    "SOUND_CLOUD_LINK" -> holder.context.getString(R.string.des_can_not_down_sound_cloud)
                    "YOUTUBE_LINK" -> holder.context.getString(R.string.des_can_not_down_youtube)
                    "APPLE_LINK" -> holder.context.getString(R.string.des_can_not_down_apple)
                    else -> holder.context.getString(R.string.des_can_not_down_netflix)
                }
                dialogBinding.confirmButton.setOnClickListener(ClickHandler(holder, 0))
                holder.dialog = builder.create()
                // A transparent window background lets the inflated layout supply the dialog's
                // visible background.
                holder.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                holder.dialog?.setCancelable(true)
            }
            // A missing dialog makes this comparison false, so show is only called on an existing
            // dialog that is not already showing.
            if (holder.dialog?.isShowing == false) {
                holder.dialog?.show()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Dismisses any found dialog that is already added, so at most one is shown under the tag. The
     * thumbnail link goes into the arguments of the new instance, so it is kept if the dialog is
     * recreated.
     */
    private fun showVideoFoundDialog(thumbImageLink: String?) {
        if (videoFoundDialog != null && videoFoundDialog!!.isAdded) {
            videoFoundDialog?.dismiss()
        }
        videoFoundDialog = VideoFoundDialog()

        var args = Bundle()
        args.putString("VideoFoundDialog_THUMB_IMAGE_LINK", thumbImageLink)
        videoFoundDialog!!.arguments = args

        videoFoundDialog!!.show(parentFragmentManager, "VideoFoundDialog")
    }

    /**
     * From Android O, apps may not start services from the background, so startForegroundService
     * is used there.
     */
    private fun startDownloadService(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(intent)
        } else {
            requireActivity().startService(intent)
        }
    }

    /**
     * adapter is lateinit, so pausing before initData has run would throw. Audio playback and the
     * playing row are reset, and any open unsupported-site dialog is cancelled.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null) {
            (activity as MainActivity).stopAudio()
        }
        AppLogger.d("giangld stopAudio")
        adapter.clearPlayingState()
        linkDialogHolder?.dialog?.cancel()
    }

    /**
     * Applies only on Android 13 and later. The notification dialog needs three things: the
     * first-download flag (set by the ON_START_DOWNLOAD handler), no earlier request, and
     * notifications turned off.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!preferenceHelper.getBoolean(
                    "IS_REQUEST_NOTIFICATION_PERMISSION",
                    false
                ) && preferenceHelper.getBoolean(
                    "IS_DOWNLOAD_FOR_THE_FIRST_TIME",
                    false
                ) &&
                App.instance?.notificationManager?.areNotificationsEnabled() == false
            ) {

                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.request_notificaiton_permission)
                builder.setMessage(getString(R.string.permission_notification_is_required))
                builder.setPositiveButton(
                    R.string.go_to_setting,
                    GoToSettingsClickListener(this)
                )
                builder.setNegativeButton(R.string.dont_show_again, DontShowAgainClickListener)
                builder.show()

                // Stored right after the dialog is shown, so the dialog appears at most once
                // whichever button is pressed.
                preferenceHelper.putBoolean(
                    "IS_REQUEST_NOTIFICATION_PERMISSION", true
                )
            }
        }
    }

    /**
     * While attached, the collections, confirm and item-options sheets are dismissed. videoInfo is
     * then saved as JSON, using a JSON null when it is absent, together with webpageUrl for
     * initViews to read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (isAdded) {
            collectionDialog?.dismiss()
            confirmDialog?.dismiss()
            itemOptionsDialog?.dismiss()
        }
        val gson = Gson()
        val jsonString: String =
            if (videoInfo == null) gson.toJson(JsonNull.INSTANCE) else gson.toJson(
                videoInfo
            )
        outState.putString("CURRENT_VIDEO_INFO", jsonString)
        outState.putString("WEBPAGE_URL", webpageUrl)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_search
    }

    override val viewModelClass: Class<SearchViewModel> get() {
        return SearchViewModel::class.java
    }

    /**
     * Wires the URL field, the buttons and the adapter callbacks. The drawables are loaded once,
     * so the text watcher can compare backgrounds by reference and skip setting one that is
     * already in place.
     */
    override fun setupViews() {
        val findVideo_BG_validURL = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_ripple_solid_color_4376fa_radius_10dp,
            null
        )
        val findVideo_BG_invalidURL = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_ripple_solid_color_f3f3f7_radius_10dp,
            null
        )
        val clearIcon = ResourcesCompat.getDrawable(resources, R.drawable.clear_icon, null)

        binding.edtUrl.setOnEditorActionListener(SearchActionListener(this))
        binding.viewFindVideo.setOnClickListener(FindVideoClickListener(this, 2))
        binding.edtUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit. An empty field shows the paste icon and any text shows the clear
            // icon. The find button is then enabled and styled from the URL check below, e.g.
            // 'abc' disables it and 'site.com/v?x=1' enables it.
            override fun afterTextChanged(s: Editable?) {
                AppLogger.d("giangld addTextChangedListener")
                s?.let {
                    if (s.isEmpty()) {
                        binding.ivClearOrPaste.setImageResource(R.drawable.clipboard_icon)
                    } else {
                        // This is a reference comparison with the drawable loaded above, so the
                        // icon is set once and not on every keystroke.
                        if (binding.ivClearOrPaste.drawable != clearIcon) {
                            binding.ivClearOrPaste.setImageDrawable(clearIcon)
                        }
                    }
                    val hasQuery = s.contains("?")
                    val trimmed = s.toString().trim()
                    // The find button is enabled when the link without its query part is a web URL
                    val url = if (hasQuery) trimmed.split("?")[0] else trimmed
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        AppLogger.d("giangld validUrlFindVideoBtnBG")
                        binding.viewFindVideo.isEnabled = true
                        binding.tvFindVideo.setTextColor(Color.WHITE)
                        if (binding.viewFindVideo.background != findVideo_BG_validURL) {
                            AppLogger.d("giangld validUrlFindVideoBtnBG")
                            binding.viewFindVideo.background = findVideo_BG_validURL
                        }
                    } else {
                        AppLogger.d("giangld invalidUrlFindVideoBtnBG")
                        binding.viewFindVideo.isEnabled = false
                        context?.let { ctx ->
                            binding.tvFindVideo.setTextColor(
                                ContextCompat.getColor(
                                    ctx,
                                    R.color.color_80000000
                                )
                            )
                        }
                        if (binding.viewFindVideo.background != findVideo_BG_invalidURL) {
                            AppLogger.d("giangld invalidUrlFindVideoBtnBG")
                            binding.viewFindVideo.background = findVideo_BG_invalidURL
                        }
                    }
                }
            }
        })

        binding.edtUrl.onFocusChangeListener = HideKeyboardOnFocusChange(this)

        binding.ivCollection.setOnClickListener(DialogClickListener(this, 1))

        // Acts only when the row has a request id and the fetch core exists after initFetch. A
        // DOWNLOADING row is handed to startDownload as a resume or retry, and a DOWNLOAD_PAUSE
        // row is paused through the fetch core.
        adapter.onPauseResumeClick = { download ->
            download.downloadRequestId?.let { downloadRequestId ->
                App.instance?.initFetch()
                AppLogger.d("giangld setOnPauseResumeClick")
                App.instance?.fetchCore?.let { fetchCore ->
                    AppLogger.d("giangld setOnPauseResumeClick")
                    if (download.videoState == "DOWNLOADING") {
                        startDownload(null, true, download)
                    } else if (download.videoState == "DOWNLOAD_PAUSE") {
                        fetchCore.pause(downloadRequestId)
                    }
                }
            }
        }

        binding.ivClearOrPaste.setOnClickListener(ClickHandler(this, 3))
        binding.tvStopFinding.setOnClickListener(SettingsClickListener(this, 2))
        // Opens the item sheet for the tapped download. Its delete option carries this fragment
        // and the row position.
        adapter.onDownloadAction = { download, position ->
            itemOptionsDialog = FunctionsBottomSheet(mainViewModel, download,
                DeleteDownloadOption(download, this@SearchFragment, position)
            )

            itemOptionsDialog?.show(parentFragmentManager, null)
        }
    }

    /**
     * Delivered on the main thread. Every event type needs a download, and all types except
     * ON_START_DOWNLOAD also need its request id, because both are read with !!.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        val download = messageEvent.download!!
        when (messageEvent.typeEvent) {
            "ON_START_DOWNLOAD" -> {
                // This flag is what later lets onResume ask for notification permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !preferenceHelper.getBoolean(
                        "IS_DOWNLOAD_FOR_THE_FIRST_TIME", false
                    )
                ) {
                    preferenceHelper.putBoolean(
                        "IS_DOWNLOAD_FOR_THE_FIRST_TIME", true
                    )
                }

                download.videoState = "DOWNLOADING"
                // New downloads go to the top. Example: on an empty list the size becomes 1 after
                // the insert, so onNotEmpty shows the recent header.
                adapter.downloads.add(0, download)
                adapter.notifyItemInserted(0)
                if (adapter.downloads.size == 1) {
                    adapter.listener.onNotEmpty()
                }
                // Also refreshes recentDownloads through the adapter callback, so the network
                // observer sees the new row.
                adapter.listener.onListChanged(adapter.downloads)
                binding.rvVideos.scrollToPosition(0)
            }

            "ON_PROGRESS_DOWNLOAD" -> {
                AppLogger.d("giangld ON_PROGRESS_DOWNLOAD " + download.progress)
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    progress = download.progress,
                    downloadSpeed = download.downloadSpeed,
                    currentDownload = download.downloadedSize,
                    videoState = "DOWNLOADING"
                )
            }

            "ON_COMPLETED_DOWNLOAD" -> {
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    videoState = "DOWNLOADED",
                    uriPathSaved = download.uriFileSaved,
                    totalSize = download.totalSize
                )
            }

            "ON_ERROR_DOWNLOAD" -> {
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    currentDownload = download.downloadedSize,
                    videoState = "DOWNLOAD_ERROR"
                )
            }

            "ON_RETRY_OR_RESUME_DOWNLOAD" -> {
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    progress = download.progress,
                    videoState = "DOWNLOADING",
                    isAdd = true,
                    itemId = download.id
                )
            }

            "ON_ERROR_ENQUEUE_DOWNLOAD" -> {
                AppLogger.d("giangld ON_ERROR_ENQUEUE_DOWNLOAD " + download)
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    videoState = "DOWNLOAD_ERROR"
                )
            }

            "ON_WAITING_NETWORK" -> {
                // The state stays DOWNLOADING, and the speed text is replaced by the
                // waiting-for-network string.
                adapter.updateDownloadState(
                    downloadRequestId = download.downloadRequestId!!,
                    progress = download.progress,
                    downloadSpeed = getString(R.string.waitting_for_network),
                    videoState = "DOWNLOADING"
                )
            }
        }
    }

    /**
     * Creates the adapter and its callbacks. This must run before setupViews, the observers,
     * onPause or any event use adapter. The find button starts disabled until the text watcher
     * sees a valid link.
     */
    override fun initData() {
        AppLogger.d("giangld initView")
        adapter = DownloadListAdapter(object : AdapterCallback {
            override fun onItemClick(item: Any?) {
                val download = item as Download
                if (activity != null) {
                    // Audio rows are played by the activity. Other rows stop audio, store a copy
                    // as the pending download and show an interstitial; playback then continues
                    // through onAdDismissed and the readyToPlay observer.
                    if (download.mediaType == "audio") {
                        (activity as MainActivity).playAudio(
                            requireContext(),
                            download.uriFileSaved
                        )
                    } else {
                        AppLogger.d("giangld playvideo")
                        (activity as MainActivity).stopAudio()
                        viewModel.download.value = download.copy()
                        showInterstitialAd("VideoDetail")
                    }
                }
            }

            override fun onListChanged(list: List<*>) {
                recentDownloads.clear()
                recentDownloads.addAll(list.filterIsInstance<Download>())
            }

            override fun onEmpty() {
                ViewUtils.hide(binding.tvRecent)
            }

            override fun onNotEmpty() {
                ViewUtils.show(binding.tvRecent)
            }
        })
        binding.rvVideos.adapter = adapter
        binding.viewFindVideo.isEnabled = false
    }

    /**
     * Posted rather than set, so it can be called from any thread. The readyToPlay observer
     * handles the value on the main thread.
     */
    override fun onAdDismissed() {
        viewModel.readyToPlay.postValue(true)
    }

    override fun observeData() {
        mainViewModel.currentPage.observe(viewLifecycleOwner, FunctionObserver<Int> {
            currentHomePage = it
        })

        // Stores the info and caches it under webpageUrl. The stream is then cleared, because
        // LiveData hands its latest value to each new observer, and a recreated view would
        // otherwise handle the same info again.
        viewModel.videoInfo.observe(viewLifecycleOwner, FunctionObserver<VideoInfo?> {
            if (it != null) {
                AppLogger.d("giangld vidFormats")
                videoInfo = it
                // The check runs before the insert. Example: with six entries one is removed and
                // the new URL added, so for distinct URLs the map tops out at six. The index
                // refers to ArrayMap's hash-sorted order.
                if (videoInfoCache.size > 5) {
                    videoInfoCache.removeAt(4)
                }
                videoInfoCache[webpageUrl] = it
                viewModel.videoInfo.postValue(null)
            }
        })

        // The found dialog opens only while the home page index is current. A non-null thumbnail
        // is cleared either way, so it is not replayed.
        viewModel.thumbnail.observe(viewLifecycleOwner, FunctionObserver<String?> {
            if (it != null) {
                if (currentHomePage == START_INDEX) {
                    showVideoFoundDialog(it)
                    AppLogger.d("giangld showVideoFoundDialog")
                }
                viewModel.thumbnail.postValue(null)
            }
        })

        // Ends a lookup with a site-type result. The dialog is shown unless the URL equals
        // lastUrl, and the find controls are restored as they are for LOADED.
        viewModel.domainResult.observe(viewLifecycleOwner, FunctionObserver<Pair<String, String>> {
            isFinding = false
            if (it.first != lastUrl) showUnsupportedSiteDialog(it.second)
            binding.viewFindVideo.isEnabled = true
            ViewUtils.hide(binding.lavLoading)
            binding.tvFindVideo.text = getString(R.string.find_video)
            binding.edtUrl.isEnabled = true
            ViewUtils.show(binding.ivClearOrPaste)
            ViewUtils.hide(binding.clFinding)
        })

        viewModel.urlState.observe(viewLifecycleOwner, FunctionObserver<StateUrl?> {
            if (it != null) {
                // Only LOADING sets this flag; LOADED, ERROR and any other state clear it.
                isLoadingUrl = it.state == StateUrl.LoadState.LOADING
                when (it.state) {
                    // Locks the field and the find button, and shows the finding panel until
                    // LOADED, ERROR or a domain result restores them.
                    StateUrl.LoadState.LOADING ->
                    {
                        ViewUtils.show(binding.lavLoading)
                        binding.tvFindVideo.text = getString(R.string.finding)
                        binding.viewFindVideo.isEnabled = false
                        binding.edtUrl.isEnabled = false
                        ViewUtils.hide(binding.ivClearOrPaste)
                        ViewUtils.show(binding.clFinding)
                    }
                    StateUrl.LoadState.LOADED -> {
                        AppLogger.d("giangld LoadState.LOADED")
                        // Off the home page isFinding stays true, so the MyEvent handler can later
                        // reopen the found dialog once this screen is shown again.
                        if (currentHomePage == START_INDEX) {
                            isFinding = false
                        }
                        binding.viewFindVideo.isEnabled = true
                        ViewUtils.hide(binding.lavLoading)
                        binding.tvFindVideo.text = getString(R.string.find_video)
                        binding.edtUrl.isEnabled = true
                        ViewUtils.show(binding.ivClearOrPaste)
                        ViewUtils.hide(binding.clFinding)
                    }

                    StateUrl.LoadState.ERROR ->
                    {
                        isFinding = false
                        // Uses the same lastUrl rule as domain results: a URL equal to lastUrl
                        // gets no error toast.
                        if (it.url != lastUrl) {
                            showToast(getString(R.string.error_link))
                        }
                        binding.viewFindVideo.isEnabled = true
                        ViewUtils.hide(binding.lavLoading)
                        binding.tvFindVideo.text = getString(R.string.find_video)
                        binding.edtUrl.isEnabled = true
                        ViewUtils.show(binding.ivClearOrPaste)
                        ViewUtils.hide(binding.clFinding)
                    }

                    else -> {}
                }
                // Set, not posted: a post here could replace a state that the lookup has just
                // posted from its own thread, and that state would be lost.
                viewModel.urlState.value = null
            }
        })

        // A null list throws at the !!. Both the adapter list and recentDownloads are replaced as
        // a whole, which is why the full data set is redrawn and the view scrolls back to the top.
        mainViewModel.downloadItemsLiveData.observe(viewLifecycleOwner, FunctionObserver<List<Download>?> {
            binding.tvRecent.visibility = if (it?.isNotEmpty() == true) View.VISIBLE else View.GONE
            recentDownloads.clear()
            recentDownloads.addAll(it!!)
            AppLogger.d("giangld submitList")
            adapter.downloads.clear()
            if (it.isNotEmpty()) {
                adapter.downloads.addAll(it)
            }
            adapter.notifyDataSetChanged()
            binding.rvVideos.scrollToPosition(0)
        })

        // Copies the result into formats. The one-shot suppressOptions flag skips the rest once.
        // Otherwise an empty result gives a toast, the video path builds the three sheet rows from
        // keys 0, 1 and 2, and the collections path starts the thumbnail download. The stream is
        // cleared at the end so the result is not handled twice.
        viewModel.formatOptions.observe(viewLifecycleOwner, FunctionObserver<androidx.collection.ArrayMap<Int, VideoFormat>?> {
            if (it != null) {
                AppLogger.d("giangld getDownloadOptions")
                formats.clear()
                formats.putAll(it.toMap())

                if (suppressOptions) {
                    suppressOptions = false
                } else if (formats.size > 0) {
                    if (isDownloadVideo) {
                        val sheet = DownloadOptionsSheet()
                        downloadOptionsSheet = sheet
                        val bestOption: Map<String, String> = buildFormatInfo(
                            0,
                            webpageUrl,
                            formats.getOrDefault(0, null),
                            getString(R.string.best_option_video)
                        )
                        val secondOption: Map<String, String> = buildFormatInfo(
                            1,
                            webpageUrl,
                            formats.getOrDefault(1, null),
                            getString(R.string.second_option_video)
                        )

                        // With an audio format, the label is the audio-only text and the size is
                        // the short file size, or empty when the size is 0 or less. Without one,
                        // both label and size are the text 'null'.
                        val audioFormat = formats.getOrDefault(2, null)
                        var audioLabel = "null"
                        val audioSize: String
                        if (audioFormat != null) {
                            audioSize = if (audioFormat.fileSize > 0L) Formatter.formatShortFileSize(
                                requireContext(),
                                audioFormat.fileSize
                            ) else ""
                            audioLabel = getString(R.string.audio_only)
                        } else {
                            audioSize = "null"
                        }
                        val audioOption: Map<String, String> = mapOf(Pair(audioLabel, audioSize))

                        sheet.bestOptions = bestOption
                        sheet.audioOptions = audioOption
                        sheet.secondOptions = secondOption
                        downloadOptionsSheet?.show(
                            parentFragmentManager,
                            "DownloadOptionsBottomSheet"
                        )

                    } else {
                        // Nothing happens when the fetch core is missing. Title and thumbnail are
                        // read on the main thread before the IO coroutine starts, so videoInfo
                        // must be set here, and errors in the coroutine go to
                        // SearchExceptionHandler.
                        App.instance?.fetchCore?.let { fetchCore ->
                            val model = viewModel
                            val context = requireContext()
                            val title = videoInfo!!.title
                            val thumbnail = videoInfo!!.thumbnail
                            model.viewModelScope.launch(
                                Dispatchers.IO + SearchExceptionHandler(model),
                            ) {
                                model.downloadThumbImage(context, fetchCore, title, thumbnail)
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.cannot_get_download_link_for_this_url))
                }
                viewModel.formatOptions.postValue(null)
            }
        })

        mainViewModel.myEventLiveData.observe(viewLifecycleOwner, FunctionObserver<MyEvent> {
            when (it.typeEvent) {
                "CLIPBOARD_CHANGE_DIALOG" -> {
                    // An empty or blank field takes the clipboard text directly. Otherwise the
                    // current lookup is cancelled and a confirm dialog decides whether to replace
                    // the text.
                    if (binding.edtUrl.text.isBlank() || binding.edtUrl.text.isNullOrEmpty()) {
                        webpageUrl = it.valueString
                        binding.edtUrl.setText(it.valueString)
                        binding.edtUrl.setSelection(it.valueString.length)
                    } else {
                        viewModel.cancelCurrentProcess()
                        confirmDialog = ConfirmDialogFragment(
                            SearchQueryUpdater(this, it), "CLIPBOARD_CHANGE_DIALOG", null
                        )
                        confirmDialog?.show(parentFragmentManager, null)
                    }
                }
                "DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK" -> {
                    // The chosen index is stored for onPermissionGranted. Example: option 2 on a
                    // URL with the checked domain gives isVideo true and the audio flag true;
                    // option 2 on any other URL gives isVideo false and the audio flag false.
                    selectedOption = it.valueInt
                    isVideo =
                        when (it.valueInt) {
                            2 -> webpageUrl.contains("tiktok.com")
                            else -> true
                        }

                    isDownloadTiktokAudio =
                        it.valueInt == 2 && webpageUrl.contains("tiktok.com")
                    // Above Android Q no storage permission is checked. At Q and below, a missing
                    // permission defers the download to onPermissionGranted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        startDownload(it.valueInt, false, null)
                        videoFoundDialog?.dismiss()
                    } else {
                        if (!hasWriteStoragePermission() || !hasReadStoragePermission()) {
                            requestStoragePermissions()
                        } else {
                            startDownload(it.valueInt, false, null)
                            videoFoundDialog?.dismiss()
                        }

                    }
                }

                "VideoFoundDialog_ON_CLOSE_BTN_CLICK" -> {
                    // Clearing the text runs the text watcher, which disables the find button and
                    // shows the paste icon again.
                    binding.edtUrl.setText("")
                }

                "VideoFoundDialog_ON_DOWNLOAD_VIDEO_CLICK" -> {
                    // Set before the lookup, so the formatOptions observer opens the options sheet
                    // for this result.
                    isDownloadVideo = true
                    val info = videoInfo
                    if (info != null) {
                        viewModel.getDownloadOptions(webpageUrl, info)
                    } else {
                        showToast(getString(R.string.error_link))
                    }
                }

                "VideoFoundDialog_ON_ADD_TO_COLLECTIONS_CLICK" -> {
                    // The fetch core is set up first, because the collections branch of the
                    // formatOptions observer does nothing without it.
                    App.instance?.initFetch()
                    isDownloadVideo = false
                    val info = videoInfo
                    if (info != null) {
                        viewModel.getDownloadOptions(webpageUrl, info)
                    } else {
                        showToast(getString(R.string.error_link))
                    }
                }
            }
        })

        // A thumbnail arrives from the add-to-collections path. It becomes the selected collection
        // item, and the collections sheet opens.
        viewModel.collectionThumbnail.observe(viewLifecycleOwner, FunctionObserver<String?> {
            // Requires videoInfo for its duration. The title comes from generateFileName, the same
            // as download titles, and a non-null thumbnail is cleared after the sheet opens.
            it?.let { thumbnail ->
                mainViewModel.selectedCollectionItem.postValue(
                    CollectionItem(
                        thumbImage = thumbnail,
                        url = webpageUrl,
                        downloadOptions = formats,
                        videoTitle = generateFileName(),
                        duration = videoInfo!!.duration
                    )
                )

                collectionDialog = CollectionsBottomSheet(mainViewModel)
                collectionDialog?.show(parentFragmentManager, null)
                viewModel.collectionThumbnail.postValue(null)
            }
        })

        // On reconnect, each paused row is resumed through startDownload and marked DOWNLOADING.
        // On loss, each downloading row is paused through the fetch core and marked
        // DOWNLOAD_PAUSE; this needs its request id. The same index is used in recentDownloads and
        // in the adapter.
        mainViewModel.isNetworkConnected.observe(viewLifecycleOwner, FunctionObserver<Boolean> { networkState ->
            if (networkState) {
                AppLogger.d("giangld networkEvent true")
                for (i in recentDownloads.indices) {
                    if (recentDownloads[i].videoState == "DOWNLOAD_PAUSE") {
                        startDownload(null, true, recentDownloads[i])
                        adapter.updateVideoState("DOWNLOADING", i)
                    }
                }
            } else {
                AppLogger.d("giangld networkEvent false")
                showToast(getString(R.string.lost_internet_connection))
                for (i in recentDownloads.indices) {
                    if (recentDownloads[i].videoState == "DOWNLOADING") {
                        App.instance?.fetchCore?.pause(recentDownloads[i].downloadRequestId!!)
                        adapter.updateVideoState("DOWNLOAD_PAUSE", i)
                    }
                }
            }
        })

        // Each refresh value triggers LoadDownloadedItems, which posts its string event on
        // EventBus; the Boolean value itself is ignored.
        mainViewModel.refreshEvent.observe(viewLifecycleOwner, FunctionObserver(LoadDownloadedItems))
        // onAdDismissed posts true. The pending download is then played once and cleared.
        viewModel.readyToPlay.observe(viewLifecycleOwner, FunctionObserver<Boolean> {
            AppLogger.d("giangld playvideo " + (viewModel.download.value != null))
            if (it) {
                if (viewModel.download.value != null) {
                    val download = viewModel.download.value
                    // Cleared before navigating and reset to false afterwards, so a later true
                    // does not play the same download again. A true with no pending download does
                    // nothing.
                    viewModel.download.value = null
                    AppLogger.d("giangld playvideo " + download)
                    navigateToPlayContent(download!!.uriFileSaved, download.name, download.downloadRequestId!!)
                    AppLogger.d("giangld playvideo")
                    viewModel.readyToPlay.value = false
                }
            }
        })

        // Changes visibility only while the found dialog is showing and not being removed.
        // INVISIBLE hides the content but keeps its layout space.
        mainViewModel.dialogVisibleEvent.observe(viewLifecycleOwner, FunctionObserver<Boolean> { visible ->
            val foundDialog = videoFoundDialog
            if (foundDialog != null) {
                val dialog = foundDialog.dialog
                if (dialog != null && dialog.isShowing && !foundDialog.isRemoving) {
                    videoFoundDialog?.binding?.root?.visibility =
                        if (!visible) View.INVISIBLE else View.VISIBLE
                }
            }
        })
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the string. LOAD_ITEMS
     * reloads the list through mainViewModel, and the list then arrives through the list observer.
     */
    @Subscribe
    fun onEvent(event: String) {
        if (event == "LOAD_ITEMS") {
            mainViewModel.getAllDownloadItems()
        } else if (event == "AUDIO_PLAY_FINISHED") {
            adapter.clearPlayingState()
        }
    }

    /**
     * Acts when the event names this screen and a find was marked but no lookup is loading. The
     * flag is cleared, and after one second the found dialog opens again with whatever videoInfo
     * holds then.
     */
    @Subscribe
    fun onEvent(event: MyEvent) {
        if (event.valueString == "SEARCH_FRAGMENT") {

            if (isFinding == true && !isLoadingUrl) {
                isFinding = false
                MainThreads.runOnMainDelayed(1000) {
                    videoInfo?.let { showVideoFoundDialog(it.thumbnail) }
                }
            }
        }
    }

    /**
     * Only requests the saved downloads. The list is shown when downloadItemsLiveData delivers it
     * to the observer set in observeData.
     */
    override fun setupListeners() {
        mainViewModel.getAllDownloadItems()
    }
}
