/*
 * Forwards a throttled tap on a finished-video row to the same onDownloadAction function that
 * downloading rows use. It passes the download and the row's position, and skips the call when the
 * function is unset.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.data.model.Download;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;

public final class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final Download video;
    public final DownloadListAdapter.VideoViewHolder holder;

    public DownloadItemClickListener(DownloadListAdapter adapter, Download video, DownloadListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.throttleClick(it)) {
            Function2 onMenuClick = adapter.getOnDownloadAction();
            if (onMenuClick != null) {
                onMenuClick.invoke(video, holder.getAdapterPosition());
            }
        }
    }
}
