/*
 * Abstract data-binding base that keeps a subclass's CardView in a final field and tracks no
 * observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {
    public final CardView cardView;

    public CardViewBinding(Object bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
    }
}
