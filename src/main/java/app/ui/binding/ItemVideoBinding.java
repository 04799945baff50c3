/*
 * Gathers the views of a finished download row. inflate builds the row from item_video and hands
 * it to bind, which finds each child by id and passes it to the constructor. Callers reach the top
 * view only through getRoot, since its field is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.video.free.videodownloader.R;

/**
 * Plain holder for a finished row in the recent downloads list.
 */
public final class ItemVideoBinding {
    private final ConstraintLayout rootView;
    public final View viewContent;
    public final ImageView ivVideoThumb;
    public final TextView tvVideoName;
    public final TextView tvTotalFileSize;
    public final ImageView ivError;
    public final LottieAnimationView lavPlaying;
    public final ImageView ivMore;

    public ItemVideoBinding(ConstraintLayout rootView
        , View viewContent
        , ImageView ivVideoThumb
        , TextView tvVideoName
        , TextView tvTotalFileSize
        , ImageView ivError
        , LottieAnimationView lavPlaying
        , ImageView ivMore
    ) {
        this.rootView = rootView;
        this.viewContent = viewContent;
        this.ivVideoThumb = ivVideoThumb;
        this.tvVideoName = tvVideoName;
        this.tvTotalFileSize = tvTotalFileSize;
        this.ivError = ivError;
        this.lavPlaying = lavPlaying;
        this.ivMore = ivMore;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the row itself, not parent.
        // Adding it by hand afterwards keeps root as the row that bind casts. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException, and an id missing from
        // the layout leaves that field null.
        return new ItemVideoBinding((ConstraintLayout) root, root.findViewById(R.id.view_content), root.findViewById(R.id.iv_video_thumb), root.findViewById(R.id.tv_video_name), root.findViewById(R.id.tv_total_file_size), root.findViewById(R.id.iv_error), root.findViewById(R.id.lav_playing), root.findViewById(R.id.iv_more));
    }

}
