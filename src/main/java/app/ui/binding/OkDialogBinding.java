/*
 * Binds a layout with a title, a divider and an OK button under a root ConstraintLayout.
 * mapBindings fills a four-slot array from sViewIndexes, and the private constructor passes slots
 * 3, 1 and 2 to DialogBaseBinding. No variable or observable exists, so setVariable() and
 * onFieldChange() always return false, and mDirtyFlags is the only instance field declared here.
 * The constructor and invalidateAll() set it to 0x1 along with requestRebind(), and
 * executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class OkDialogBinding extends DialogBaseBinding  {

    /**
     * btn_ok sits in slot 3, the highest, so mapBindings needs a size of at least 4.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.btn_ok, 3);
    }

    public long mDirtyFlags = -1L;

    public OkDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers slots 0 to 3; a slot that mapBindings does not fill stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndexes));
    }
    private OkDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding(root) finds the binding through this tag.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so only the flag is reset.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero means some bit is still set since the last executeBindings().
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
                // The flag is assigned rather than OR-ed in, which is enough because 0x1 is the
                // only bit any method sets.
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
