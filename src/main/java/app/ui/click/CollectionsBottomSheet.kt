/*
 * Shows a full-height bottom sheet that lists collections from MainViewModel and adds the selected
 * item to whichever collection is tapped. View model LiveData drive the sheet:
 * selectedCollectionItem supplies the item, collectionNameExists decides whether a collection
 * named newName is inserted, and insertedIdLiveData and updatedCountLiveData report results
 * through message dialogs. These replies arrive later, so newName and pendingIndex must be set
 * before the view model answers. While the sheet is dragged, the activity preview is scaled and
 * rounded; onDestroyView restores it and, if no collection was tapped, deletes the item's
 * thumbnail file.
 */
package app.ui.click

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import app.listener.CollectionAdapter
import logging.AppLogger
import app.main.tasks.InsertCollectionItemErrorHandler
import app.main.tasks.InsertCollectionItemTask
import app.ui.binding.ItemListBinding
import app.ui.listeners.BackgroundTaskRunnable
import app.ui.listeners.ClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bottom sheet for selecting which collection to add a video to.
 */
class CollectionsBottomSheet(val viewModel: MainViewModel) : BottomSheetDialogFragment() {

    lateinit var binding: ItemListBinding
    lateinit var adapter: CollectionAdapter
    var selectedItem: CollectionItem? = null
    /**
     * Set on the first collection tap, duplicate or not; while false, onDestroyView deletes the selected
     * item's thumbnail file.
     */
    var collectionTapped = false
    /**
     * Name typed into the rename dialog. The collectionNameExists and insertedIdLiveData observers
     * read it later, so it must be set before checkCollectionName runs.
     */
    var newName = ""
    /**
     * Adapter position of the last tapped collection. It stays -1 until a tap, and while it is -1
     * a successful update changes no row.
     */
    var pendingIndex = -1
    /** Multiplier for the corner radius applied to the activity preview while sliding */
    val radiusMultiplier = 10f
    /**
     * Main-thread handler that NameInputListener uses to post dismissRunnable 200 ms after the
     * name dialog closes.
     */
    val handler = Handler(android.os.Looper.getMainLooper())
    val dismissRunnable = BackgroundTaskRunnable(this, 2)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = ItemListBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the scale, corner radius and status bar color set in onSlide; the cast assumes
        // the host is MainActivity.
        if (activity != null) {
            (activity as MainActivity).setPreviewScale(1.0f)
            (activity as MainActivity).setPreviewRadius(0.0f)
            (activity as MainActivity).applyStatusBarColor(Color.WHITE)
        }
        if (!collectionTapped) {
            // The item was never added to a collection, so its thumbnail is no longer needed
            lifecycle.coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                AppLogger.e("jdoe $e")
            }) {
                val item = selectedItem
                if (item != null) {
                    val imageFile = java.io.File(item.thumbImage)
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The adapter calls back into EmptyStateFragment to hide tvNoData; the collectionsLiveData
        // observer below fills the adapter.
        adapter = CollectionAdapter(EmptyStateFragment(this))
        binding.rvCollections.adapter = adapter
        viewModel.getAllCollections()

        binding.ivAddCollection.setOnClickListener(ClickListener(this, 1))

        // Every tap records its index for the updatedCountLiveData observer. If the selected
        // item's url is already in that collection, a message is shown and nothing is inserted.
        adapter.onCollectionClick = { index, collection ->
            pendingIndex = index
            if (!collectionTapped) collectionTapped = true
            if (collection.items.any { it.url == selectedItem?.url }) {
                val message = getString(R.string.video_already_added)
                MessageDialog(message).show(childFragmentManager, null)
            } else {
                selectedItem?.let { item ->
                    item.collectionId = collection.id
                    // The insert runs on the IO dispatcher in viewModelScope, so it is not
                    // cancelled when the sheet closes; failures go to
                    // InsertCollectionItemErrorHandler.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO + InsertCollectionItemErrorHandler(viewModel),
                        block = { InsertCollectionItemTask(viewModel, item).run() }
                    )
                }
            }
        }

        viewModel.collectionsLiveData.observe(viewLifecycleOwner) { collections ->
            adapter.setCollections(collections)
            // A null or empty list shows the no-data label, and any other list hides it.
            binding.tvNoData.visibility =
                if (collections.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.selectedCollectionItem.observe(viewLifecycleOwner) { item ->
            selectedItem = item
        }

        viewModel.collectionNameExists.observe(viewLifecycleOwner) { exists ->
            exists?.let { existing ->
                if (!existing) {
                    viewModel.insertCollection(VideoCollection(collectionName = newName))
                } else {
                    val message = getString(R.string.collection_name_aleady_exists)
                    MessageDialog(message).show(childFragmentManager, null)
                }
                viewModel.collectionNameExists.postValue(null)
            }
        }

        viewModel.insertedIdLiveData.observe(viewLifecycleOwner) { insertedId ->
            insertedId?.let { id ->
                if (id > 0) {
                    adapter.addCollection(VideoCollection(id = id, collectionName = newName))
                } else {
                    val message = getString(R.string.insert_collection_error)
                    MessageDialog(message).show(childFragmentManager, null)
                }
            }
        }

        viewModel.updatedCountLiveData.observe(viewLifecycleOwner) { count ->
            count?.let { updated ->
                if (updated > 0) {
                    val message = getString(R.string.video_added_to)
                    MessageDialog(message).show(childFragmentManager, null)
                    // On success the item is put first in the tapped collection's in-memory list
                    // and only that row is rebound with a payload. For example, tapping the third
                    // collection updates row 2 without reloading the list.
                    if (pendingIndex != -1) {
                        val pending = selectedItem!!
                        adapter.collections[pendingIndex].items.add(0, pending)
                        adapter.notifyItemChanged(pendingIndex, adapter.collections[pendingIndex].items)
                    }
                } else {
                    val message = getString(R.string.adding_error)
                    MessageDialog(message).show(childFragmentManager, null)
                }
                // Reset to null, as with collectionNameExists, so each result is shown only once.
                viewModel.updatedCountLiveData.postValue(null)
            }
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Sizing is deferred to the show listener, when the dialog's design_bottom_sheet container
        // can be found; isAdded skips a fragment that is no longer attached.
        dialog.setOnShowListener { dialogInterface ->
            if (isAdded) {
                val bsDialog = dialogInterface as BottomSheetDialog
                val activity = requireActivity()
                val sheet = bsDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = sheet?.let { BottomSheetBehavior.from(it) }
                val params = sheet?.layoutParams
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val heightInPixels = displayMetrics.heightPixels
                // The sheet is made as tall as the display and opens expanded; skipCollapsed makes
                // a downward drag hide it instead of stopping halfway.
                params?.height = heightInPixels
                sheet?.layoutParams = params
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                behavior?.skipCollapsed = true
                // Slide events on the sheet's container drive the preview effect in
                // SheetSlideCallback.
                BottomSheetBehavior.from(binding.root.parent as View).addBottomSheetCallback(SheetSlideCallback())
            }
        }
        return dialog
    }

    inner class SheetSlideCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, newState: Int) {
            // no-op
        }

        override fun onSlide(view: View, slideOffset: Float) {
            if (activity != null && isAdded) {
                // slideOffset runs from -1 (hidden) to 1 (expanded). At 1, scale is 0.96 and the
                // radius is (1 - 0.96) * 25 * 10 = 10; at 0 they are 0.98 and 5; at -1, scale is
                // 1.0, so the radius is 0 and the status bar turns white again.
                val scale = 1.0f - (slideOffset + 1f) * 0.02f
                if (activity != null) {
                    (activity as MainActivity).setPreviewScale(scale)
                    (activity as MainActivity).setPreviewRadius((1.0f - scale) * 25 * radiusMultiplier)
                    if (scale == 1.0f) {
                        (activity as MainActivity).applyStatusBarColor(Color.WHITE)
                    } else {
                        (activity as MainActivity).applyStatusBarColor(Color.BLACK)
                    }
                }
            }
        }
    }
}
