/*
 * Forwards a throttled tap on a row that is still downloading to the adapter's onDownloadAction
 * function. It passes the download and the holder's current adapter position, and does nothing if
 * no action is set.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.data.model.Download;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final Download video;
    public final DownloadListAdapter.DownloadingViewHolder holder;

    public DownloadClickListener(DownloadListAdapter adapter, Download video, DownloadListAdapter.DownloadingViewHolder holder) {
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
