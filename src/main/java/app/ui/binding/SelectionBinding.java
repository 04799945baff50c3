package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.video.free.videodownloader.R;

public final class SelectionBinding extends TabLayoutBinding {
    /**
     * Eight ids take slots 1 to 8. Slot 0 is the root layout.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.tv_select, 2);
        viewIds.put(R.id.iv_delete, 3);
        viewIds.put(R.id.iv_select_all, 4);
        viewIds.put(R.id.tv_select_count, 5);
        viewIds.put(R.id.iv_cancel, 6);
        viewIds.put(R.id.tab_layout, 7);
        viewIds.put(R.id.view_pager, 8);
    }

    public SelectionBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // iv_cancel (slot 6) becomes ivCancel, iv_delete (3) becomes ivDelete, tv_select (2)
        // becomes tvSelect and tv_title (1) becomes titleText. Keep these aligned with viewIds.
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[4], (TabLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (ViewPager2) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to its root view under R.id.dataBinding.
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
