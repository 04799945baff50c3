package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

/**
 * Base binding for the video player screen.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final ImageView moreImage;
    public final TextView deleteText;
    public final TextView shareText;
    public final PlayerView playerView;
    public final LinearLayout popupMenuLayout;
    public final RelativeLayout functionLayout;
    public final ConstraintLayout rootLayout;
    public final TextView videoNameText;

    /**
     * The parameters map positionally: textView is deleteText, textView2 is shareText and
     * textView3 is videoNameText. PlayerView comes last.
     */
    public VideoPlayerBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, PlayerView playerView2) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.backImage = imageView;
        this.moreImage = imageView2;
        this.popupMenuLayout = linearLayout;
        this.functionLayout = relativeLayout;
        this.deleteText = textView;
        this.shareText = textView2;
        this.videoNameText = textView3;
        this.playerView = playerView2;
    }
}
