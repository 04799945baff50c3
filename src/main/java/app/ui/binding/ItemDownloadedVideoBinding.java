package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Plain holder for a downloaded video cell. The play icon is looked up by the caller but kept by
 * no field.
 */
public final class ItemDownloadedVideoBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCheck;
    public final ShapeableImageView ivVideoThumb;

    public ItemDownloadedVideoBinding(ConstraintLayout rootView
        , ImageView ivCheck
        , ImageView ivPlayVideo
        , ShapeableImageView ivVideoThumb
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivVideoThumb = ivVideoThumb;
    }

}
