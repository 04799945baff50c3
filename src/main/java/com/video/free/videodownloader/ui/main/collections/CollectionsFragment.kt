/*
 * Shows the saved video collections, adds new ones and opens a collection's detail screen when it
 * is tapped. Loading starts in setupListeners, and the list arrives through collectionsLiveData
 * into the adapter. A name from the dialog is kept in collectionName, and checking that it is
 * unique leads to an insert. The new id then leads to a local add to the adapter.
 * collectionAdapter is only assigned in initData, so that must run before setupViews or
 * observeData use it.
 */
package com.video.free.videodownloader.ui.main.collections

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentCollectionsBinding
import app.listener.AdapterCallback
import app.listener.CollectionAdapter
import logging.AppLogger
import app.ui.click.MessageDialog
import app.ui.click.RenameCollectionDialog
import app.ui.listeners.NavigationClickListener
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.ui.main.MainViewModel

class CollectionsFragment :
    BaseBindingViewModelFragment<FragmentCollectionsBinding, MainViewModel>() {
    override val viewModelClass = MainViewModel::class.java

    /**
     * Lateinit, so any use before initData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var collectionAdapter: CollectionAdapter

    /**
     * Holds only the latest error dialog shown by the observers, so that onSaveInstanceState can
     * dismiss it; each new dialog replaces the one held before.
     */
    var messageDialog: MessageDialog? = null
    @JvmField
    var nameDialog: RenameCollectionDialog? = null

    // Closes any dialog still open while the fragment is attached
    override fun onSaveInstanceState(bundle: Bundle) {
        if (isAdded) {
            // The state is already being saved here, so a plain dismiss could throw
            // IllegalStateException; the state-loss variant avoids that.
            messageDialog?.dismissAllowingStateLoss()
            nameDialog?.dismissAllowingStateLoss()
        }
    }


    /**
     * Set by NameListener and read again by both observers to build the VideoCollection. It is
     * empty until a name has been entered.
     */
    var collectionName = ""

    companion object {
        /**
         * An inserted id must be greater than this; 0 or a negative id is treated as a failed
         * insert.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {

        collectionAdapter.onCollectionClick = { position, collection ->
            AppLogger.log("dev_user position $position")
            // The detail screen receives the id and the name joined by "***"
            val bundle = Bundle().apply {
                // For example, id 7 and name "Music" give "7***Music".
                putString(
                    "COLLECTION_INFO","${collection.id}***${collection.collectionName}"
                )
            }

            findNavController().navigate(
                R.id.detailCollectionFragment,
                bundle,
                NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
            )
        }

        // Type 1 opens the name dialog and keeps it in nameDialog, so onSaveInstanceState can reach
        // it; only the latest dialog is stored.
        binding.fabAddCollection.setOnClickListener(NavigationClickListener(this, 1))

        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so that any registered back callbacks run, just as for
            // the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun setupListeners() {
        // Only starts the load; the result comes back through collectionsLiveData.
        mainViewModel.getAllCollections()
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override val layoutId = R.layout.fragment_collections

    override fun initData() {
        collectionAdapter = CollectionAdapter(object : AdapterCallback {
            // Hides the empty label as soon as the adapter reports items; the observer below also
            // sets it from the list size.
            override fun onNotEmpty() {
                ViewUtils.hide(binding.tvNoData)
            }
        })
        binding.rvCollections.adapter = collectionAdapter
    }

    override fun observeData() {
        mainViewModel.collectionsLiveData.observe(viewLifecycleOwner, ObserverWrapper { collections ->
            AppLogger.log("dev_user ${collections.size}")
            collectionAdapter.setCollections(collections)
            // An empty list shows tvNoData, and any other list hides it.
            binding.tvNoData.visibility = if (collections.isEmpty()) View.VISIBLE else View.GONE
        })

        mainViewModel.collectionNameExists.observe(viewLifecycleOwner, ObserverWrapper { isExist ->
            if (isExist != null) {
                // False means the name is free, so the row is inserted with the stored
                // collectionName; true shows an error instead.
                if (isExist.not()) {
                    mainViewModel.insertCollection(
                        VideoCollection(
                            collectionName = collectionName,
                        )
                    )
                } else {
                    val messageDialog = MessageDialog(getString(R.string.collection_name_aleady_exists))
                    this.messageDialog = messageDialog
                    messageDialog.show(childFragmentManager, null)
                }
                // Resetting to null stops the same answer from being handled again when the
                // observer re-attaches, since the latest value is re-sent and the null check skips
                // it. postValue applies the reset later, on the main thread.
                mainViewModel.collectionNameExists.postValue(null)
            }
        })

        mainViewModel.insertedIdLiveData.observe(viewLifecycleOwner, ObserverWrapper { insertedId ->
            if (insertedId != null) {
                // For example, id 5 adds the row, and id 0 shows the insert error.
                if (insertedId > DEFAULT_INDEX) {
                    // Adds the row to the list locally with the new id and the stored name, rather
                    // than reloading all collections.
                    collectionAdapter.addCollection(
                        VideoCollection(
                            insertedId,
                            collectionName,
                        )
                    )
                } else {
                    val messageDialog = MessageDialog(getString(R.string.insert_collection_error))
                    this.messageDialog = messageDialog
                    messageDialog.show(childFragmentManager, null)
                }
            }
        })

        // DeleteCollectionTask signals once the row is gone, so the list is reloaded without it.
        mainViewModel.refreshSignal.observe(viewLifecycleOwner) { mainViewModel.getAllCollections() }
    }

}
