/*
 * Data binding for a layout whose root is a CardView. mapBindings builds a three-slot array from
 * viewIds, slot 0 goes to CardViewBinding as cardView, and the root is then tagged with this
 * binding. dirtyFlags is set to 1 and a rebind requested. executeBindings only clears the flags
 * because the layout has no variables or observable fields, and invalidateAll sets them again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.video.free.videodownloader.R;

public final class NavHostBinding extends CardViewBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        // cl_root and nav_host_fragment take slots 1 and 2. Only slot 0 ends up in a field.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_root, 1);
        viewIds.put(R.id.nav_host_fragment, 2);
    }

    public NavHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private NavHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
        // cardView is slot 0, the root itself, so its tag is cleared before the binding is stored
        // under R.id.dataBinding.
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial -1 is replaced by 1 before requestRebind() is called.
            this.dirtyFlags = 1;
        }
        // Has the base class schedule executeBindings, which only clears dirtyFlags here.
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
