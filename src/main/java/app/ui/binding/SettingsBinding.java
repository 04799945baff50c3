package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding extends SettingsBaseBinding  {

    /**
     * Slots 1 to 8 must stay unique and below 9, the size passed to mapBindings; switch_auto_save
     * at slot 4 must be a SwitchCompat for its cast to succeed.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_switch1, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_switch2, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.switch_auto_save, 4);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_rate_app, 5);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_share, 6);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_feedback, 7);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_privacy_policy, 8);
    }

    public long mDirtyFlags = -1L;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 9 covers the root at slot 0 plus slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIndexes));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: for example, slot 7
        // (tv_feedback) comes before slot 5 (tv_rate_app). Slot 1 is only cast into the local
        // below.
        super(bindingComponent, root
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // view that gets no field of its own
        TextView tvTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This tag is how DataBindingUtil.getBinding(root) finds the binding.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Dirty bit 0x1 is set ahead of requestRebind().
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears every bit, so hasPendingBindings() returns false until a flag is set again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, whether 0x1 or the initial -1, means executeBindings() has not
            // cleared it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This sets the same single bit as the constructor, then requests the rebind
                // outside the lock.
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
