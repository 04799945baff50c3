/*
 * Binds a layout with three identified TextViews under a root ConstraintLayout, using a four-slot
 * array: root at 0, tvTitle at 1, tvDes at 2, tvGotIt at 3. Slots 2 and 3 go to the
 * TextPairBinding constructor, and slot 1 is only cast into a local. The static inflate() hands
 * the layout id to DataBindingUtil and returns its result typed as this class. The dirty-flag
 * cycle is the same as in the other bindings: the constructor and invalidateAll() set 0x1 and call
 * requestRebind(), and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class GotItDialogBinding extends TextPairBinding  {

    /**
     * Slot order matters: the constructor sends slot 2 (tvDes) before slot 3 (tvGotIt) to the
     * superclass.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tvTitle, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tvDes, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tvGotIt, 3);
    }

    public long mDirtyFlags = -1L;

    /**
     * Inflates can_not_down_youtube_dialog with no parent, for a dialog's content view.
     */
    public static GotItDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not build layout params for the root from a
        // container, so whatever hosts the returned root has to supply them.
        return DataBindingUtil.inflate(inflater, com.video.free.videodownloader.R.layout.can_not_down_youtube_dialog, null, false);
    }

    public GotItDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 4 is one more than the highest slot, 3 for tvGotIt.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndexes));
    }
    private GotItDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // view that gets no field of its own
        TextView tvTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding(root) returns this instance by way of this tag.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Starts dirty so that hasPendingBindings() reports true until executeBindings()
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so only the flag changes.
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
        synchronized(this) {
                // The flag is assigned rather than OR-ed in; this loses nothing, since 0x1 is the
                // only bit ever set by a method.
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
