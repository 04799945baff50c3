/*
 * Stores an emoji RecyclerView, two TextView actions and two dividers in final fields, after
 * registering zero observed fields with ViewDataBinding. The constructor parameters come in a
 * different order from the fields, and the divider parameters are renamed on assignment, so
 * callers must match argument positions rather than field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmojiBaseBinding extends ViewDataBinding {
    public final View dividerHorizontal;
    public final View dividerVertical;
    public final RecyclerView emojiList;
    public final TextView notNowButton;
    public final TextView submitButton;

    public EmojiBaseBinding(Object _bindingComponent, View _root
        , RecyclerView emojiList
        , TextView notNowButton
        , TextView submitButton
        , View viewDividerHorizontal
        , View viewDividerVertical
    ) {
        super(_bindingComponent, _root, 0);
        this.dividerHorizontal = viewDividerHorizontal;
        this.dividerVertical = viewDividerVertical;
        this.emojiList = emojiList;
        this.notNowButton = notNowButton;
        this.submitButton = submitButton;
    }

}
