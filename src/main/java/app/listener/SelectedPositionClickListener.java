/*
 * Marks an emoji row as the selected one when tapped. It tells the listener, highlights this row,
 * redraws the previously selected row and stores the new selected position.
 */
package app.listener;

import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.video.free.videodownloader.R;

import app.ui.binding.ItemEmojiBinding;

public final class SelectedPositionClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final EmojiAdapter.EmojiViewHolder holder;

    public SelectedPositionClickListener(EmojiAdapter adapter, EmojiAdapter.EmojiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // A tap on the row that is already selected does nothing. There is no throttle here,
        // unlike most other listeners.
        if (adapter.selectedPosition != holder.getAdapterPosition()) {
            // The listener receives a 1-based index; e.g. the third row, at adapter position 2,
            // reports 3.
            adapter.listener.onEmojiSelected(holder.getAdapterPosition() + 1);
            ItemEmojiBinding binding = holder.binding;
            View emojiView = binding.emojiImage;
            Resources resources = binding.rootView.getResources();
            emojiView.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_solid_color_4d007aff_circle, null));
            int previousPosition = adapter.selectedPosition;
            // The old position is read and notified before selectedPosition is overwritten, so the
            // redraw targets the previously selected row.
            adapter.notifyItemChanged(previousPosition, previousPosition);
            adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
