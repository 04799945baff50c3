package app.ui.binding;

import android.widget.ImageView;

/**
 * Plain holder for an emoji cell. The layout is a single ImageView, so rootView and emojiImage are
 * the same view.
 */
public final class ItemEmojiBinding {
    public final ImageView rootView;
    public final ImageView emojiImage;

    public ItemEmojiBinding(ImageView rootView, ImageView emojiImage) {
        this.rootView = rootView;
        this.emojiImage = emojiImage;
    }

}
