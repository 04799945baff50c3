/*
 * Displays the downloaded audio files in a list and keeps that list, the selection state and
 * playback in step with the shared MyDownloadViewModel. The view model's LiveData streams feed a
 * DownloadAdapter, and the adapter's callbacks write back into the view model's selectedAudios and
 * countLiveData. Those two values are shared with whatever else observes the view model. String
 * events on the EventBus trigger reloads and reset the playing row. Every adapter use is a safe
 * call, so anything that arrives while the adapter is still null is dropped.
 */
package app.ui.audio

import app.listener.AdapterCallback
import app.listener.DownloadAdapter
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.ui.custom.WrapContentLinearLayoutManager
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel
import app.ui.binding.DownloadedBaseBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.AppLogger
import runnables.DispatchRunnable

class AudioListFragment : BaseBindingViewModelFragment<DownloadedBaseBinding, MyDownloadViewModel>() {
    var adapter: DownloadAdapter? = null
    /**
     * Becomes true only on an AUDIO_IS_SELECTABLE message. Any other non-null message sets it back
     * to false.
     */
    private var isSelectable = false

    // Adapter callbacks: onItemSelected/onItemDeselected track selected items, onEmpty/onNotEmpty
    // toggle the empty view, onItemClick plays an item.
    private val listener = object : AdapterCallback {
        override fun onItemSelected(item: Any?) {
            // The cast throws ClassCastException if the adapter passes anything but a Download.
            val download = item as Download
            mainViewModel.selectedAudios.add(download)
            // Keeps the published count equal to the set size: selecting a second item publishes
            // 2.
            mainViewModel.countLiveData.value = mainViewModel.selectedAudios.size
        }

        override fun onEmpty() {
            EventBus.getDefault().post("ON_EMPTY_AUDIO")
            setIconText(true, binding.tvNoData, getString(R.string.you_don_t_have_any_audio_yet), R.drawable.dont_have_audios_icon)
        }

        override fun onItemClick(item: Any?) {
            // Playback is delegated to the hosting MainActivity using the item's saved file URI.
            if (activity != null) (activity as MainActivity).playAudio(requireContext(), (item as Download).uriFileSaved)
        }

        override fun onNotEmpty() {
            EventBus.getDefault().post("ON_NOT_EMPTY_AUDIO")
            setIconText(false, binding.tvNoData, getString(R.string.you_don_t_have_any_audio_yet), R.drawable.dont_have_audios_icon)
        }

        override fun onItemDeselected(item: Any?) {
            val download = item as Download
            // Removal relies on Download equality, so a different but equal instance is also
            // removed.
            mainViewModel.selectedAudios.remove(download)
            mainViewModel.countLiveData.value = mainViewModel.selectedAudios.size
        }
    }

    override val layoutId: Int
        get() = R.layout.layout_recylcer_view
    override val viewModelClass: Class<MyDownloadViewModel>
        get() = MyDownloadViewModel::class.java

    override fun initData() {
        adapter = DownloadAdapter(listener)
        binding.itemList.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
    }

    override fun initViews(savedInstanceState: Bundle?) {}
    override fun setupViews() {}
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onEvent receives posts from attach until detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        if (activity != null) (activity as MainActivity).stopAudio()
        AppLogger.tree.debug("samdev stopAudio")
        // Stopping the player alone would leave a row still marked as playing, so the marker is
        // cleared as well.
        adapter?.clearPlayingPosition()
    }

    override fun observeData() {
        mainViewModel.newAudioDownload.observe(viewLifecycleOwner, Observer { download ->
            adapter?.addDownload(download)
            // The adapter's add does not touch selectedAudios, so this republishes the unchanged
            // size and observers refresh during selection mode.
            if (isSelectable) {
                mainViewModel.countLiveData.value = mainViewModel.selectedAudios.size
            }
        })
        mainViewModel.audiosLiveData.observe(viewLifecycleOwner, Observer { items ->
            val isEmpty = items == null || items.isEmpty()
            setIconText(isEmpty, binding.tvNoData, getString(R.string.you_don_t_have_any_audio_yet), R.drawable.dont_have_audios_icon)
            // Posts the same strings that onEmpty and onNotEmpty post, so subscribers see one signal
            // whichever path detects emptiness.
            EventBus.getDefault().post(if (isEmpty) "ON_EMPTY_AUDIO" else "ON_NOT_EMPTY_AUDIO")
            adapter?.setDownloads(items)
        })
        mainViewModel.messageLiveData.observe(viewLifecycleOwner, Observer { typeEvent ->
            if (typeEvent != null) {
                if (activity != null) {
                    (activity as MainActivity).stopAudio()
                    adapter?.clearPlayingPosition()
                }
                // Every non-null message first stops playback, even a message matched by neither
                // branch below.
                isSelectable = typeEvent == "AUDIO_IS_SELECTABLE"
                if (typeEvent == "AUDIO_IS_SELECTABLE") {
                    mainViewModel.selectedAudios.clear()
                    adapter?.setSelectionMode(true)
                    // Resetting to null stops LiveData from replaying this message to a later
                    // observer. The null is then ignored by the check above.
                    mainViewModel.messageLiveData.postValue(null)
                } else if (typeEvent == "AUDIO_IS_NOT_SELECTABLE") {
                    AppLogger.tree.debug("samdev AUDIO_IS_NOT_SELECTABLE")
                    mainViewModel.selectedAudios.clear()
                    adapter?.setSelectionMode(false)
                    mainViewModel.messageLiveData.postValue(null)
                }
            }
        })
        mainViewModel.selectAllState.observe(viewLifecycleOwner, Observer { typeEvent ->
            if (typeEvent == null) return@Observer
            // This value means "select everything". With 5 entries in downloadedAudios, the
            // selection becomes those 5 and the count becomes 5.
            if (typeEvent == "NOT_SELECTED_ALL_AUDIOS") {
                adapter?.selectAll(true)
                mainViewModel.selectedAudios.clear()
                mainViewModel.selectedAudios.addAll(mainViewModel.downloadedAudios)
                mainViewModel.countLiveData.value = mainViewModel.selectedAudios.size
                // Clearing the value makes the observer fire again with null, which returns early.
                mainViewModel.selectAllState.value = null
            } else if (typeEvent == "ALL_AUDIOS_ARE_CHOOSE") {
                adapter?.selectAll(false)
                mainViewModel.selectedAudios.clear()
                mainViewModel.countLiveData.value = 0
                mainViewModel.selectAllState.value = null
            }
        })
        mainViewModel.myEventLiveData.observe(viewLifecycleOwner) { it ->
            val typeEvent = it.typeEvent
            if (typeEvent == "PLAY_AUDIO_FROM_NOTIFICATION" && activity != null) {
                // The event is handled through the list view's message queue after 500 ms rather
                // than at once.
                binding.itemList.postDelayed(DispatchRunnable(this, it, 3), 500L)
            }
        }
        mainViewModel.deleteEvent.observe(viewLifecycleOwner) { deleteEvent ->
            val typeEvent = deleteEvent.typeEvent
            if (typeEvent == "DELETE_DOWNLOADED_AUDIOS") {
                val deleteList = deleteEvent.deleteList
                // An empty delete list changes neither the adapter nor downloadedAudios.
                if (!deleteList.isEmpty()) {
                    adapter?.removeDownloads(deleteList)
                    // Converting to a set makes each membership check during removeAll a hash
                    // lookup.
                    mainViewModel.downloadedAudios.removeAll(deleteList.toSet())
                }
            }
        }
    }

    override fun setupListeners() {
        // This only starts the load. The results arrive later through audiosLiveData.
        mainViewModel.getAllDownloadedAudios()
    }

    @Subscribe
    fun onEvent(typeEvent: String) {
        // Either reload event triggers the same full reload from the view model.
        if (typeEvent == "LOAD_ITEMS" || typeEvent == "LOAD_DOWNLOADED_ITEMS") {
            mainViewModel.getAllDownloadedAudios()
        } else if (typeEvent == "AUDIO_PLAY_FINISHED") {
            AppLogger.tree.debug("samdev AUDIO_PLAY_FINISHED")
            // The finished track's row stops showing as playing, but the selection and the list
            // stay unchanged.
            adapter?.clearPlayingPosition()
        }
    }
}
