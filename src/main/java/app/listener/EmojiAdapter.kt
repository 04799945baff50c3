package app.listener

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.v_2
import androidx.recyclerview.widget.RecyclerView
import com.video.free.videodownloader.R
import app.ui.binding.ItemEmojiBinding
import java.util.Objects

class EmojiAdapter(val fragment: v_2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no emoji is selected; at most one is selected at a time.
     */
    var selectedPosition = -1
    /**
     * getItemCount returns a fixed 5, so this list must keep exactly five entries.
     */
    val emojiIds = listOf(
        R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4, R.drawable.emoji5
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The item_emoji root must itself be an ImageView; it acts as both root and emoji image.
        val imageView = view as ImageView
        val binding = ItemEmojiBinding(imageView, imageView)
        return EmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as EmojiViewHolder
        val iconRes = emojiIds[position]
        holder.binding.emojiImage.setBackground(if (selectedPosition == holder.f()) ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_solid_color_4d007aff_circle, null) else ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_ripple_solid_color_eff0f6_circle, null))
        holder.binding.emojiImage.setImageResource(iconRes)
        holder.binding.emojiImage.setOnClickListener {
            // The old and new positions are both refreshed, so the highlight moves. Clicking the
            // selected emoji again refreshes it twice and it stays selected.
            val previousSelectedPosition = selectedPosition
             selectedPosition = holder.f()
            notifyItemChanged(previousSelectedPosition, previousSelectedPosition)
            notifyItemChanged(selectedPosition, selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return 5
    }

    inner class EmojiViewHolder(val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(binding.rootView) {
    }
}
