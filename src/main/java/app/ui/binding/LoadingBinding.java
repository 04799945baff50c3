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
    /**
     * lav_loading is slot 1 and loading is slot 2. Slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.lav_loading, 1);
        viewIds.put(R.id.loading, 2);
    }

    public LoadingBinding(DataBindingComponent vDB, View view) {
        // 3 is the root plus two ids.
        this(vDB, view, ViewDataBinding.X(vDB, view, 3, viewIds));
    }

    private LoadingBinding(DataBindingComponent vDB, View view, Object[] viewObjArr) {
        super(vDB, view, (LottieAnimationView) viewObjArr[1]);
        ProgressBar progressBar = (ProgressBar) viewObjArr[2];
        ((ConstraintLayout) viewObjArr[0]).setTag((Object) null);
        // Attaches this binding to its root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial -1 is replaced by 1 before Y() is called.
            this.dirtyFlags = 1;
        }
        Y();
    }

    @Override
    public final void S() {
        // S clears every flag, and U returns true while any flag is set. Both run under the lock.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean U() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
