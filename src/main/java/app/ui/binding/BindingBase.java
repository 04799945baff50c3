/*
 * Abstract data binding that keeps eight view references, which a subclass fills once through the
 * constructor. It implements none of ViewDataBinding's abstract binding methods, so the subclass
 * must supply executeBindings and the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the collection detail screen views. The three ImageViews and the three TextViews share a
 * type, so subclasses must pass them in parameter order.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final AppCompatButton btnRemove;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final ImageView ivSelectAll;
    public final RecyclerView rvCollectionItems;
    public final TextView tvCancel;
    public final TextView tvNoData;
    public final TextView tvTitle;

    /**
     * Each argument is stored as passed, with no null check, so a view the subclass could not find
     * stays null in its field.
     */
    public BindingBase(Object _bindingComponent, View _root
        , AppCompatButton btnRemove
        , ImageView ivBack
        , ImageView ivMore
        , ImageView ivSelectAll
        , RecyclerView rvCollectionItems
        , TextView tvCancel
        , TextView tvNoData
        , TextView tvTitle
    ) {
        // The last argument is the local field count, and 0 means this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.btnRemove = btnRemove;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivSelectAll = ivSelectAll;
        this.rvCollectionItems = rvCollectionItems;
        this.tvCancel = tvCancel;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }

}
