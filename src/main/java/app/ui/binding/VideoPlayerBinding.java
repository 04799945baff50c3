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
    public final ImageView btnBack;
    public final ImageView imgOptionMenuPlay;
    public final ImageView btnOptionPlay;
    public final TextView deleteText;
    public final TextView shareText;
    public final PlayerView playerView;
    public final LinearLayout llPopupMenu;
    public final RelativeLayout functionLayout;
    public final ConstraintLayout rootLayout;
    public final TextView textTitle;
    public final View viewOverlay;

    /**
     * The parameters map positionally: textView is deleteText, textView2 is shareText and
     * textView3 is textTitle. PlayerView comes after them, then btnOptionPlay and viewOverlay.
     */
    public VideoPlayerBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, PlayerView playerView2, ImageView imageView3, View view2) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.btnBack = imageView;
        this.imgOptionMenuPlay = imageView2;
        this.llPopupMenu = linearLayout;
        this.functionLayout = relativeLayout;
        this.deleteText = textView;
        this.shareText = textView2;
        this.textTitle = textView3;
        this.playerView = playerView2;
        this.btnOptionPlay = imageView3;
        this.viewOverlay = view2;
    }
}
