/*
 * Exposes a RecyclerView and a no-data TextView as final fields. The constructor passes zero
 * observed fields to ViewDataBinding and stores the views unchanged, rvItems in itemList and
 * noDataView in tvNoData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadedBaseBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final TextView tvNoData;

    public DownloadedBaseBinding(Object _bindingComponent, View _root
        , RecyclerView rvItems
        , TextView noDataView
    ) {
        super(_bindingComponent, _root, 0);
        this.itemList = rvItems;
        this.tvNoData = noDataView;
    }

}
