/*
 * Handles a throttled tap on the pause/resume control of a downloading row. It flips the item's
 * state between "DOWNLOADING" and "DOWNLOAD_PAUSE" and redraws the status text. It then hands the
 * already-updated item to the adapter's onPauseResumeClick function, if one is set.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.data.model.Download;

import java.util.Objects;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;

public final class DownloadStateClickListener implements View.OnClickListener {
    public final Download video;
    public final DownloadListAdapter.DownloadingViewHolder holder;
    public final DownloadListAdapter adapter;

    public DownloadStateClickListener(Download video, DownloadListAdapter.DownloadingViewHolder holder, DownloadListAdapter adapter) {
        this.video = video;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.throttleClick(it)) {
            // Toggle between downloading and paused
            if (Objects.equals(video.getVideoState(), "DOWNLOADING")) {
                // E.g. a tap on a "DOWNLOADING" item makes it "DOWNLOAD_PAUSE", and a second tap
                // makes it "DOWNLOADING" again; "DOWNLOADED" stays unchanged.
                video.setVideoState("DOWNLOAD_PAUSE");
            } else if (Objects.equals(video.getVideoState(), "DOWNLOAD_PAUSE")) {
                video.setVideoState("DOWNLOADING");
            }
            // Any other state stays as it is but is still redrawn. The view updates before
            // onPauseResumeClick runs.
            holder.bindStatusText(video, "");
            Function1 onPauseResumeClick = adapter.getOnPauseResumeClick();
            if (onPauseResumeClick != null) {
                // The callback sees the new state, so it must treat the item's state as the one to
                // apply, not the one to leave.
                onPauseResumeClick.invoke(video);
            }
        }
    }
}
