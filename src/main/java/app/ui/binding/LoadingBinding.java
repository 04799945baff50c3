/*
 * Data binding for the loading layout. The public constructor has mapBindings build a three-slot
 * view array from viewIds, and the private constructor hands slot 1 to LottieBinding as the Lottie
 * view. Construction stores this binding on the root, marks it dirty and requests a rebind. The
 * layout has no variables or observable fields, so executeBindings only clears dirtyFlags and
 * invalidateAll sets it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.video.free.videodownloader.R;

public final class LoadingBinding extends LottieBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1, and the size passed to mapBindings must stay one
        // above the highest slot.
        viewIds.put(R.id.lav_loading, 1);
        viewIds.put(R.id.loading, 2);
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1]);
        ProgressBar progressBar = (ProgressBar) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // find it from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial -1 is replaced by 1 before requestRebind() is called.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // executeBindings clears every flag, and hasPendingBindings returns true while any flag is
        // set. Both run under the lock.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
