/*
 * Handles a throttled tap on a download row, split by media type. A "video" item is passed to the
 * listener only when it has a saved file and its state is "DOWNLOADED"; otherwise the tap has no
 * effect. Any other type toggles a playing display: the animation view is shown or hidden and the
 * title turns highlight blue or black. The click is reported, and then the adapter's playing
 * position moves to this row if it was elsewhere.
 */
package app.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.Download;

import java.util.Objects;

import logging.AppLogger;
import app.ui.binding.ItemVideoBinding;
import app.util.ViewUtils;

public final class DownloadPlayClickListener implements View.OnClickListener {
    public final Download video;
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.VideoViewHolder holder;

    public DownloadPlayClickListener(Download video, DownloadListAdapter adapter, DownloadListAdapter.VideoViewHolder holder) {
        this.video = video;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.throttleClick(it)) {
            if (Objects.equals(video.getMediaType(), "video")) {
                // Only finished downloads with a saved file can be opened
                if (video.getUriFileSaved().length() > 0 && Objects.equals(video.getVideoState(), "DOWNLOADED")) {
                    adapter.getListener().onItemClick(video);
                }
            } else {
                video.setPlaying(!video.isPlaying());
                AppLogger.Companion.debug("jdoe video.isPlaying " + video.isPlaying());
                View lavPlaying = holder.getBinding().lavPlaying;
                lavPlaying.setVisibility(video.isPlaying() ? View.VISIBLE : View.GONE);
                TextView title = holder.getBinding().tvVideoName;
                int textColor;
                // Playing rows use the color_177AFF resource for the title; stopped rows fall back
                // to plain black.
                if (video.isPlaying()) {
                    Context context = holder.getBinding().getRoot().getContext();
                    textColor = ContextCompat.getColor(context, R.color.color_177AFF);
                } else {
                    textColor = Color.BLACK;
                }
                title.setTextColor(textColor);
                adapter.getListener().onItemClick(video);
                // A row that was not the playing one always ends up shown as playing, even if the
                // toggle above turned it off. E.g. playing 2, tap row 5: row 5 goes blue with the
                // animation visible, row 2 is redrawn with payload 2, and playingPosition becomes
                // 5. A second tap on row 5 then only toggles it off.
                if (adapter.getPlayingPosition() != holder.getAdapterPosition()) {
                    AppLogger.Companion.debug("jdoe onItemClick");
                    video.setPlaying(true);
                    View playingView = holder.getBinding().lavPlaying;
                    playingView.setVisibility(View.VISIBLE);
                    ItemVideoBinding binding = holder.getBinding();
                    TextView playingTitle = binding.tvVideoName;
                    Context context = binding.getRoot().getContext();
                    playingTitle.setTextColor(ContextCompat.getColor(context, R.color.color_177AFF));
                    int previousPosition = adapter.getPlayingPosition();
                    adapter.notifyItemChanged(previousPosition, previousPosition);
                    adapter.setPlayingPosition(holder.getAdapterPosition());
                }
            }
        }
    }
}
