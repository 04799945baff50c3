package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.video.free.videodownloader.R;

public final class VideoDetailBinding extends VideoPlayerBinding {
    /**
     * Slot 0 is the root, video_view is 1, and ids 2 to 10 follow in order.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.video_view, 1);
        viewIds.put(R.id.ll_popup_menu, 2);
        viewIds.put(R.id.tv_delete, 3);
        viewIds.put(R.id.tv_share_video, 4);
        viewIds.put(R.id.rll_funcion, 5);
        viewIds.put(R.id.iv_back, 6);
        viewIds.put(R.id.iv_more, 7);
        viewIds.put(R.id.tv_video_name, 8);
        viewIds.put(R.id.btn_option_play, 9);
        viewIds.put(R.id.view_overlay, 10);
    }

    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // iv_back (6) becomes btnBack, iv_more (7) becomes imgOptionMenuPlay, rll_funcion (5)
        // becomes functionLayout and video_view (1) becomes playerView. Slots must match viewIds.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[2], (RelativeLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (PlayerView) bindings[1], (ImageView) bindings[9], (View) bindings[10]);
        this.rootLayout.setTag(null);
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
