/*
 * Holds the views of one downloaded audio row so they can be filled without looking each one up
 * again. The constructor only stores what it is given and finds no views itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Plain holder for a downloaded audio row. The three TextViews share a type, so callers must pass
 * them in parameter order.
 */
public final class ItemDownloadedAudioBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivPlayPause;
    public final ShapeableImageView ivThumbVideo;
    public final TextView tvDuration;
    public final TextView tvTotalFileSize;
    public final TextView tvVideoName;

    /**
     * Nothing checks the arguments, so a null passed here stays in its final field and fails only
     * when that view is first used.
     */
    public ItemDownloadedAudioBinding(ConstraintLayout rootView
        , ImageView ivCheck
        , ImageView ivPlayPause
        , ShapeableImageView ivThumbVideo
        , TextView tvDuration
        , TextView tvTotalFileSize
        , TextView tvVideoName
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivPlayPause = ivPlayPause;
        this.ivThumbVideo = ivThumbVideo;
        this.tvDuration = tvDuration;
        this.tvTotalFileSize = tvTotalFileSize;
        this.tvVideoName = tvVideoName;
    }

}
