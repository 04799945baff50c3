/*
 * Keeps fixed references to six views that a subclass finds in its layout, so callers reach them
 * as fields. The constructor gives the binding component and root to ViewDataBinding with zero
 * observed local fields, then stores each view exactly as passed; nothing here looks up or checks
 * a view, so a null argument becomes a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the create-collection dialog views: name input, two buttons, title text and two
 * dividers.
 */
public abstract class CreateCollectionBaseBinding extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final TextView titleView;
    public final AppCompatButton createButton;
    public final View dividerView;
    public final View dividerView2;
    public final EditText nameInput;

    /**
     * The parameters come in the order input, cancel, create, title, divider, divider2, which
     * differs from the field order; CreateCollectionBinding passes slots 3, 6, 7, 1, 4 and 5 in
     * that order.
     */
    public CreateCollectionBaseBinding(Object _bindingComponent, View _root
        , EditText nameInput
        , AppCompatButton cancelButton
        , AppCompatButton createButton
        , TextView titleView
        , View viewDivider
        , View viewDivider2
    ) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.createButton = createButton;
        this.dividerView = viewDivider;
        this.dividerView2 = viewDivider2;
        this.nameInput = nameInput;
    }

}
