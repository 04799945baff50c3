/*
 * Data binding for the collections layout, which declares no variables. The constructor collects
 * the four views by id through mapBindings, attaches this binding to the root view and marks a
 * rebind pending. executeBindings, hasPendingBindings and invalidateAll only clear, read or set
 * mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the collections screen: back button, list, no-data text and the add button.
 */
public final class FragmentCollectionsBinding extends ViewDataBinding  {

    /**
     * Ids start at index 1 because the private constructor reads slot 0 as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.btn_back, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.rv_collections, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_no_data, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.fab_add_collection, 4);
    }

    public final ImageView btnBack;
    public final RecyclerView rvCollections;
    public final TextView tvNoData;
    public final FloatingActionButton fabAddCollection;

    /**
     * The value -1 sets every bit until the constructor narrows it to 0x1. Any nonzero value
     * counts as a pending rebind.
     */
    public long mDirtyFlags = -1L;

    public FragmentCollectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }
    private FragmentCollectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.rvCollections = (RecyclerView) bindings[2];
        this.tvNoData = (TextView) bindings[3];
        this.fabAddCollection = (FloatingActionButton) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which for this layout only resets the flags to
        // 0.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Setting 0x1 makes hasPendingBindings return true until the requested rebind runs.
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
