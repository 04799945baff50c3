/*
 * Abstract data-binding base for a video playback screen. A subclass hands in the player view,
 * back and option images, the play-option image, the popup menu with its delete and share texts,
 * the function bar, title, overlay and ConstraintLayout root, and each is stored in a final field.
 * The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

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
     * The parameters map positionally: deleteText, shareText and textTitle, then playerView,
     * btnOptionPlay and viewOverlay.
     */
    public VideoPlayerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView btnBack, ImageView imgOptionMenuPlay, LinearLayout llPopupMenu, RelativeLayout functionLayout, TextView deleteText, TextView shareText, TextView textTitle, PlayerView playerView, ImageView btnOptionPlay, View viewOverlay) {
        super(bindingComponent, root, 0);
        // rootLayout comes first among the views. VideoDetailBinding passes slot 0, the binding
        // root, and clears that view's tag through this field.
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.imgOptionMenuPlay = imgOptionMenuPlay;
        this.llPopupMenu = llPopupMenu;
        this.functionLayout = functionLayout;
        this.deleteText = deleteText;
        this.shareText = shareText;
        this.textTitle = textTitle;
        this.playerView = playerView;
        this.btnOptionPlay = btnOptionPlay;
        this.viewOverlay = viewOverlay;
    }
}
