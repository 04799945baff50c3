/*
 * Shows downloaded videos in a grid and keeps the adapter, the shared main view model and the
 * default EventBus in step. Load events received while attached trigger a reload. Observers push
 * the list into the adapter, broadcast empty or non-empty states, and apply selection commands
 * that are reset after handling. A clicked item is staged in the fragment's view model, an
 * interstitial ad is shown, and the readyToPlay flag set on ad dismissal opens playback.
 */
package ui.download

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import app.listener.AdapterCallback
import app.listener.DownloadAdapter
import app.ui.binding.DownloadedBaseBinding
import app.util.SpaceItemDecoration
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.DeleteEvent
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.custom.WrapContentGridLayoutManager
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.AppLogger
import kotlin.math.roundToInt

class MyDownloadFragment : BaseBindingViewModelFragment<DownloadedBaseBinding, MyDownloadViewModel>() {

    @JvmField
    var adapter: DownloadAdapter? = null

    @JvmField
    var isSelectable = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration follows attach and detach, so onEvent is only reached while the fragment is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: String) {
        // Both load events trigger the same full reload; any other string posted on the bus is
        // ignored.
        if (event == "LOAD_ITEMS") {
            mainViewModel.getAllDownloadedVideos()
        }else if (event == "LOAD_DOWNLOADED_ITEMS"){
            mainViewModel.getAllDownloadedVideos()
        }
    }
    override fun initData() {

        adapter = DownloadAdapter(object : AdapterCallback {
            // Selection callbacks keep selectedVideos and countLiveData in step; onItemDeselected
            // mirrors this one.
            override fun onItemSelected(download: Any?) {
                download as Download
                mainViewModel.selectedVideos.add(download)
                mainViewModel.countLiveData.value = mainViewModel.selectedVideos.size
            }

            // onEmpty and onNotEmpty differ only in the event posted and the first flag given to
            // setIconText, which tracks the empty state.
            override fun onEmpty() {
                EventBus.getDefault().post("ON_EMPTY_VIDEO")
                setIconText(
                    true,
                    binding.tvNoData,
                    getString(R.string.you_don_t_have_any_video_yet),
                    R.drawable.dont_have_videos_icon
                )
            }

            override fun onItemClick(item: Any?) {
                item as Download
                if (activity != null) {
                    (activity as MainActivity).stopAudio()
                }
                // A copy is staged here and only opened after the ad is dismissed, through the
                // readyToPlay observer.
                viewModel.download.value = item.copy()
                showInterstitialAd("VideoDetail")
            }

            override fun onNotEmpty() {
                EventBus.getDefault().post("ON_NOT_EMPTY_VIDEO")
                setIconText(
                    false,
                    binding.tvNoData,
                    getString(R.string.you_don_t_have_any_video_yet),
                    R.drawable.dont_have_videos_icon
                )
            }

            override fun onItemDeselected(download: Any?) {
                download as Download
                mainViewModel.selectedVideos.remove(download)
                mainViewModel.countLiveData.value = mainViewModel.selectedVideos.size
            }

        })
        binding.itemList.layoutManager = WrapContentGridLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        // Spacing is 20 dp converted with the system display density; for example, density 2.75
        // gives 55 px.
        binding.itemList.addItemDecoration(
            SpaceItemDecoration(
                Resources.getSystem().displayMetrics.density.times(20).roundToInt()
            )
        )
    }

    override val layoutId: Int
        get() = R.layout.layout_recylcer_view
    override val viewModelClass: Class<MyDownloadViewModel>
        get() = MyDownloadViewModel::class.java

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        mainViewModel.getAllDownloadedVideos()

    }
    override fun observeData() {
        mainViewModel.newVideoDownload.observe(viewLifecycleOwner) { it ->
            adapter?.addDownload(it)
            // Republishes the selected count after a new download is added, but only while
            // selection mode is on.
            if (isSelectable) mainViewModel.countLiveData.value = mainViewModel.selectedVideos.size
        }

        mainViewModel.videosLiveData.observe(viewLifecycleOwner) { downloadList: List<Download>? ->
            adapter?.setDownloads(downloadList)

            EventBus.getDefault().post(if (!downloadList.isNullOrEmpty()) "ON_NOT_EMPTY_VIDEO" else "ON_EMPTY_VIDEO")

            // A null or empty list posts ON_EMPTY_VIDEO and passes true to setIconText, matching
            // the adapter's empty callbacks.
            setIconText(downloadList.isNullOrEmpty(),binding.tvNoData,getString(R.string.you_don_t_have_any_video_yet),R.drawable.dont_have_videos_icon)
        }

        mainViewModel.messageLiveData.observe(viewLifecycleOwner) { itemSelectable: String? ->
            AppLogger.log("devuser itemSelectable $itemSelectable")
            if (itemSelectable != null) {
                // Any non-null message other than VIDEO_IS_SELECTABLE sets isSelectable to false,
                // even messages the when below ignores.
                isSelectable = itemSelectable == "VIDEO_IS_SELECTABLE"
                when (itemSelectable) {
                    "VIDEO_IS_SELECTABLE" -> {
                        adapter?.setSelectionMode(true)
                        mainViewModel.selectedVideos.clear()
                        // Posting null consumes the message; the observer then receives null and
                        // the null check skips it.
                        mainViewModel.messageLiveData.postValue(null)
                    }


                    "VIDEO_IS_NOT_SELECTABLE" -> {
                        adapter?.setSelectionMode(false)
                        mainViewModel.selectedVideos.clear()
                        mainViewModel.messageLiveData.postValue(null)
                    }


                }
            }
        }

        mainViewModel.selectAllState.observe(viewLifecycleOwner) { state: String? ->
            if (state != null) {
                // NOT_SELECTED_ALL_VIDEOS leads to selecting everything: the selected list is
                // replaced by downloadedVideos and counted, so 7 downloads give a count of 7.
                if (state == "NOT_SELECTED_ALL_VIDEOS") {
                    adapter?.selectAll(true)

                    mainViewModel.selectedVideos.clear()
                    mainViewModel.selectedVideos.addAll(mainViewModel.downloadedVideos)
                    mainViewModel.countLiveData.value = mainViewModel.selectedVideos.size
                    // Resetting to null makes each select-all command one-shot; the null delivery
                    // that follows does nothing.
                    mainViewModel.selectAllState.value = null

                } else if (state == "ALL_VIDEOS_ARE_CHOOSE") {
                    adapter?.selectAll(false)
                    mainViewModel.selectedVideos.clear()
                    mainViewModel.countLiveData.value = 0
                    mainViewModel.selectAllState.value = null
                }
            }

        }

        mainViewModel.deleteEvent.observe(viewLifecycleOwner) { event: DeleteEvent ->
            when {
                // Only non-empty deletions of downloaded videos are applied, removing them from
                // both the adapter and downloadedVideos so a later select-all does not pick up
                // deleted items.
                event.typeEvent == "DELETE_DOWNLOADED_VIDEOS" && event.deleteList.isNotEmpty() -> {
                    adapter?.removeDownloads(event.deleteList)
                    mainViewModel.downloadedVideos.removeAll(event.deleteList.toSet())
                }

            }
        }

        viewModel.readyToPlay.observe(viewLifecycleOwner) { readyToPlay ->
            if (readyToPlay && viewModel.download.value != null) {
                viewModel.download.value?.let {
                    // The staged download is cleared before navigating, so a second true value
                    // cannot open it again.
                    viewModel.download.value = null
                    // downloadRequestId must be set on the staged item, or the non-null assertion
                    // throws here.
                    navigateToPlayContent(it.uriFileSaved, it.name, it.downloadRequestId!!)
                    viewModel.readyToPlay.value = false
                }
            }
        }
    }

    override fun onAdDismissed() {
        // postValue allows this call off the main thread; the readyToPlay observer then runs on
        // the main thread and opens the staged download.
        viewModel.readyToPlay.postValue(true)
    }

}
