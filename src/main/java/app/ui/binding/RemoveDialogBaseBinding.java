/*
 * Stores cancel and remove buttons, a title TextView and two dividers in final fields, after
 * registering zero observed fields with ViewDataBinding. The parameters viewDivider and
 * viewDivider2 are assigned to dividerView and dividerView2. RemoveDialogBinding supplies the five
 * views from slots 4, 5, 1, 2 and 3.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class RemoveDialogBaseBinding extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final View dividerView;
    public final View dividerView2;
    public final AppCompatButton removeButton;
    public final TextView titleView;

    public RemoveDialogBaseBinding(Object _bindingComponent, View _root
        , AppCompatButton cancelButton
        , AppCompatButton removeButton
        , TextView titleView
        , View viewDivider
        , View viewDivider2
    ) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.removeButton = removeButton;
        this.titleView = titleView;
        this.dividerView = viewDivider;
        this.dividerView2 = viewDivider2;
    }

}
