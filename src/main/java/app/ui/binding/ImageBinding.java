/*
 * Binds a layout whose root is itself the ImageView. With no id map, mapBindings fills a one-slot
 * array holding just the root, which becomes imageView. The constructor and invalidateAll() set
 * mDirtyFlags to 0x1 and call requestRebind(), and executeBindings() clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class ImageBinding extends ImageBaseBinding  {

    public long mDirtyFlags = -1L;

    public ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With a null id map, no other views are collected, so a size of 1, for slot 0, is enough.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[0]
            );
        // Slot 0 is the root, so this clears the root's own tag before the next line stores the
        // binding under a separate key.
        this.imageView.setTag(null);
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so clearing the flag is all that executing does.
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
                // This sets the same 0x1 bit the constructor sets, so hasPendingBindings() reports
                // true until the next executeBindings().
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
