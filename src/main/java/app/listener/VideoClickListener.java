/*
 * Handles a tap on a video row of the download adapter. Outside selection mode it forwards a
 * throttled tap to the callback's onItemClick. In selection mode it flips the selected flag,
 * updates the check icon and reports selection or deselection.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.Download;

import app.util.ViewUtils;

public final class VideoClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.VideoViewHolder holder;
    public final Download video;

    public VideoClickListener(DownloadAdapter adapter, DownloadAdapter.VideoViewHolder holder, Download video) {
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public final void onClick(View it) {
        // Selection toggles skip throttleClick, so rapid taps there each flip the state.
        if (!adapter.selectionMode) {
            if (ViewUtils.throttleClick(it)) {
                adapter.getCallback().onItemClick(video);
            }
        } else {
            video.setSelected(!video.isSelected());
            // The icon follows the flag after the flip.
            holder.binding.ivCheck.setImageResource(video.isSelected() ? R.drawable.checked_icon : R.drawable.uncheck_icon);
            if (video.isSelected()) {
                adapter.getCallback().onItemSelected(video);
            } else {
                adapter.getCallback().onItemDeselected(video);
            }
        }
    }
}
