package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    /**
     * Always 0, set once in the static block.
     */
    public static final int defaultFlag;
    public final TextView confirmButton;
    public final TextView descriptionText;

    static {
        defaultFlag = 0;
    }

    /**
     * textView becomes descriptionText and textView2 becomes confirmButton.
     */
    public TextPairBinding(Object obj, View view, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.descriptionText = textView;
        this.confirmButton = textView2;
    }
}
