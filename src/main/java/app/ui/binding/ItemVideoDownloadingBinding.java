/*
 * Gathers the views of an in-progress download row along the same path. inflate builds
 * item_video_downloading, bind looks up six children by id, and the constructor stores them
 * together with the row, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.video.free.videodownloader.R;

/**
 * Plain holder for a row still downloading in the recent downloads list.
 */
public final class ItemVideoDownloadingBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivVideoThumb;
    public final TextView tvVideoName;
    public final ProgressBar progress;
    public final TextView tvDownloadSpeed;
    public final ImageView ivPauseResume;
    public final ImageView ivMore;

    public ItemVideoDownloadingBinding(ConstraintLayout rootView
        , ImageView ivVideoThumb
        , TextView tvVideoName
        , ProgressBar progress
        , TextView tvDownloadSpeed
        , ImageView ivPauseResume
        , ImageView ivMore
    ) {
        this.rootView = rootView;
        this.ivVideoThumb = ivVideoThumb;
        this.tvVideoName = tvVideoName;
        this.progress = progress;
        this.tvDownloadSpeed = tvDownloadSpeed;
        this.ivPauseResume = ivPauseResume;
        this.ivMore = ivMore;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemVideoDownloadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever the caller asks, so the returned view is the
        // row. parent.addView then attaches it, which throws if parent is null.
        View root = inflater.inflate(R.layout.item_video_downloading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoDownloadingBinding bind(View root) {
        // The cast needs the layout's top view to be a ConstraintLayout. findViewById returns null
        // for any id the layout lacks, and that null is kept as is.
        return new ItemVideoDownloadingBinding((ConstraintLayout) root, root.findViewById(R.id.iv_video_thumb), root.findViewById(R.id.tv_video_name), root.findViewById(R.id.progress), root.findViewById(R.id.tv_download_speed), root.findViewById(R.id.iv_pause_resume), root.findViewById(R.id.iv_more));
    }

}
