package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.free.videodownloader.R;

public final class CollectionActivityBinding extends BindingBase {
    /**
     * Maps view ids to slots in the array built by mapBindings. Slot 0 is the root, so the ids
     * start at 1.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.iv_more, 3);
        viewIds.put(R.id.rv_collection_items, 4);
        viewIds.put(R.id.tv_no_data, 5);
        viewIds.put(R.id.iv_select_all, 6);
        viewIds.put(R.id.tv_cancel, 7);
        viewIds.put(R.id.btn_remove, 8);
    }

    public CollectionActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus the eight ids above. It must grow whenever viewIds gains an entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private CollectionActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from viewIds: slot 8 is btn_remove, 1 is iv_back, 6 is iv_select_all. A
        // mismatched slot throws ClassCastException.
        super(bindingComponent, root, (AppCompatButton) bindings[8], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2]);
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
        synchronized (this) {
            // executeBindings clears every flag, and hasPendingBindings reports whether any flag is
            // still set. Both run under the instance lock.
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
