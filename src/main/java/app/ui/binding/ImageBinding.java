package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * No id map: the layout has a single view, which is itself the root.
 */
public final class ImageBinding extends ImageBaseBinding  {

    public long mDirtyFlags = -1L;

    public ImageBinding(androidx.databinding.b_2 bindingComponent, View root) {
        // One slot and a null index map, so bindings[0] is the root ImageView.
        this(bindingComponent, root, ViewDataBinding.X(bindingComponent, root, 1, null));
    }
    private ImageBinding(androidx.databinding.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[0]
            );
        // imageView is the root here, so this clears the root's own tag.
        this.imageView.setTag(null);
        root.setTag(com.video.free.videodownloader.R.id.dataBinding, this);
        synchronized(this) {
                // Set after the field initializer, replacing -1 with 1.
                mDirtyFlags = 0x1L;
        }
        Y();
    }

    @Override
    public final void S() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean U() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
