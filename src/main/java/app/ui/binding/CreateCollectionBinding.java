/*
 * Binds a layout with seven identified views under a root ConstraintLayout. mapBindings walks the
 * root's view tree into an eight-slot array, with the root at slot 0 and the ids of sViewIndexes
 * at slots 1 to 7, and the private constructor casts six of those slots into the base-class
 * fields. The layout has no variables or observables, so the only instance field declared here is
 * mDirtyFlags: the constructor and invalidateAll() set bit 0x1 and call requestRebind(), and
 * executeBindings() only clears it. Construction goes through the public constructor, which builds
 * the array that the private one indexes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class CreateCollectionBinding extends CreateCollectionBaseBinding  {

    /**
     * tv_content has slot 2 but no field. The titleView parameter receives tv_title from slot 1.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_content, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.edt_collection_name, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider, 4);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider2, 5);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_cancel, 6);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_create, 7);
    }

    /**
     * Field initializers run after the super constructor returns, so this holds -1 (all 64 bits
     * set) until the constructor body overwrites it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public CreateCollectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 8 is one more than the highest slot in sViewIndexes (7). A slot that
        // mapBindings leaves unfilled stays null and casts to a null field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIndexes));
    }
    private CreateCollectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[3]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[7]
            , (TextView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        // view that gets no field of its own
        TextView tvContent = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding(root) finds the binding through this tag, so a later lookup
        // on the same root returns this instance.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Dirty bit set before requestRebind(), under the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings amounts to clearing
            // the dirty bits.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit remains set since the last executeBindings().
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
                // The flag is assigned 0x1 rather than OR-ed in, which loses nothing because 0x1
                // is the only bit that any method here sets.
                mDirtyFlags = 0x1L;
        }
        // The call comes after the lock is released, once the flag is already set, so a scheduled
        // executeBindings() sees pending work.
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
