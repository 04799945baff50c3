/*
 * Shows the items of one collection in a RecyclerView, each with a thumbnail, a download-state
 * badge and a selection checkbox. The list is read only from differ.currentList. The
 * AsyncListDiffer works out changes against the previous list with CollectionItemDiffCallback
 * before rows update. selectionMode is shared state read during binding. setSelectionMode changes
 * it and re-notifies every row so that badges and checkboxes swap. Each bind attaches a
 * CollectionItemClickListener carrying this adapter, the item and the holder.
 */
package app.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.CollectionItem
import app.ui.binding.ShapeItemBinding

class CollectionItemAdapter(val listener: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var selectionMode = false
    /**
     * AsyncListDiffer computes the diff off the main thread and dispatches item updates to this
     * adapter. currentList is read-only, but its elements are the item objects themselves, so
     * setSelectionMode edits isSelected in place.
     */
    val differ = AsyncListDiffer(this, CollectionItemDiffCallback())

    class CollectionItemDiffCallback : DiffUtil.ItemCallback<CollectionItem>() {
        // Contents match on full equality, items only on id.
        override fun areContentsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
            return oldItem == newItem
        }

        // Matching ids make DiffUtil treat two entries as the same row and then compare contents
        // with ==. An equal id with changed fields yields a change rather than a removal and an
        // insertion.
        override fun areItemsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection_item, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id.iv_check
        // This is the same chain as in CollectionAdapter. missingId is set before each lookup, so
        // the exception names the first view that is missing.
        val ivCheck = ViewBindings.findChildViewById<View>(view, R.id.iv_check) as ImageView?
        if (ivCheck != null) {
            missingId = R.id.iv_collection_item
            val shapeImageView = ViewBindings.findChildViewById<View>(view, R.id.iv_collection_item) as ShapeableImageView?
            if (shapeImageView != null) {
                missingId = R.id.iv_video_state
                val ivVideoState = ViewBindings.findChildViewById<View>(view, R.id.iv_video_state) as ImageView?
                if (ivVideoState != null) {
                    val binding = ShapeItemBinding(view as ConstraintLayout, ivCheck, shapeImageView, ivVideoState)
                    return ItemViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val item = differ.currentList[position]
        // The badge shows for any state other than NOT_DOWNLOAD, but never in selection mode. The
        // image maps DOWNLOADED and DOWNLOADING to their icons and every other state to the error
        // icon. For NOT_DOWNLOAD that icon is hidden anyway.
        holder.binding.ivVideoState.setVisibility(if (item.videoState != "NOT_DOWNLOAD" && !selectionMode) View.VISIBLE else View.GONE)
        holder.binding.ivVideoState.setImageResource(when (item.videoState) {
            "DOWNLOADED" -> R.drawable.downloaded_icon
            "DOWNLOADING" -> R.drawable.downloading_icon
            else -> R.drawable.error_download_icon
        })
        Glide.with(holder.binding.shapeImageView).load(item.thumbImage).into(holder.binding.shapeImageView)
        // Checkbox visibility follows selectionMode and its image follows item.isSelected, both
        // read at bind time.
        holder.binding.ivCheck.setVisibility(if (selectionMode) View.VISIBLE else View.GONE)
        holder.binding.ivCheck.setImageResource(if (item.isSelected) R.drawable.checked_icon else R.drawable.uncheck_icon)
        holder.binding.rootView.setOnClickListener(CollectionItemClickListener(this@CollectionItemAdapter, item, holder))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        // When disabling, selected items are cleared and notified first. Every row is then
        // notified with the enabled flag, so a cleared row gets two change calls. Only the
        // two-argument onBindViewHolder is overridden here, so each payload ends in a full rebind.
        for (i in 0 until differ.currentList.size) {
            if (!enabled && differ.currentList[i].isSelected) {
                differ.currentList[i].isSelected = false
                notifyItemChanged(i, differ.currentList[i].isSelected)
            }
            notifyItemChanged(i, enabled)
        }
    }

    inner class ItemViewHolder(@JvmField val binding: ShapeItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
