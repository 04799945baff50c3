/*
 * Shows a list of Download records in a RecyclerView, using one row layout with a progress bar and
 * pause/resume button for items that are downloading or paused, and another for finished or failed
 * items. The row type is read from each item's videoState string, so changing that string and
 * notifying moves an item between the two layouts. Download events arrive through
 * updateDownloadState, which finds the item by request id or item id, changes it in place,
 * notifies the row and passes the whole list to the AdapterCallback. playingPosition marks the
 * audio row that is playing, and clearPlayingState resets it.
 */
package app.listener

import android.graphics.Color
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import app.ui.binding.ItemVideoBinding
import app.ui.binding.ItemVideoDownloadingBinding
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.Download

/**
 * listener receives the full downloads list after each change made through updateVideoState or a
 * matched updateDownloadState call.
 */
class DownloadListAdapter(val listener: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list indexed by adapter position; it is filled from outside, and code that changes
     * it directly must send the matching notify call, since only the update methods below notify
     * for themselves.
     */
    val downloads = ArrayList<Download>()
    var onPauseResumeClick: ((Download) -> Unit)? = null
    var onDownloadAction: ((Download, position: Int) -> Unit)? = null
    /**
     * Adapter position of the row whose audio is playing, or NO_POSITION; the video row treats it
     * as only one of three conditions for the playing indicator.
     */
    var playingPosition: Int = RecyclerView.NO_POSITION

    companion object {
        private const val VIEW_TYPE_VIDEO = 2
        private const val VIEW_TYPE_DOWNLOADING = 3
    }

    override fun getItemViewType(position: Int): Int {
        // DOWNLOADING and DOWNLOAD_PAUSE get the progress layout; every other state falls to the
        // finished layout, whose binder accepts only DOWNLOAD_ERROR and DOWNLOADED and throws for
        // anything else.
        return when (downloads[position].videoState) {
            "DOWNLOADING", "DOWNLOAD_PAUSE" -> VIEW_TYPE_DOWNLOADING
            else -> VIEW_TYPE_VIDEO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two values returned by getItemViewType reach here, so the exception marks a
        // mismatch between the two methods.
        return when (viewType) {
            VIEW_TYPE_VIDEO -> createVideoViewHolder(parent)
            VIEW_TYPE_DOWNLOADING -> createDownloadingViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only these two holder classes, so any holder that is not a
        // DownloadingViewHolder is cast to VideoViewHolder.
        when (holder) {
            is DownloadingViewHolder -> bindDownloadingViewHolder(holder, position)
            else -> bindVideoViewHolder(holder as VideoViewHolder, position)
        }
    }

    override fun getItemCount(): Int = downloads.size

    private fun createVideoViewHolder(parent: ViewGroup): VideoViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding =
            ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    private fun createDownloadingViewHolder(parent: ViewGroup): DownloadingViewHolder {
        val binding = ItemVideoDownloadingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DownloadingViewHolder(binding)
    }

    private fun bindVideoViewHolder(holder: VideoViewHolder, position: Int) {
        val binding = holder.binding
        val download = downloads[position]

        // Any mediaType other than video, including an empty one, shows the audio icon.
        val iconRes =
            if (download.mediaType != "video") R.drawable.ic_audio else R.drawable.ic_video
        binding.ivVideoThumb.setImageResource(iconRes)
        binding.tvVideoName.text = download.name

        // The playing indicator needs an audio row, the stored position and the item's own flag,
        // so a stale playingPosition alone cannot light a row; any other row resets what a
        // recycled holder showed.
        if (download.mediaType == "audio" && playingPosition == holder.adapterPosition && download.isPlaying) {
            binding.lavPlaying.visibility = View.VISIBLE
            binding.tvVideoName.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.color_177AFF)
            )
        } else {
            binding.lavPlaying.visibility = View.GONE
            binding.tvVideoName.setTextColor(Color.BLACK)
        }

        // Both values are assigned in each accepted branch, so Kotlin treats them as definitely
        // set after the when.
        val backgroundRes: Int
        val sizeTextColor: Int
        when (download.videoState) {
            "DOWNLOAD_ERROR" -> {
                backgroundRes = R.drawable.bg_ripple_stroke_color_f94646_radius_10dp
                sizeTextColor = Color.parseColor("#F94646")
            }

            "DOWNLOADED" -> {
                backgroundRes = R.drawable.bg_ripple_stroke_color_d8dadc_radius_10dp
                sizeTextColor = Color.parseColor("#B4B4B4")
            }

            else -> throw IllegalArgumentException("Invalid video state")
        }

        binding.viewContent.background = ResourcesCompat.getDrawable(
            binding.root.resources,
            backgroundRes, null
        )
        // INVISIBLE rather than GONE keeps the icon's space, so finished and failed rows share the
        // same layout.
        binding.ivError.visibility =
            if (download.videoState == "DOWNLOAD_ERROR") View.VISIBLE else View.INVISIBLE

        binding.tvTotalFileSize.setTextColor(sizeTextColor)
        // totalSize is a byte count turned into a short, locale-formatted size string; in this
        // class it is set only by the DOWNLOADED branch of updateDownloadState.
        binding.tvTotalFileSize.text = Formatter.formatShortFileSize(
            binding.root.context,
            download.totalSize
        )

        // The click handlers receive the Download object and holder captured at this bind; a later
        // bind of the same holder replaces both listeners.
        binding.root.setOnClickListener(
            DownloadPlayClickListener(
                download,
                this@DownloadListAdapter,
                holder,
            )
        )
        binding.ivMore.setOnClickListener(
            DownloadItemClickListener(
                this@DownloadListAdapter,
                download,
                holder
            )
        )
    }

    private fun bindDownloadingViewHolder(
        holder: DownloadingViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        val download = downloads[position]

        // Set icon based on media type
        val iconRes =
            if (download.mediaType != "video") R.drawable.ic_audio else R.drawable.ic_video
        binding.ivVideoThumb.setImageResource(iconRes)
        binding.tvVideoName.text = download.name
        val text = binding.root.context.getString(R.string.downloading)
        holder.bindStatusText(download, text)
        // A progress of -1, the default in updateDownloadState, switches the bar to indeterminate;
        // any other value is shown as given.
        binding.progress.apply {
            progress = download.progress
            isIndeterminate = download.progress == -1
        }

        // Downloading rows set no listener on their root view, so only the pause/resume and more
        // buttons react to taps.
        binding.ivPauseResume.setOnClickListener(
            DownloadStateClickListener(
                download,
                holder,
                this@DownloadListAdapter
            )
        )
        binding.ivMore.setOnClickListener(
            DownloadClickListener(
                this@DownloadListAdapter,
                download,
                holder
            )
        )
    }

    /**
     * The old row is notified before playingPosition is reset; its rebind runs on a later layout
     * pass, when playingPosition is already NO_POSITION, so the playing indicator turns off for
     * that row.
     */
    fun clearPlayingState() {
        AppLogger.d("jdoe AUDIO_PLAY_FINISHED")
        val oldPlayingPosition = playingPosition
        notifyItemChanged(oldPlayingPosition, oldPlayingPosition)
        playingPosition = RecyclerView.NO_POSITION
    }

    /**
     * Moving an item into or out of DOWNLOADING or DOWNLOAD_PAUSE also changes its view type, so
     * the notified row is rebound with the other layout.
     */
    fun updateVideoState(videoState: String, position: Int) {
        downloads.get(position).videoState = videoState
        notifyItemChanged(position, downloads.get(position).videoState)
        listener.onListChanged(downloads)
    }

    inner class VideoViewHolder(val binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DownloadingViewHolder(val binding: ItemVideoDownloadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindStatusText(download: Download, text: String) {
            // Only the two progress-layout states are handled; other states would leave the text
            // and icon unchanged, but getItemViewType never gives this holder such an item.
            when (download.videoState) {
                "DOWNLOADING" -> {
                    // ifEmpty shows the passed label while no speed string has been reported.
                    binding.tvDownloadSpeed.text = download.downloadSpeed.ifEmpty { text }
                    binding.ivPauseResume.setImageResource(R.drawable.pause_icon)
                }

                "DOWNLOAD_PAUSE" -> {
                    binding.tvDownloadSpeed.text = binding.root.context.getString(R.string.downloading_paused)
                    binding.ivPauseResume.setImageResource(R.drawable.resume_icon)

                }
            }
        }
    }

    /**
     * Applies one download event to the matching item. With isAdd false the item is found by
     * downloadRequestId; with isAdd true it is found by id and then given downloadRequestId, so
     * later events without isAdd can find it. If nothing matches, no field changes and the
     * listener is not called.
     */
    fun updateDownloadState(
        downloadRequestId: Int,
        progress: Int = -1,
        downloadSpeed: String = "",
        currentDownload: Long = 0,
        videoState: String,
        uriPathSaved: String = "",
        totalSize: Long = 0,
        isAdd: Boolean = false,
        itemId: Long = 0
    ) {
        var index = -1
        for (i in 0 until downloads.size) {
            if (!isAdd) {
                if (downloads.get(i).downloadRequestId == downloadRequestId) {
                    index = i
                    break
                }
            } else {
                if (downloads.get(i).id == itemId) {
                    downloads.get(i).downloadRequestId = downloadRequestId
                    index = i
                    break
                }
            }
        }

        if (index != -1) {
            when (videoState) {
                "DOWNLOADING" -> {
                    try {
                        downloads[index].videoState = "DOWNLOADING"
                        downloads[index].progress = progress
                        downloads[index].downloadSpeed = downloadSpeed
                        downloads[index].downloadedSize = currentDownload
                        // The two-argument onBindViewHolder does not read payloads, so each notify
                        // in this method leads to a full bind of the row.
                        notifyItemChanged(
                            index,
                            listOf(
                                downloads[index].progress,
                                downloads[index].downloadSpeed,
                                downloads[index].videoState,
                                downloads[index].downloadedSize
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "DOWNLOADED" -> {
                    downloads[index].videoState = "DOWNLOADED"
                    downloads[index].uriFileSaved = uriPathSaved
                    downloads[index].totalSize = totalSize
                    notifyItemChanged(
                        index,
                        listOf(
                            downloads[index].uriFileSaved,
                            downloads[index].totalSize,
                            downloads[index].videoState
                        )
                    )
                    // filterTo keeps list order, so the last element of downloadedItems is the
                    // DOWNLOADED item nearest the end of downloads. With 12 downloaded items the
                    // loop runs twice, each time removing that item from downloads, notifying its
                    // index and dropping it from downloadedItems.
                    val downloadedItems = downloads.filterTo(ArrayList()) { it.videoState == "DOWNLOADED" }
                    // Keep at most 10 downloaded items, dropping from the end of the list
                    while (downloadedItems.size > 10) {
                        for (i in 0 until downloads.size) {
                            if (downloads[i].id == downloadedItems[downloadedItems.size - 1].id) {
                                downloads.remove(downloads[i])
                                // The index i is the item's position before removal, which is the
                                // position notifyItemRemoved expects.
                                notifyItemRemoved(i)
                                break
                            }
                        }
                        downloadedItems.remove(downloadedItems[downloadedItems.size - 1])
                    }
                }

                else -> {
                    AppLogger.d("jdoe ON_ERROR_ENQUEUE_DOWNLOAD")
                    // Any state other than DOWNLOADING or DOWNLOADED, such as DOWNLOAD_PAUSE or
                    // DOWNLOAD_ERROR, copies only the state and downloaded size.
                    downloads[index].videoState = videoState
                    downloads[index].downloadedSize = currentDownload
                    notifyItemChanged(
                        index,
                        listOf(
                            downloads[index].videoState,
                            downloads[index].downloadedSize,
                        )
                    )
                }
            }
            // Runs once per matched event, after any removals, so the listener sees the trimmed
            // list.
            listener.onListChanged(downloads)
        }
    }
}
