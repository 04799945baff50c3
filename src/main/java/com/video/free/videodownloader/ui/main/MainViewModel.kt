/*
 * Holds the main screen's state and runs its database work: checking collection names, reading and
 * writing collections and their items, listing downloads, and deleting downloads. Each public
 * method launches a coroutine in viewModelScope on Dispatchers.IO and returns at once, so its
 * result arrives later through one of the LiveData or EventLiveData fields, which callers must
 * observe. Most methods only log failures through a CoroutineExceptionHandler, so on error the
 * observer simply receives nothing new. Deletion and the missing-file check pass their own error
 * handlers and hand the work to task objects that receive this view model.
 */
package com.video.free.videodownloader.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.video.free.videodownloader.common.models.DeleteEvent
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoCollection
import app.collection.CollectionItemDao
import app.collection.DownloadDao
import app.collection.VideoCollectionDao
import app.data.DaoBundle
import app.data.DownloadRepositoryHolder
import app.data.DownloadsRepository
import app.main.tasks.CheckDeleteFilesErrorHandler
import app.main.tasks.CheckDeleteFilesTask
import app.main.tasks.DeleteDownloadItemsErrorHandler
import app.main.tasks.DeleteDownloadItemsTask
import event.EventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Every DAO call below runs on Dispatchers.IO, and results reach the UI through postValue, which
 * is safe from a background thread; the shared video and audio lists are refilled on the main thread.
 */
class MainViewModel(
    val downloadRepository: DownloadsRepository,
    val videoCollectionDao: VideoCollectionDao,
    val collectionItemDao: CollectionItemDao,
    val collectionRepository: DaoBundle,
    val appRepository: DownloadRepositoryHolder,
    val downloadDao: DownloadDao
) : BaseViewModel() {
    /**
     * Written only by getAllDownloadedVideos, on the main thread. The same object is handed to
     * videosLiveData, so a list an observer keeps changes in place on the next refresh.
     */
    val downloadedVideos = ArrayList<Download>()
    val selectedAudios = ArrayList<Download>()
    val downloadedAudios = ArrayList<Download>()
    val selectedVideos = ArrayList<Download>()
    val messageLiveData = MutableLiveData<String>()
    val selectAllState = MutableLiveData<String>()
    val refreshSignal = MutableLiveData<Unit>()
    val countLiveData = MutableLiveData<Int>()
    val clearSignal = MutableLiveData<Unit>()
    val dialogVisibleEvent = EventLiveData<Boolean>()
    val collectionNameExists = MutableLiveData<Boolean>()
    val collectionsLiveData = MutableLiveData<List<VideoCollection>>()
    val selectedCollectionItem = MutableLiveData<CollectionItem>()
    val updatedCountLiveData = MutableLiveData<Int>()
    // An event, so a screen that starts observing later does not add the last inserted collection again.
    val insertedIdLiveData = EventLiveData<Int>()
    val downloadItemsLiveData = MutableLiveData<List<Download>>()
    val removedDownloadsLiveData = MutableLiveData<List<Download>>()
    val myEventLiveData = EventLiveData<MyEvent>()
    val deleteEvent = EventLiveData<DeleteEvent>()
    val currentPage = MutableLiveData<Int>()
    val isNetworkConnected = EventLiveData<Boolean>()
    val showGuideline = EventLiveData<Boolean>()
    val refreshEvent = EventLiveData<Boolean>()
    val audiosLiveData = MutableLiveData<List<Download>>()
    val videosLiveData = MutableLiveData<List<Download>>()
    val newAudioDownload = EventLiveData<Download>()
    val newVideoDownload = EventLiveData<Download>()
    val busyEvent = EventLiveData<Boolean>()


    /**
     * Posts true when at least one collection has this name, for example a count of 1 gives true
     * and 0 gives false. If the query fails, nothing is posted and the previous value stays.
     */
    fun checkCollectionName(name: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            collectionNameExists.postValue(videoCollectionDao.countByName(name) > 0)
        }
    }

    /**
     * Nothing is posted when this finishes. To see the change, callers must reload, for example
     * with getAllCollections.
     */
    fun deleteCollectionItems(ids: List<Int>) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            collectionItemDao.deleteByIds(ids)
        }
    }

    fun getAllCollections() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            AppLogger.log("devlog getAllCollections")
            // Reads through the DaoBundle's DAOs, not the videoCollectionDao and collectionItemDao
            // passed to the constructor.
            val allCollections = collectionRepository.videoCollectionDao.getAll()

            // Runs one item query per collection and replaces each collection's items with the
            // result. The cast needs the DAO to return an ArrayList, or the handler logs the
            // exception and no list is posted.
            for (collection in allCollections) {
                collection.items =
                    collectionRepository.collectionItemDao.getByCollectionId(collection.id) as ArrayList<CollectionItem>
            }
            collectionsLiveData.postValue(allCollections)
        }
    }

    fun getAllDownloadItems() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            val items = downloadRepository.downloadsDao.getAllNewestFirst() as ArrayList<Download>
            val latest = downloadRepository.downloadsDao.getAllDownloaded()
            // Entries past the first 10 of the recent list are left out
            if (latest.size > 10) {
                // Example: if latest holds 13 entries a through m, the reversed list is m through
                // a, and subList(10, 13) is c, b, a. Those three, the first three of latest in its
                // own order, are removed from items. The removal matches entries by Download
                // equality.
                items.removeAll(latest.reversed().subList(10, latest.size).toSet())
            }
            downloadItemsLiveData.postValue(items)
        }
    }

    fun getAllDownloadedAudios() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            val audios = downloadDao.getDownloadedAudios()
            // The shared list is refilled on the main thread, where the screens read it. The same
            // list object is posted every time.
            withContext(Dispatchers.Main) {
                downloadedAudios.clear()
                downloadedAudios.addAll(audios)
                // Setting value on the main thread reaches active observers at once. Because it is
                // the same list object each time, observers cannot tell the old contents from the
                // new by reference.
                audiosLiveData.value = downloadedAudios
            }
        }
    }

    fun getAllDownloadedVideos() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            val videos = downloadDao.getDownloadedVideos()
            withContext(Dispatchers.Main) {
                downloadedVideos.clear()
                downloadedVideos.addAll(videos)
                videosLiveData.value = downloadedVideos
            }
        }
    }

    /**
     * Deletes the given downloads (row, file, MediaStore entry, notification), or with [uriFileSaved] the
     * one download whose saved URI it is; observers hear of it through clearSignal,
     * dialogVisibleEvent and refreshEvent.
     */
    fun deleteDownloads(context: Context, list: List<Download> = ArrayList(), uriFileSaved: String? = null) {
        // The error handler receives this view model, so a failed delete can still be reported
        // through its fields.
        viewModelScope.launch(Dispatchers.IO + DeleteDownloadItemsErrorHandler(this)) {
            // The task runs inside this IO coroutine and receives the view model, so it can post
            // to its fields.
            DeleteDownloadItemsTask(this@MainViewModel, context, list, uriFileSaved).run()
        }
    }

    /**
     * Removes the rows whose files are gone; the removed rows are posted to removedDownloadsLiveData.
     */
    fun checkDeletedFiles(context: Context) {
        // Like deleteDownloads, the task runs on IO with a handler that receives this view model.
        viewModelScope.launch(Dispatchers.IO + CheckDeleteFilesErrorHandler(this)) {
            CheckDeleteFilesTask(this@MainViewModel, context).run()
        }
    }

    fun insertCollection(videoCollection: VideoCollection) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            AppLogger.log("devlog $throwable")
        }) {
            // The DAO returns the new row id as a Long, which is narrowed to Int before posting,
            // for example 5L becomes 5.
            insertedIdLiveData.postValue(videoCollectionDao.insert(videoCollection).toInt())
        }
    }
}
