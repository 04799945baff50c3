/*
 * Binds a layout with a title, two dividers and cancel and remove buttons under a root
 * ConstraintLayout. mapBindings fills a six-slot array from sViewIndexes, and the private
 * constructor casts slots 1 to 5 into RemoveDialogBaseBinding's fields, the two buttons first. The
 * layout has no variables or observables, so the only instance field declared here is mDirtyFlags.
 * The constructor and invalidateAll() set it to 0x1 and call requestRebind(), and
 * executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RemoveDialogBinding extends RemoveDialogBaseBinding  {

    /**
     * tv_cancel at slot 4 and tv_remove at slot 5 must be AppCompatButtons, or the casts in the
     * constructor throw a ClassCastException.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider2, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_cancel, 4);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_remove, 5);
    }

    public long mDirtyFlags = -1L;

    public RemoveDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 6 is one more than the highest slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIndexes));
    }
    private RemoveDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Through this tag, DataBindingUtil.getBinding(root) returns this instance.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to bind, executing only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the lock that executeBindings() and the constructor use for writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This marks the same single bit as the constructor, ahead of requestRebind()
                // below.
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
