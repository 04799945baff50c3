/*
 * Abstract data-binding base that keeps a description text and a confirm text view from a
 * subclass. defaultFlag is the constant 0, and no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final TextView confirmButton;
    public final TextView descriptionText;

    static {
        defaultFlag = 0;
    }

    /**
     * descriptionText comes before confirmButton.
     */
    public TextPairBinding(Object bindingComponent, View root, TextView descriptionText, TextView confirmButton) {
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
    }
}
