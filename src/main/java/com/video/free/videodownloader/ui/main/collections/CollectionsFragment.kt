package com.video.free.videodownloader.ui.main.collections

import android.os.Bundle
import android.view.View
import app.ui.binding.FragmentCollectionsBinding
import app.listener.CollectionAdapter
import logging.AppLogger
import app.ui.click.MessageDialog
import app.ui.click.RenameCollectionDialog
import app.ui.listeners.NavigationClickListener
import app.ui.textinput.ClickListener
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.ui.main.MainViewModel
import k3.z_2
import m8.k1_2

/**
 * Lists collections, creates new ones through a name dialog, and opens a collection's detail
 * screen on tap.
 */
class CollectionsFragment :
    BaseBindingViewModelFragment<FragmentCollectionsBinding, MainViewModel>() {
    override val viewModelClass = MainViewModel::class.java

    lateinit var collectionAdapter: CollectionAdapter

    var messageDialog: MessageDialog? = null
    var renameDialog: RenameCollectionDialog? = null

    // Closes any dialog still open while the fragment is attached
    override fun U(bundle: Bundle) {
        if (D()) {
            messageDialog?.m0()
            renameDialog?.m0()
        }
    }


    /**
     * Holds the name last confirmed in the dialog. The name-check and insert observers both read
     * it, so a second confirm before they fire replaces the first.
     */
    var collectionName = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {

        collectionAdapter.onCollectionClick = { position, collection ->
            AppLogger.log("dev_user position $position")
            // The detail screen receives the id and the name joined by "***"
            val bundle = Bundle().apply {
                // For id 5 and name "Cats" this gives "5***Cats". The id comes first, so it ends
                // at the first "***" even if the name contains one.
                putString(
                    "COLLECTION_INFO","${collection.id}***${collection.collectionName}"
                )
            }

            k1_2.k(this).j(
                R.id.detailCollectionFragment,
                bundle,
                z_2(
                    false,
                    false,
                    -1,
                    false,
                    false,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            )
        }

        binding.fabAddCollection.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View?) {
                val dialog = RenameCollectionDialog(
                    y(R.string.create_collection),
                    NameListener(this@CollectionsFragment)
                )
                // Kept so U can reach it; only the latest dialog is stored.
                renameDialog = dialog
                dialog.t0(o(), null)
            }
        })

        binding.btnBack.setOnClickListener(object : NavigationClickListener() {
            override fun navigateBack(v: View?) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun setupListeners() {
        mainViewModel.getAllCollections()
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override val layoutId = R.layout.fragment_collections

    override fun initData() {
        // Built here, so initData must run before setupViews, which sets onCollectionClick on this
        // lateinit adapter.
        collectionAdapter = CollectionAdapter {
            ViewUtils.hide(binding.tvNoData)
        }
        binding.rvCollections.adapter = collectionAdapter
    }

    override fun observeData() {
        mainViewModel.collectionsLiveData.e(A(), ObserverWrapper { collections ->
            AppLogger.log("dev_user ${collections.size}")
            collectionAdapter.submitList(collections)
            binding.tvNoData.visibility = if (collections.isEmpty()) View.VISIBLE else View.GONE
        })

        mainViewModel.collectionNameExists.e(A(), ObserverWrapper { isExist ->
            if (isExist != null) {
                if (isExist.not()) {
                    mainViewModel.insertCollection(
                        VideoCollection(
                            collectionName = collectionName,
                        )
                    )
                } else {
                    val messageDialog = MessageDialog(y(R.string.collection_name_aleady_exists))
                    this.messageDialog = messageDialog
                    messageDialog.t0(o(), null)
                }
                mainViewModel.collectionNameExists.i(null)
            }
        })

        mainViewModel.insertedId.e(A(), ObserverWrapper { insertedId ->
            if (insertedId != null) {
                // An id of 0 or below counts as a failed insert.
                if (insertedId > DEFAULT_INDEX) {
                    // Built from the id and collectionName rather than reloaded, so collectionName
                    // must still hold the inserted name.
                    collectionAdapter.addNewCollection(
                        VideoCollection(
                            insertedId,
                            collectionName,
                        )
                    )
                } else {
                    val messageDialog = MessageDialog(y(R.string.insert_collection_error))
                    this.messageDialog = messageDialog
                    messageDialog.t0(o(), null)
                }
            }
        })
    }

}
