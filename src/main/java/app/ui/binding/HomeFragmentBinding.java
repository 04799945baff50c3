/*
 * Binds a layout of seventeen identified views under a root ConstraintLayout. mapBindings fills an
 * 18-slot array with the root at slot 0 and the ids of sViewIndexes at slots 1 to 17, and the
 * private constructor passes ten of those slots to SearchBinding's constructor in its parameter
 * order. The other seven slots (1, 2, 4, 10, 12, 13, 14) are cast into locals only, which checks
 * their types but keeps no reference. Beyond that, the class tracks only mDirtyFlags, which the
 * constructor and invalidateAll() set to 0x1 before requestRebind() and which executeBindings()
 * clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class HomeFragmentBinding extends SearchBinding  {

    /**
     * Maps view ids to array slots 1..17. Each slot must be unique and below the size passed to
     * mapBindings, here 18.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.guideline, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_collection, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_enter_url, 4);
        sViewIndexes.put(com.video.free.videodownloader.R.id.edt_url, 5);
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_clear_or_paste, 6);
        sViewIndexes.put(com.video.free.videodownloader.R.id.view_find_video, 7);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_find_video, 8);
        sViewIndexes.put(com.video.free.videodownloader.R.id.lav_loading, 9);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_rights, 10);
        sViewIndexes.put(com.video.free.videodownloader.R.id.cl_finding, 11);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_finding1, 12);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_finding2, 13);
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_finding, 14);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_stop_finding, 15);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_recent, 16);
        sViewIndexes.put(com.video.free.videodownloader.R.id.rv_videos, 17);
    }

    /**
     * After the super constructor returns, this starts as -1, with all bits set, and the
     * constructor body then replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 18 must exceed the top slot, 17, so adding a view means slot 18 and a size
        // of 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewIndexes));
    }
    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow SearchBinding's parameter order, not slot order: slot 11
        // (cl_finding) comes first and slot 7 (view_find_video) last, so reordering sViewIndexes
        // means updating these indexes too.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[11]
            , (EditText) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[9]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (View) bindings[7]
            );
        // views that get no field of their own
        Guideline glGuideline = (Guideline) bindings[1];
        ImageView ivFinding = (ImageView) bindings[14];
        TextView tvEnterUrl = (TextView) bindings[4];
        TextView tvFinding1 = (TextView) bindings[12];
        TextView tvFinding2 = (TextView) bindings[13];
        TextView tvRights = (TextView) bindings[10];
        TextView tvTitle = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This tag lets DataBindingUtil.getBinding(root) return this instance for the root.
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Marks the binding dirty before requestRebind() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expression is evaluated, so this call only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, 0x1 or the initial -1, reports pending work.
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
        // Called after the lock is released, so the flag is already 0x1 when a rebind is
        // scheduled.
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
