/*
 * Lists downloaded media in a RecyclerView with two row kinds. Video rows show a thumbnail; audio
 * rows show name, duration, size and a play/pause icon. getItemViewType returns 4 for entries
 * whose mediaType is "video" and 5 for the rest, and onCreateViewHolder inflates the matching
 * layout. The methods here that change downloads also notify the adapter. setDownloads replaces
 * the list, addDownload puts a new entry on top, and removeDownloads drops entries and calls
 * onEmpty when none remain. selectionMode, playingPosition and each Download's isSelected are read
 * at bind time, so the methods that change them notify the rows involved.
 */
package app.listener

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.Download
import app.ui.binding.ItemDownloadedAudioBinding
import app.ui.binding.ItemDownloadedVideoBinding
import app.util.MediaUtils
import logging.AppLogger

class DownloadAdapter(val callback: AdapterCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setSelectionMode toggles this. When it is true, rows show checkboxes and audio rows hide
     * their file size.
     */
    @JvmField
    var selectionMode = false
    /**
     * Adapter position of the audio row that shows the pause icon. -1 matches no row, since
     * adapter positions start at 0.
     */
    var playingPosition = -1
    val downloads = ArrayList<Download>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDownloads(newDownloads: List<Download>?) {
        downloads.clear()
        val items = mutableListOf<Download>()
        if (!newDownloads.isNullOrEmpty()) {
            items.addAll(newDownloads)
        }
        downloads.addAll(items)

        notifyDataSetChanged()
    }

    fun addDownload(item: Download) {
        // Inserted at index 0 so the newest download is first; callback.onNotEmpty() runs only when the
        // list goes from empty to one item.
        downloads.add(0, item)
        notifyItemInserted(0)
        if (downloads.size == 1) {
            callback.onNotEmpty()
        }
    }

    fun removeDownloads(list: List<Download>) {
        // Positions are gathered before removal, while they still match the current list. Each id
        // search stops at its first match, and an entry whose id is absent adds no position.
        val removeIndex = java.util.ArrayList<Int>()
        for (download in list) {
            for (i in downloads.indices) {
                if (download.id == downloads[i].id) {
                    removeIndex.add(i)
                    break
                }
            }
        }
        downloads.removeAll(list)
        // Notify from the highest position down so earlier removals don't shift later ones
        removeIndex.sortDescending()
        // Removals found at positions [1, 4] are notified as 4, then 1.
        removeIndex.forEach {
            notifyItemRemoved(it)
        }
        // Logs how many downloads remain.
        AppLogger.log("jdoe liveEventDeleteList " + downloads.size)
        // onEmpty fires whenever the list is empty after the call, even if it was already empty
        // before.
        if (downloads.isEmpty()) {
            callback.onEmpty()
        }
    }

    fun clearPlayingPosition() {
        // notifyItemChanged only schedules a rebind. By the time the old row is rebound,
        // playingPosition is already -1, so it shows the play icon. The old position also goes
        // along as the payload.
        val oldPosition = playingPosition
        notifyItemChanged(oldPosition, oldPosition)
        playingPosition = -1
    }

    fun selectAll(selected: Boolean) {
        // Selecting notifies only the rows whose flag actually flips, while deselecting clears and
        // notifies every row. With 5 rows of which 2 are selected, selectAll(true) notifies 3 rows
        // and selectAll(false) notifies 5.
        if (selected) {
            for (i in downloads.indices) {
                if (!downloads[i].isSelected) {
                    downloads[i].isSelected = true
                    notifyItemChanged(i, downloads[i].isSelected)
                }
            }
        } else {
            for (i in downloads.indices) {
                downloads[i].isSelected = false
                notifyItemChanged(i, downloads[i].isSelected)
            }
        }
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        // Every row is notified because checkbox visibility changes on all of them, and leaving
        // selection mode also clears each isSelected first. The two-argument onBindViewHolder
        // overridden here doesn't read the payload list, so each row is fully rebound.
        for (i in downloads.indices) {
            if (!enabled && downloads[i].isSelected) {
                downloads[i].isSelected = false
            }
            notifyItemChanged(i, listOf(enabled, downloads[i].isSelected))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id of the first required child view that is missing
        var missingId = R.id.iv_check
        // getItemViewType returns 4 for video entries; any other type gets the audio layout.
        if (viewType == 4) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_video, parent, false)
            val ivCheck = ViewBindings.findChildViewById<View>(view, R.id.iv_check) as ImageView?
            if (ivCheck != null) {
                missingId = R.id.iv_play_video
                val ivPlayVideo = ViewBindings.findChildViewById<View>(view, R.id.iv_play_video) as ImageView?
                if (ivPlayVideo != null) {
                    missingId = R.id.iv_video_thumb
                    val ivVideoThumb = ViewBindings.findChildViewById<View>(view, R.id.iv_video_thumb) as ShapeableImageView?
                    if (ivVideoThumb != null) {
                        val binding = ItemDownloadedVideoBinding(view as ConstraintLayout, ivCheck, ivPlayVideo, ivVideoThumb)
                        return VideoViewHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The audio branch uses the same missingId chain, with missingId still at iv_check from
        // its starting value.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_audio, parent, false)
        val ivCheck = ViewBindings.findChildViewById<View>(view, R.id.iv_check) as ImageView?
        if (ivCheck != null) {
            missingId = R.id.iv_play_pause
            val ivPlayPause = ViewBindings.findChildViewById<View>(view, R.id.iv_play_pause) as ImageView?
            if (ivPlayPause != null) {
                missingId = R.id.iv_thumb_video
                val ivThumbVideo = ViewBindings.findChildViewById<View>(view, R.id.iv_thumb_video) as ShapeableImageView?
                if (ivThumbVideo != null) {
                    missingId = R.id.tv_duration
                    val tvDuration = ViewBindings.findChildViewById<View>(view, R.id.tv_duration) as TextView?
                    if (tvDuration != null) {
                        missingId = R.id.tv_total_file_size
                        val tvTotalFileSize = ViewBindings.findChildViewById<View>(view, R.id.tv_total_file_size) as TextView?
                        if (tvTotalFileSize != null) {
                            missingId = R.id.tv_video_name
                            val tvVideoName = ViewBindings.findChildViewById<View>(view, R.id.tv_video_name) as TextView?
                            if (tvVideoName != null) {
                                val binding = ItemDownloadedAudioBinding(
                                    view as ConstraintLayout,
                                    ivCheck,
                                    ivPlayPause,
                                    ivThumbVideo,
                                    tvDuration,
                                    tvTotalFileSize,
                                    tvVideoName
                                )
                                return AudioViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val item = downloads[position]
            // The saved file is tried first, and placeholder_image shows while it loads.
            val glideRequest = Glide.with(holder.binding.ivVideoThumb)
                .load(item.uriFileSaved)
                .placeholder(R.drawable.placeholder_image)
            // Read once into a local, so the null check and the fallback load use the same value.
            val thumbImageLink = item.thumbImageLink
            // With a link, a clone of the same request pointed at thumbImageLink is passed to error(),
            // so changing the copy leaves the first builder's options untouched.
            val request = if (thumbImageLink == null) {
                // Without a link, a failed load has no fallback request.
                glideRequest.error(null as RequestBuilder<Drawable>?)
            } else {
                glideRequest.error(glideRequest.clone().error(null as RequestBuilder<Drawable>?).thumbnail(null as RequestBuilder<Drawable>?).load(thumbImageLink))
            }
            request.into(holder.binding.ivVideoThumb)
            holder.binding.ivCheck.setVisibility(if (selectionMode) View.VISIBLE else View.GONE)
            holder.binding.ivCheck.setImageResource(if (item.isSelected) R.drawable.checked_icon else R.drawable.uncheck_icon)

            holder.binding.rootView.setOnClickListener(
                VideoClickListener(
                    this@DownloadAdapter,
                    holder,
                    item
                )
            )
        } else {
            val audioHolder = holder as AudioViewHolder
            // Audio rows load thumbImageLink directly, showing placeholder_audio_image while it
            // loads.
            val item = downloads[position]
            Glide.with(audioHolder.binding.ivThumbVideo)
                .load(item.thumbImageLink)
                .placeholder(R.drawable.placeholder_audio_image)
                .into(audioHolder.binding.ivThumbVideo)
            audioHolder.binding.tvVideoName.setText(item.name)
            // Going through Float drops any fraction (12.9 becomes 12) and clamps values outside
            // the Int range. An empty duration (not known) shows no time.
            audioHolder.binding.tvDuration.setText(if (item.duration.isNotEmpty()) MediaUtils.formatDuration(item.duration.toFloat().toInt()) else "")
            // Only the row whose adapterPosition equals playingPosition shows the pause icon; every
            // other row shows play.
            if (playingPosition == audioHolder.adapterPosition) {
                audioHolder.binding.ivPlayPause.setImageResource(R.drawable.pause_audio_icon)
            } else {
                audioHolder.binding.ivPlayPause.setImageResource(R.drawable.play_audio_icon)
            }
            // formatShortFileSize renders totalSize, a byte count, in short units for the
            // context's locale.
            audioHolder.binding.tvTotalFileSize.setText(
                Formatter.formatShortFileSize(
                    audioHolder.binding.rootView.context,
                    item.totalSize
                )
            )
            audioHolder.binding.ivCheck.setVisibility(if (selectionMode) View.VISIBLE else View.GONE)
            // The checkbox and the size label swap places: in selection mode the checkbox shows
            // and the size hides, and outside it the reverse.
            audioHolder.binding.tvTotalFileSize.setVisibility(if (selectionMode) View.GONE else View.VISIBLE)
            // Audio rows use their own checked and unchecked drawables, separate from those of
            // video rows.
            audioHolder.binding.ivCheck.setImageResource(if (item.isSelected) R.drawable.checked_audio_icon else R.drawable.uncheck_audio_icon)
           audioHolder.binding. rootView.setOnClickListener(
                AudioClickListener(
                    this@DownloadAdapter,
                    item,
                    audioHolder
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any mediaType other than "video" maps to 5, so the entry gets an audio row.
        return if (downloads[position].mediaType == "video") 4 else 5
    }

    inner class VideoViewHolder(@JvmField val binding: ItemDownloadedVideoBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class AudioViewHolder(@JvmField val binding: ItemDownloadedAudioBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
