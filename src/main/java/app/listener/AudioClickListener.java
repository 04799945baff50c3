/*
 * Handles a tap on an audio row in two modes. In selection mode it flips the item's selected flag,
 * swaps the check icon and reports selection or deselection to the adapter's callback. Otherwise
 * it flips the playing flag, swaps the play/pause icon and reports the click. If the tapped row is
 * not the adapter's playing row, it also moves the playing position to that row. Only the playing
 * branch passes through throttleClick.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.Download;

import app.util.ViewUtils;

public final class AudioClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Download audio;
    public final DownloadAdapter.AudioViewHolder holder;

    public AudioClickListener(DownloadAdapter adapter, Download audio, DownloadAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.audio = audio;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        if (adapter.selectionMode) {
            audio.setSelected(!audio.isSelected());
            holder.binding.ivCheck.setImageResource(audio.isSelected() ? R.drawable.checked_audio_icon : R.drawable.uncheck_audio_icon);
            if (audio.isSelected()) {
                adapter.getCallback().onItemSelected(audio);
            } else {
                adapter.getCallback().onItemDeselected(audio);
            }
        } else {
            if (ViewUtils.throttleClick(it)) {
                audio.setPlaying(!audio.isPlaying());
                holder.binding.ivPlayPause.setImageResource(audio.isPlaying() ? R.drawable.pause_audio_icon : R.drawable.play_audio_icon);
                adapter.getCallback().onItemClick(audio);
                // When another row was playing, this row is forced to show the pause icon whatever
                // the toggle gave. The old row is then redrawn and the new position stored. E.g.
                // playing 2, tap row 5: row 2 is notified with payload 2 and playingPosition
                // becomes 5.
                if (adapter.getPlayingPosition() != holder.getAdapterPosition()) {
                    holder.binding.ivPlayPause.setImageResource(R.drawable.pause_audio_icon);
                    int previousPosition = adapter.getPlayingPosition();
                    adapter.notifyItemChanged(previousPosition, previousPosition);
                    adapter.setPlayingPosition(holder.getAdapterPosition());
                }
            }
        }
    }
}
