/*
 * Binds a layout whose root ConstraintLayout holds a progress bar, a back image, a title and a
 * WebView. mapBindings fills a five-slot array, and the private constructor passes all of it, root
 * included, to WebBaseBinding, so every looked-up view gets a field. The constructor and
 * invalidateAll() set mDirtyFlags to 0x1 and call requestRebind(), and executeBindings() clears
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WebFragmentBinding extends WebBaseBinding  {

    /**
     * The slot order here differs from the constructor's argument order; for example, pb_load at
     * slot 1 becomes loadProgress, the third argument.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
static {
        sViewIndexes.put(com.video.free.videodownloader.R.id.pb_load, 1);
        sViewIndexes.put(com.video.free.videodownloader.R.id.iv_back, 2);
        sViewIndexes.put(com.video.free.videodownloader.R.id.tv_title, 3);
        sViewIndexes.put(com.video.free.videodownloader.R.id.web_view, 4);
    }

    public long mDirtyFlags = -1L;

    public WebFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 5 is one more than web_view's slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }
    private WebFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            , (WebView) bindings[4]
            );
        // rootLayout is slot 0, the root itself, so this clears the root's own tag before the
        // binding is stored under a separate key on the next line.
        this.rootLayout.setTag(null);
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Dirty bit set before requestRebind(), under the same lock that executeBindings()
                // and hasPendingBindings() take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions, executing the bindings only resets the flag.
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
                // This sets the same 0x1 bit as the constructor, so a later hasPendingBindings()
                // call reports true until executeBindings() runs.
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
