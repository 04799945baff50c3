package com.video.free.videodownloader.ui.main.detail_collection

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.listener.AdapterCallback
import app.listener.CollectionItemAdapter
import app.main.tasks.UpdateCollectionNameErrorHandler
import app.main.tasks.UpdateCollectionNameTask
import app.ui.binding.CollectionActivityBinding
import app.ui.click.CollectionCopyClickListener
import app.ui.click.ConfirmDialogFragment
import app.ui.click.FunctionsBottomSheet
import app.ui.click.RenameCollectionDialog
import app.ui.dialog.DialogData
import app.ui.listeners.CollectionItemClickListener
import app.ui.listeners.DetailActionClickListener
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.service.DownloadService
import com.video.free.videodownloader.ui.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One collection's videos. The collection comes as "COLLECTION_INFO", its id and name joined by
 * "***". A tap on a video opens its functions sheet; "more" opens the collection's own sheet
 * (delete, select, rename). In select mode the videos are picked one by one or all at once and
 * removed together.
 */
class DetailCollectionFragment :
    BaseBindingViewModelFragment<CollectionActivityBinding, MainViewModel>() {
    override val layoutId = R.layout.fragment_detail_collection
    override val viewModelClass = MainViewModel::class.java

    lateinit var adapter: CollectionItemAdapter

    @JvmField
    var collection: VideoCollection? = null

    /**
     * The collection's videos as last loaded.
     */
    @JvmField
    val items = ArrayList<CollectionItem>()

    @JvmField
    val selectedItems = MutableLiveData<ArrayList<CollectionItem>>()

    /**
     * Whether the select-all button last selected everything.
     */
    @JvmField
    var isAllSelected = false

    @JvmField
    var functionsSheet: FunctionsBottomSheet<*>? = null

    /**
     * The collection's own sheet: select starts select mode, rename opens the name dialog.
     */
    @JvmField
    val functionsListener = object : FunctionsBottomSheet.Callback() {
        override fun onSelect() {
            adapter.setSelectionMode(true)
            setSelectionMode(true)
        }

        override fun onRename() {
            val current = collection ?: return
            RenameCollectionDialog(RenameListener(current), "RENAME_COLLECTION", current.collectionName)
                .show(childFragmentManager, null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initData() {
        // For "5***Cats" the id is 5 and the name "Cats"; the name may itself contain "***".
        val info = requireArguments().getString("COLLECTION_INFO")!!
        val current = VideoCollection(
            info.substringBefore("***").toInt(),
            info.substringAfter("***")
        )
        collection = current
        binding.tvTitle.text = current.collectionName

        adapter = CollectionItemAdapter(object : AdapterCallback {
            override fun onItemClick(item: Any?) {
                item as CollectionItem
                functionsSheet = FunctionsBottomSheet(mainViewModel, item, ItemFunctions(item)).also {
                    it.show(childFragmentManager, null)
                }
            }

            override fun onItemSelected(item: Any?) {
                val selected = ArrayList(selectedItems.value.orEmpty())
                selected.add(item as CollectionItem)
                selectedItems.value = selected
            }

            override fun onItemDeselected(item: Any?) {
                val selected = ArrayList(selectedItems.value.orEmpty())
                selected.remove(item as CollectionItem)
                selectedItems.value = selected
            }
        })
        binding.rvCollectionItems.adapter = adapter
    }

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun observeData() {
        mainViewModel.collectionItemDao.observeByCollectionId(collection!!.id)
            .observe(viewLifecycleOwner) { list ->
                items.clear()
                items.addAll(list)
                adapter.differ.submitList(list)
                binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

        // Remove acts only on a selection.
        selectedItems.observe(viewLifecycleOwner) { selected ->
            binding.btnRemove.isEnabled = !selected.isNullOrEmpty()
        }
    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.ivMore.setOnClickListener(CollectionItemClickListener(this, 3))
        binding.ivSelectAll.setOnClickListener(DetailActionClickListener(this, 3))
        binding.tvCancel.setOnClickListener(CollectionCopyClickListener(this, 1))
        binding.btnRemove.setOnClickListener {
            val selected = selectedItems.value.orEmpty()
            if (ViewUtils.throttleClick(it) && selected.isNotEmpty()) {
                ConfirmDialogFragment(
                    RemoveSelectedAction(selected.map { item -> item.id }),
                    "DELETE_COLLECTION_ITEMS_DIALOG",
                    getString(R.string.remove_2, selected.size)
                ).show(childFragmentManager, null)
            }
        }
    }

    override fun setupListeners() {}

    /**
     * Select mode shows cancel, select-all and remove in place of back and "more".
     */
    fun setSelectionMode(enabled: Boolean) {
        val selectVisibility = if (enabled) View.VISIBLE else View.GONE
        val normalVisibility = if (enabled) View.GONE else View.VISIBLE
        binding.tvCancel.visibility = selectVisibility
        binding.ivSelectAll.visibility = selectVisibility
        binding.btnRemove.visibility = selectVisibility
        binding.ivBack.visibility = normalVisibility
        binding.ivMore.visibility = normalVisibility
        if (!enabled) {
            isAllSelected = false
        }
    }

    /**
     * Starts the download of a video of the collection in the best quality it was found with
     * (option 0 of the quality sheet).
     */
    private fun startDownload(item: CollectionItem) {
        val format = item.downloadOptions[0] ?: return
        val intent = Intent(requireContext(), DownloadService::class.java)
        intent.putExtra("DOWNLOAD_LINK", format.url)
        intent.putExtra("WEBPAGE_URL", item.url)
        intent.putExtra("THUMB_IMAGE", item.thumbImage)
        intent.putExtra("VIDEO_TITLE", item.videoTitle)
        intent.putExtra("VIDEO_EXT", format.videoExt)
        intent.putExtra("DURATION", item.duration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(intent)
        } else {
            requireActivity().startService(intent)
        }
    }

    /**
     * A video's sheet: download it, or remove it from the collection after a confirmation.
     */
    inner class ItemFunctions(private val item: CollectionItem) : FunctionsBottomSheet.Callback() {
        override fun onDownload() {
            startDownload(item)
        }

        override fun onDelete(collectionItem: CollectionItem) {
            ConfirmDialogFragment(
                RemoveSelectedAction(listOf(collectionItem.id)),
                "DELETE_COLLECTION_ITEM_DIALOG",
                null
            ).show(childFragmentManager, null)
        }
    }

    /**
     * Removes the given videos from the collection and leaves select mode.
     */
    inner class RemoveSelectedAction(private val ids: List<Int>) : DialogData {
        override fun onConfirm() {
            mainViewModel.deleteCollectionItems(ids)
            adapter.setSelectionMode(false)
            selectedItems.value = ArrayList()
            setSelectionMode(false)
        }
    }

    /**
     * Renames the collection in the database and in the title.
     */
    inner class RenameListener(private val current: VideoCollection) : RenameCollectionDialog.Listener {
        override fun onNameEntered(name: String) {
            current.collectionName = name
            binding.tvTitle.text = name
            mainViewModel.viewModelScope.launch(
                Dispatchers.IO + UpdateCollectionNameErrorHandler(mainViewModel)
            ) {
                UpdateCollectionNameTask(mainViewModel, current.id, name).run()
            }
        }

        override fun onDismiss() {}
    }
}
