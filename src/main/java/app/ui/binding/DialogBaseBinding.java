/*
 * Holds an OK button, a title TextView and a divider for OkDialogBinding, which supplies them from
 * slots 3, 1 and 2. The constructor registers zero observed fields with ViewDataBinding and stores
 * each view as passed, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public final AppCompatButton okButton;
    public final TextView titleView;
    public final View viewDivider;

    public DialogBaseBinding(Object _bindingComponent, View _root
        , AppCompatButton okButton
        , TextView titleView
        , View viewDivider
    ) {
        super(_bindingComponent, _root, 0);
        this.okButton = okButton;
        this.titleView = titleView;
        this.viewDivider = viewDivider;
    }

}
