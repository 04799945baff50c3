/*
 * Fetches a link's media metadata with youtube-dl and publishes the results through LiveData, then
 * picks download formats on request. fetchInfo posts LOADING, clears the stored info and
 * thumbnail, and runs a --dump-json request on the IO dispatcher. The request is tagged with a
 * timestamp id that is kept in currentProcessId, so cancelCurrentProcess can stop the latest
 * request. The JSON is parsed with Gson into VideoInfo, and MediaUtils.classifyLink then picks one
 * of two outcomes: the domainResult event, or LOADED plus the thumbnail and VideoInfo.
 * getDownloadOptions later turns a VideoInfo into up to three formats, keyed 0 to 2, and posts
 * them to formatOptions.
 */
package com.video.free.videodownloader.ui.main.search

import android.text.format.Formatter
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.video.free.videodownloader.App
import com.video.free.videodownloader.common.models.StateUrl
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.data.model.VideoInfo
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import app.util.MediaUtils
import event.EventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.collection.DownloadDao
import app.data.DownloadsRepository
import logging.AppLogger
import base.BaseViewModel

class SearchViewModel constructor(
    private val repository: DownloadsRepository,
    private val downloadDao: DownloadDao
) : BaseViewModel() {
    val videoInfo = MutableLiveData<VideoInfo?>()

    val urlState = MutableLiveData<StateUrl>()
    val thumbnail = MutableLiveData<String?>()
    val formatOptions = MutableLiveData<ArrayMap<Int, VideoFormat>>()
    val collectionThumbnail = MutableLiveData<String?>()
    val download = MutableLiveData<Download?>()
    val readyToPlay = MutableLiveData<Boolean>()

    /**
     * Empty until the first fetchInfo, and overwritten on each fetch, so only the most recently
     * started request can be cancelled.
     */
    private var currentProcessId = ""
    val domainResult = EventLiveData<Pair<String, String>>()

    fun cancelCurrentProcess() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
            AppLogger.d("dbg " + ex)
        }) {
            // Any exception thrown here goes to the handler above and is only logged.
            val isCancelSuccess = YoutubeDL.getInstance().destroyProcessById(currentProcessId)
            AppLogger.d("dbg isCancelSuccess $isCancelSuccess")
        }

    }

    fun getDownloadOptions(url: String, videoInfo: VideoInfo) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
            AppLogger.d("dbg " + ex)
        }) {
            // If getOptions throws, the handler logs it and formatOptions keeps its previous
            // value.
            val options = getOptions(url, videoInfo)
            for (item in options.values) {
                AppLogger.d("dbg " + item.url)
            }
            formatOptions.postValue(options)
        }
    }

    // Keys: 0 = first choice, 1 = second choice, 2 = extra option (last format on TikTok, audio elsewhere)
    private fun getOptions(url: String, videoInfo: VideoInfo): ArrayMap<Int, VideoFormat> {
        val options = ArrayMap<Int, VideoFormat>()
        if (url.contains("tiktok.com")) {
            var nonWatermarkedList =
                videoInfo.formats.filter { !it.format.contains("watermarked") && !it.url.contains("https://api16") }
                    .toMutableList()
            val watermarkedList =
                videoInfo.formats.filter { it.format.contains("watermarked") && !it.url.contains("https://api16") }
                    .toMutableList()
            if (nonWatermarkedList.isNotEmpty()) {
                repository.sortFormats(nonWatermarkedList)
                // Index 0 is taken as the pick, so the choice depends entirely on the order
                // sortFormats produces.
                options[0] = nonWatermarkedList[0]
            }

            if (watermarkedList.isNotEmpty()) {
                repository.sortFormats(watermarkedList)
                options[1] = watermarkedList[0]
            }


            if (videoInfo.formats.isNotEmpty()) {
                // allFormats is the same list object as videoInfo.formats, so any reordering by
                // sortFormats also applies to the VideoInfo held elsewhere, and zeroing fileSize
                // changes that shared format object.
                val allFormats = videoInfo.formats
                repository.sortFormats(allFormats)
                val lastItem = allFormats[videoInfo.formats.size - 1]
                lastItem.fileSize = 0L
                options[2] = lastItem
            }
        } else {
            var videoAndAudioList: MutableList<VideoFormat> = ArrayList()
            // The list starts as the formats in reverse order, so index 0 below refers to the last
            // format in the original order.
            videoAndAudioList.addAll(videoInfo.formats.reversed())
            // Keep only formats carrying both video and audio, skipping very low resolutions
            for (format in videoInfo.formats) {
                val videoOnly = format.vcodec != "none" && format.acodec == "none"
                // Removes video-only and audio-only entries and heights 1 to 143. A height of 0
                // (unknown) is kept, and 144 is kept.
                if (videoOnly || format.format.contains("audio only") || format.height in 1..143) {
                    videoAndAudioList.remove(format)
                }
            }
            var maxResolution = 0L
            if (videoAndAudioList.isNotEmpty()) {
                // Takes the first two entries directly when exactly two remain, or when the first
                // and last share both fileSize and height. For example, three entries where the
                // first and last are both 720 with equal size give keys 0 and 1 from entries 0 and
                // 1.
                if (videoAndAudioList.size == 2 || (videoAndAudioList.size >= 2 && videoAndAudioList[0].fileSize == videoAndAudioList[videoAndAudioList.size - 1].fileSize && videoAndAudioList[0].height == videoAndAudioList[videoAndAudioList.size - 1].height)) {
                    options[0] = videoAndAudioList[0]
                    options[1] = videoAndAudioList[1]
                } else {
                    if (url.contains("vimeo.com"))
                        // The vimeo filter runs only on this branch and may empty the list, which
                        // the check below handles.
                        videoAndAudioList = videoAndAudioList.filter { it.format.contains("http") }
                            .toMutableList()
                    if (videoAndAudioList.isNotEmpty()) {
                        options[0] = videoAndAudioList[0]
                        maxResolution = videoAndAudioList[0].height
                    }

                    // Stays 0 when the list is empty or the first entry has height 0, and then key
                    // 1 is not set. For example, heights [1080, 720, 480] give key 0 = 1080 and
                    // key 1 = 720, the first lower entry in list order.
                    if (maxResolution != 0L) {
                        val lowerFormats =
                            videoAndAudioList.filter { it.height < maxResolution }

                        if (lowerFormats.isNotEmpty())
                            options[1] = lowerFormats[0]
                    }
                }
            }
            AppLogger.d("dbg getOptions")
            val audioOnlyList = videoInfo.formats.filter { it.format.contains("audio only") }
            AppLogger.d("dbg audioList ${audioOnlyList.size}")
            if (audioOnlyList.isNotEmpty()) {
                // Prefers entries marked "default". reversed()[0] takes the last matching entry in
                // the original order.
                val defaultList = audioOnlyList.filter { it.format.contains("default") }
                if (defaultList.isNotEmpty())
                    options[2] = defaultList.reversed()[0]
                else
                    options[2] = audioOnlyList.reversed()[0]
            }
        }
        return options
    }


    fun fetchInfo(url: String) {
        viewModelScope.launch {
            postState(this@SearchViewModel, url, StateUrl.LoadState.LOADING)
            videoInfo.postValue(null)
            thumbnail.postValue(null)
            // This local shadows the videoInfo LiveData property, which is why the property is
            // reached through this@SearchViewModel below.
            lateinit var videoInfo: VideoInfo
            AppLogger.d("dbg fetchInfo $url")
            try {
                withContext(Dispatchers.IO) {
                    val request = YoutubeDLRequest(url)
                    request.addOption("--dump-json")
                    // A millisecond timestamp, so two fetches started in the same millisecond
                    // would share an id.
                    currentProcessId = System.currentTimeMillis().toString()
                    val response = YoutubeDL.getInstance()
                        .execute(request, currentProcessId, null)

                    // An execution or parse failure lands in the catch block below and posts
                    // ERROR.
                    videoInfo = Gson().fromJson(response.getOut(), VideoInfo::class.java)
                    val classifyResult = MediaUtils.classifyLink(videoInfo.webpage_url_domain)
                    AppLogger.d("dbg ${videoInfo.webpage_url_domain}")
                    if (classifyResult.isNotEmpty()) {
                        domainResult.postValue(Pair(url, classifyResult))
                        // Leaves only the IO block. Nothing follows withContext, so urlState stays
                        // LOADING for this url.
                        return@withContext
                    } else {
                        for (format in videoInfo.formats) {
                            Formatter.formatShortFileSize(
                                App.instance!!.applicationContext,
                                format.fileSize
                            )
                            val videoOnly = format.vcodec != "none" && format.acodec == "none"
                            AppLogger.d("dbg videoOnly $videoOnly / ${format.format} / ${format.ext} / ${format.height} / ${format.fileSize} / ${format.url}")
                        }
                        postState(this@SearchViewModel, url, StateUrl.LoadState.LOADED)
                        thumbnail.postValue(videoInfo.thumbnail)
                        videoInfo.let {
                            this@SearchViewModel.videoInfo.postValue(videoInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.d("dbg fetchInfo error: $url")
                AppLogger.d("dbg fetchInfo error: $e")
                postState(this@SearchViewModel, url, StateUrl.LoadState.ERROR)
            }

        }
    }

    private companion object {
        /**
         * Uses postValue, so it is callable from both the main thread and the IO block in
         * fetchInfo.
         */
        fun postState(viewModel: SearchViewModel, url: String, state: StateUrl.LoadState) {
            viewModel.urlState.postValue(StateUrl(url, state))
        }
    }
}
