/*
 * Shows a fixed row of five emoji images and gives the one at selectedPosition a highlighted
 * circular background. Each row's root view is itself the ImageView, so the binding holds the same
 * view twice. Clicks go to a SelectedPositionClickListener built from this adapter and the holder.
 * Listener is the interface that receives the chosen number.
 */
package app.listener

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.video.free.videodownloader.R
import app.ui.binding.ItemEmojiBinding
import java.util.Objects

class EmojiAdapter(@JvmField val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Told the 1-based number of the emoji the user picks.
     */
    fun interface Listener {
        fun onEmojiSelected(stars: Int)
    }

    @JvmField
    var selectedPosition = -1
    val emojiIds = listOf(
        R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4, R.drawable.emoji5
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        // A null view throws NullPointerException with the message rootView. The cast below then
        // requires the layout root to be an ImageView.
        Objects.requireNonNull(view, "rootView")
        val imageView = view as ImageView
        val binding = ItemEmojiBinding(imageView, imageView)
        return EmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as EmojiViewHolder
        val iconRes = emojiIds[position]
        // The check uses adapterPosition, the holder's current position. Only the row matching
        // selectedPosition gets the selected circle; all others get the ripple circle.
        holder.binding.emojiImage.setBackground(if (selectedPosition == holder.adapterPosition) ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_solid_color_4d007aff_circle, null) else ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_ripple_solid_color_eff0f6_circle, null))
        holder.binding.emojiImage.setImageResource(iconRes)
        holder.binding.emojiImage.setOnClickListener(SelectedPositionClickListener(this, holder))
    }

    override fun getItemCount(): Int {
        // Must stay equal to emojiIds.size, because onBindViewHolder indexes emojiIds by position.
        return 5
    }

    inner class EmojiViewHolder(@JvmField val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(binding.rootView) {
    }
}
