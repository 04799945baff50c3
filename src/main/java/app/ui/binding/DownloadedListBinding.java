/*
 * Binds a layout whose root ConstraintLayout holds a RecyclerView and a TextView. mapBindings
 * fills a three-slot array (0 root, 1 rv_downloaded_items, 2 tv_no_data), and the private
 * constructor hands slots 1 and 2 to DownloadedBaseBinding. There are no variables or observed
 * fields, so the only instance field declared here is mDirtyFlags. The constructor and
 * invalidateAll() set it to 0x1 before each requestRebind(), and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DownloadedListBinding extends DownloadedBaseBinding  {

    /**
     * Slot 1 goes to itemList and slot 2 to tvNoData, so swapping these numbers would throw a
     * ClassCastException in the constructor.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.rv_downloaded_items, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_no_data, 2);
    }

    public long mDirtyFlags = -1L;

    public DownloadedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 3 covers slots 0 to 2; a new id would need slot 3 and a size of 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIndexes));
    }
    private DownloadedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding(root) returns this instance through this tag.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts here, including the -1 the field holds before the
            // constructor body runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

}
