/*
 * Shows video collections in a RecyclerView, each row with up to four thumbnails and the
 * collection name. The adapter owns its backing list. setCollections replaces the whole list and
 * redraws every row. addCollection appends one entry and calls the AdapterCallback's onNotEmpty
 * when the list stops being empty. onCreateViewHolder inflates item_collection and builds an
 * ItemCollectionBinding by hand. onBindViewHolder fills that binding from collections by position
 * and attaches a CollectionClickListener built from this adapter, the holder and the collection.
 */
package app.listener

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.VideoCollection
import app.ui.binding.ItemCollectionBinding

/**
 * addCollection calls onNotEmpty on the AdapterCallback named fragment.
 */
class CollectionAdapter(val fragment: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list. Editing it directly from outside skips the
     * notify calls that the methods here make, so the shown rows would not update.
     */
    val collections = ArrayList<VideoCollection>()
    /**
     * Nullable click callback taking an Int and a collection; it stays null until assigned.
     */
    var onCollectionClick: ((Int, VideoCollection) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setCollections(newCollections: List<VideoCollection>?) {
        collections.clear()
        val items = mutableListOf<VideoCollection>()
        if (!newCollections.isNullOrEmpty()) {
            items.addAll(newCollections)
        }
        collections.addAll(items)
        notifyDataSetChanged()
    }

    fun addCollection(collection: VideoCollection) {
        // The size is read before the add, so it equals the new item's index at the end of the
        // list. With 3 items it is 3.
        val position = collections.size
        collections.add(collection)
        notifyItemInserted(position)
        // A size of 1 right after adding means the list was empty before, so onNotEmpty runs
        // only on that empty-to-one change.
        if (collections.size == 1) {
            fragment.onNotEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id.cl_collection
        // Before each lookup, missingId moves to the id being looked up, so a null result throws
        // naming exactly that view. A layout without iv_item3 throws naming iv_item3.
        // cl_collection is only checked for presence; the binding's root is the inflated view cast
        // to ConstraintLayout.
        if ((ViewBindings.findChildViewById<View>(view, R.id.cl_collection) as ConstraintLayout?) != null) {
            missingId = R.id.iv_item1
            val imageItem1 = ViewBindings.findChildViewById<View>(view, R.id.iv_item1) as ShapeableImageView?
            if (imageItem1 != null) {
                missingId = R.id.iv_item2
                val imageItem2 = ViewBindings.findChildViewById<View>(view, R.id.iv_item2) as ShapeableImageView?
                if (imageItem2 != null) {
                    missingId = R.id.iv_item3
                    val imageItem3 = ViewBindings.findChildViewById<View>(view, R.id.iv_item3) as ShapeableImageView?
                    if (imageItem3 != null) {
                        missingId = R.id.iv_item4
                        val imageItem4 = ViewBindings.findChildViewById<View>(view, R.id.iv_item4) as ShapeableImageView?
                        if (imageItem4 != null) {
                            missingId = R.id.tv_collection_name
                            val tvCollectionName = ViewBindings.findChildViewById<View>(view, R.id.tv_collection_name) as TextView?
                            if (tvCollectionName != null) {
                                missingId = R.id.view_divider_horizontal
                                val viewDividerHorizontal = ViewBindings.findChildViewById<View>(view, R.id.view_divider_horizontal)
                                if (viewDividerHorizontal != null) {
                                    missingId = R.id.view_divider_vertical
                                    val viewDividerVertical = ViewBindings.findChildViewById<View>(view, R.id.view_divider_vertical)
                                    if (viewDividerVertical != null) {
                                        val binding = ItemCollectionBinding(
                                            view as ConstraintLayout,
                                            imageItem1,
                                            imageItem2,
                                            imageItem3,
                                            imageItem4,
                                            tvCollectionName,
                                            viewDividerHorizontal,
                                            viewDividerVertical
                                        )
                                        return CollectionViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CollectionViewHolder.
        holder as CollectionViewHolder
        val collection = collections[position]
        // The four thumbnail slots take the first four items in order. A slot with no matching
        // item gets the string "null" as its load source. A two-item collection loads items 0 and
        // 1 into iv_item1 and iv_item2, and "null" into the other two.
        Glide.with(holder.binding.imageItem1).load((if (collection.items.size > 0) collection.items[0].thumbImage else "null")).into(holder.binding.imageItem1)
        Glide.with(holder.binding.imageItem2).load((if (collection.items.size > 1) collection.items[1].thumbImage else "null")).into(holder.binding.imageItem2)
        Glide.with(holder.binding.imageItem3).load((if (collection.items.size > 2) collection.items[2].thumbImage else "null")).into(holder.binding.imageItem3)
        Glide.with(holder.binding.imageItem4).load((if (collection.items.size > 3) collection.items[3].thumbImage else "null")).into(holder.binding.imageItem4)
        holder.binding.tvCollectionName.setText(collection.collectionName)
        // A new listener is attached on every bind, so a recycled row always carries the
        // collection it currently shows.
        holder.binding.rootView.setOnClickListener(CollectionClickListener(this, holder, collection))
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class CollectionViewHolder(val binding: ItemCollectionBinding) : RecyclerView.ViewHolder(binding.rootView)
}
