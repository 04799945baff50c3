/*
 * Holds six TextViews in final fields, each assigned from the parameter of the same name. The
 * constructor registers zero observed fields with ViewDataBinding, and because every parameter has
 * the same type, passing arguments in the wrong order still compiles but mixes the views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextListBaseBinding extends ViewDataBinding {
    public final TextView actionView;
    public final TextView extraView;
    public final TextView footerView;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final TextView titleView;

    public TextListBaseBinding(Object _bindingComponent, View _root
        , TextView actionView
        , TextView extraView
        , TextView footerView
        , TextView primaryView
        , TextView secondaryView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.actionView = actionView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
    }

}
