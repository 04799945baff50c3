/*
 * Data binding for a layout with no variables or expressions. The constructor finds the views
 * through mapBindings and sViewIndexes, tags the root with this binding and requests a rebind. The
 * only state is mDirtyFlags, which marks whether executeBindings still has to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the "video found" dialog: close button, thumbnail and the two action buttons.
 */
public final class DialogVideoFoundBinding extends ViewDataBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is read below as
     * the root ConstraintLayout, so the ids start at 1.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_close, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_thumb_video, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.btn_download, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.btn_add_to_collection, 4);
    }

    public final ImageView ivClose;
    public final ShapeableImageView ivThumbVideo;
    public final AppCompatButton btnDownload;
    public final AppCompatButton btnAddToCollection;

    /**
     * Starts at -1, with all bits set. A value of 0x1 means a rebind is pending, and 0 means none
     * is.
     */
    public long mDirtyFlags = -1L;

    public DialogVideoFoundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }
    private DialogVideoFoundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (ImageView) bindings[1];
        this.ivThumbVideo = (ShapeableImageView) bindings[2];
        this.btnDownload = (AppCompatButton) bindings[3];
        this.btnAddToCollection = (AppCompatButton) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind, because no views are set from expressions.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Every access to mDirtyFlags locks this object, so a flag set here is seen by the thread
        // that runs executeBindings.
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
