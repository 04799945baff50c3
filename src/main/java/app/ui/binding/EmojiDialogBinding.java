/*
 * Binds the emoji layout. mapBindings fills an eight-slot array, with the root ConstraintLayout at
 * slot 0 and slots 1 to 7 taken from sViewIndexes, and the private constructor casts slots 3 to 7
 * into EmojiBaseBinding's fields. Slots 1 and 2 are cast into locals and then dropped, so the cast
 * only checks that they are TextViews. The constructor and invalidateAll() set mDirtyFlags to 0x1
 * and call requestRebind(), and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class EmojiDialogBinding extends EmojiBaseBinding  {

    /**
     * Each id needs a unique slot below 8, the size given to mapBindings; for example, tv_not_now
     * at slot 6 becomes notNowButton.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title2, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.rv_emoji, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider_horizontal, 4);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_divider_vertical, 5);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_not_now, 6);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_submit, 7);
    }

    public long mDirtyFlags = -1L;

    public EmojiDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 8 covers slots 0 to 7, and any view that mapBindings does not find leaves its
        // slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIndexes));
    }
    private EmojiDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        // views that get no field of their own
        TextView tvTitle = (TextView) bindings[1];
        TextView tvTitle2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // With this tag set, DataBindingUtil.getBinding(root) can return the binding for the root.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Dirty bit set under the lock before requestRebind() runs.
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
            // A nonzero value here covers both the 0x1 set by the constructor or invalidateAll()
            // and the initial -1.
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
